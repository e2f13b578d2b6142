/*
 * Implements the ApiService bridge calls by acting on the current top activity. It adds a meeting
 * to the calendar after a permission check, opens the meeting room after a delay, checks for a
 * mail app and fetches an invitation email template, and shares invitation info to WeChat or the
 * clipboard. It also shows the invite dialog. Results go back through the Reporter passed in,
 * where one is used. State is shared through singletons: the WechatEventBus listener list, the
 * WechatShareManager holder and the top activity from ActivityUtils.
 */
package app.invite.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.selmetix.android.rtc.wxapi.WXEntryActivity;
import com.selmetix.android.rtc.wxapi.WeChatShareInfo;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.utils.email.EmailTemplate;
import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.midavex.meeting.data.InviteInfo;

import app.cache.ActionReporter;
import app.calendar.DateUtils;
import app.callback.Reporter;
import app.common.CommonUtils;
import app.media.MediaHelper;
import app.meeting.invite.InviteDialog;
import app.meeting.listener2.RtcDrawableIds;
import app.meeting.listener2.StringRes2;
import app.permission.PermissionCallback;
import app.permission.PermissionDialog;
import app.permission.PermissionGroups;
import app.share.WechatEventBus;
import app.share.WechatShareManager;
import app.site.config.SiteConfig;

import kotlin.jvm.internal.Intrinsics;

import midavex.api.ApiService;

import java.util.HashMap;
import java.util.Objects;

public class InviteBridge extends ApiService {
    /**
     * type travels as the "type" extra. fetchCallStatus maps share type 0 to 1 and type 1 to 2.
     */
    public final void shareToWeChat(int type, WeChatShareInfo weChatShareInfo) {
        if (!WechatShareManager.WechatShareManagerHolder.instance.isWechatInstalled()) {
            PUIToast.showShortToast(StringRes2.rtc_ps_install_wechat);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(ActivityUtils.getTopActivity(), WXEntryActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", weChatShareInfo.getTitle());
        intent.putExtra("description", weChatShareInfo.getContent());
        intent.putExtra("drawableId", RtcDrawableIds.ic_logo_icon_w3c);
        intent.putExtra("url", weChatShareInfo.getUrl());
        ActivityUtils.getTopActivity().startActivity(intent);
    }

    @Override
    public void sendAudioMessage(String infoJson, Reporter<String> reporter) {
        Activity topActivity = ActivityUtils.getTopActivity();
        // With no top activity the method returns and the reporter is never called.
        if (topActivity == null) {
            return;
        }
        PermissionCallback calendarPermissionCallback = new CalendarPermissionCallback(this, topActivity, infoJson, reporter);
        // The explanation text is formatted with the app name.
        String permissionDes = topActivity.getString(StringRes2.lib_utils_permission_tip_calendar_meeting, new Object[]{AppUtils.getAppName()});

        Intrinsics.checkNotNullParameter(topActivity, "context");
        Intrinsics.checkNotNullParameter(permissionDes, "permissionDes");
        Intrinsics.checkNotNullParameter(calendarPermissionCallback, "callback");
        String[] permissions = PermissionGroups.CALENDAR;
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // Show the explanation dialog only if some calendar permission is still missing
        boolean denied = false;
        int length = permissions.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                break;
            }
            String perm = permissions[index];
            index++;
            // 0 is PackageManager.PERMISSION_GRANTED, so any other result marks a calendar
            // permission as missing and ends the scan early.
            if (ContextCompat.checkSelfPermission(topActivity, perm) != 0) {
                denied = true;
                break;
            }
        }
        if (denied) {
            new PermissionDialog(topActivity, permissionDes, calendarPermissionCallback).show();
        } else {
            // When every calendar permission is already granted, the dialog is skipped. onConfirm
            // still requests them through PermissionRequester with a CalendarSaveCallback.
            calendarPermissionCallback.onConfirm();
        }
    }

    @Override
    public void leaveRoom(Context context, String infoJson, Reporter<String> reporter) {
        // Opening the meeting room is deferred through ThreadUtils.postDelayed with a delay of
        // 200. JoinMeetingTask answers the reporter after it navigates.
        ThreadUtils.postDelayed(new JoinMeetingTask(infoJson, context, reporter), 200);
    }

    @Override
    public void downloadFile(String meetingId, Reporter<String> reporter) {
        Activity topActivity = ActivityUtils.getTopActivity();
        // A mailto: SENDTO intent tests whether any app can send email, and the reporter receives
        // call or error accordingly. The template request below is made in both cases.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        if (CommonUtils.canHandleIntent(topActivity, intent)) {
            reporter.call("有本地邮箱");
        } else {
            reporter.error("没有本地邮箱");
            PUIToast.showShortToast(StringRes2.string_ps_set_email);
        }
        // A fetched template goes straight to CommonUtils.sendEmail. A failed fetch only shows a
        // connection-error toast, since the reporter was already answered above.
        Reporter<EmailTemplate> emailCallback = new Reporter<EmailTemplate>() {
            @Override
            public void call(EmailTemplate emailTemplate) {
                CommonUtils.sendEmail(emailTemplate);
            }

            @Override
            public void error(String message) {
                PUIToast.showShortToast(StringRes2.string_connect_error);
            }
        };
        // meetingId is URL-encoded and the offset is appended as currentTimeZone. For example,
        // meetingId "a b" with an offset of 8 gives "?meetingId=a%20b&currentTimeZone=8".
        int rawOffsetHours = DateUtils.getRawOffsetHours();
        MediaHelper.getRequest(SiteConfig.getApiUrl("/invite/getEmailTemplate") + "?meetingId=" + Uri.encode(meetingId) + "&currentTimeZone=" + rawOffsetHours, emailCallback);
    }

    @Override
    public void fetchCallStatus(String infoJson, final Reporter<WechatEventBus.WechatEvent> callback) {
        WechatEventBus callerInit = WechatEventBus.getInstance();
        // The listener ignores every event whose type is not 4 or 6. On the first matching event
        // it forwards the event and unregisters itself, so it calls back at most once.
        WechatEventBus.WechatEventListener listener = new WechatEventBus.WechatEventListener() {
            @Override
            public void onEvent(WechatEventBus.WechatEvent wechatEvent) {
                int type = wechatEvent.type;
                if (type != 4 && type != 6) {
                    return;
                }
                callback.call(wechatEvent);
                WechatEventBus.getInstance().unregister(this);
            }
        };

        Objects.requireNonNull(callerInit);
        // Registration happens before parsing. If nothing will be shared, the listener is
        // unregistered and the callback gets an error.
        callerInit.listeners.add(listener);

        WeChatShareInfo object = CommonUtils.parseObject(infoJson, WeChatShareInfo.class);
        if (object == null) {
            callerInit.unregister(listener);
            callback.error("share info invalid");
            return;

        }

        int int_type = object.getType();
        // For WeChat types without WeChat installed, the listener is dropped and an error is
        // reported. There is no return, so execution still reaches shareToWeChat, whose own check
        // shows the install toast.
        if ((int_type == 0 || int_type == 1)
                && !WechatShareManager.WechatShareManagerHolder.instance.isWechatInstalled()) {
            callerInit.unregister(listener);
            callback.error("wechat not installed");
        }
        // For types 0 and 1 the listener stays registered, and the callback arrives only when a
        // type 4 or 6 event is later posted to the bus.
        if (int_type == 0) {
            shareToWeChat(1, object);
        } else if (int_type == 1) {
            shareToWeChat(2, object);
        } else if (int_type == 2) {
            // Type 2 copies the URL and posts a type 6 event itself, which the registered listener
            // forwards to the callback. WechatEvent is an inner class, so it is created through a
            // bus instance.
            ClipboardUtils.copyText(object.getUrl());

            WechatEventBus eb = WechatEventBus.getInstance();
            WechatEventBus.WechatEvent eventRetryCreate = WechatEventBus.getInstance().new WechatEvent();
            eventRetryCreate.type = 6;
            eb.post(eventRetryCreate);

        } else {
            callerInit.unregister(listener);
            callback.error("share type unsupported");
        }
    }

    @Override
    public void deleteMessage(String infoJson, Reporter<String> reporter) {
        // Invalid JSON skips the dialog, but the action is still recorded. The reporter is never
        // called.
        InviteInfo inviteInfo = CommonUtils.parseObject(infoJson, InviteInfo.class);
        if (inviteInfo != null) {
            new InviteDialog(ActivityUtils.getTopActivity(), inviteInfo).show();
        }
        // The action is saved under a fixed event id with page and source labels.
        HashMap hashMap = new HashMap();
        hashMap.put("Page", "会议详情页");
        hashMap.put("From", "发起会议");
        ActionReporter.saveAction("922603190017", hashMap);
    }
}
