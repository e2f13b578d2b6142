/*
 * Bottom-anchored dialog that offers ways to invite others to a meeting: a WeChat share, a QR-code
 * preview, an email template, copied text and phone dial-in. Construction wires the buttons, shows
 * the lock tip from the activity's MeetingDetailViewModel, and starts an asynchronous detail query
 * whose result later fills detail through MeetingDetailCallback. Each click reports a tracking
 * action, starts its own intent or request, then dismisses the dialog. Results therefore arrive
 * after closing, in ShareCallback and CopyInfoCallback (wrapped in LoadingCallback) or in
 * PstnCallback, which read the dialog's public fields. Dismissal forwards to any external listener
 * and removes the lock observer.
 */
package app.meeting.invite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.selmetix.android.rtc.wxapi.WXEntryActivity;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.meeting.data.InviteInfo;
import com.selmetix.midavex.meeting.data.MeetingDetailResponse;

import java.util.HashMap;

import app.cache.ActionReporter;
import app.calendar.DateUtils;
import app.callback.Reporter;
import app.common.CommonUtils;
import app.feedback.EmailSendCallback;
import app.log2.CollectionUtils2;
import app.media.MediaHelper;
import app.meeting.detail.listeners.MeetingDetailViewModel;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.meeting.listener2.StyleRes2;
import app.paging.LoadingView;
import app.res.StringResourceIds;
import app.share.WechatShareManager;
import app.site.config.SiteConfig;

public class InviteDialog extends Dialog
        implements View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Null until the detail query returns. Clicks before then take fallbacks: the title from
     * inviteInfo, a copy of the bare URL, and no contact share.
     */
    public MeetingDetailResponse detail;
    /**
     * External listener; kept here because setOnDismissListener is overridden and the dialog stays
     * registered as the real listener.
     */
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * Held in a field so onDismiss can remove the same instance the constructor registered.
     */
    public final Observer<Boolean> lockObserver = new JoinLockObserver(this);

    public final Activity activity;
    public final InviteInfo inviteInfo;

    public InviteDialog(Activity activity, InviteInfo inviteInfo) {
        super(activity, StyleRes2.W3CMeetingInviteDialog);
        this.activity = activity;
        this.inviteInfo = inviteInfo;

        setCanceledOnTouchOutside(true);
        setContentView(LayoutRes2.layout_rtc_invite_dialog);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            // The attributes are read and written back unchanged; the gravity call alone sets the
            // bottom placement.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setAttributes(lp);
        }
        findViewById(IdRes2.join_wechat).setOnClickListener(this);
        findViewById(IdRes2.join_contact).setOnClickListener(this);
        findViewById(IdRes2.join_email).setOnClickListener(this);
        findViewById(IdRes2.join_copy).setOnClickListener(this);
        findViewById(IdRes2.join_call).setOnClickListener(this);
        findViewById(IdRes2.cancel).setOnClickListener(this);

        // Phone dial-in entry.
        if (inviteInfo.meetingForm == 10) {
            findViewById(IdRes2.join_call).setVisibility(View.VISIBLE);
            findViewById(IdRes2.rtc_call_txt).setVisibility(View.VISIBLE);
        }

        // Track the lock state and show the lock tip while locked.
        if (activity instanceof AppCompatActivity) {
            // Scoped to the activity, so the dialog shares the view model of the screen that
            // opened it. The observer follows the activity's lifecycle, not the dialog's, which is
            // why onDismiss removes it explicitly.
            MeetingDetailViewModel vm = new ViewModelProvider((AppCompatActivity) activity).get(MeetingDetailViewModel.class);
            vm.lockState.observe((AppCompatActivity) activity, lockObserver);
            // A null value counts as unlocked and hides the tip.
            Boolean isLocking = vm.lockState.getValue();
            findViewById(IdRes2.join_lock_tip).setVisibility(
                    isLocking != null && isLocking ? View.VISIBLE : View.GONE);
        }

        // The id is turned into a string by concatenation. The callback may fire after the dialog
        // is dismissed.
        CollectionUtils2.queryMeetingDetail(inviteInfo.meetingId + "",
                new MeetingDetailCallback(this));
        // Calls super directly because this class's override only stores the listener; the dialog
        // itself stays the registered listener, so onDismiss runs even after callers set their
        // own.
        super.setOnDismissListener(this);
    }

    /**
     * Returns prefix as plain text followed by link, with a colour span and a clickable span that
     * both cover exactly the link's characters.
     */
    public final SpannableStringBuilder createLinkSpan(String prefix, String link) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(prefix);
        SpannableString spannableString = new SpannableString(link);
        spannableString.setSpan(new ForegroundColorSpan(0x2222), 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        return spannableStringBuilder;
    }

    @Override
    public void onClick(View v) {
        // The same tracking arguments go with every action report below; the branches differ only
        // in the action id.
        HashMap<String, String> args = new HashMap<>();
        args.put("MeetingTpye", "会议室");
        args.put("Page", "会议室页");

        if (v.getId() == IdRes2.join_wechat) { // share to wechat
            ActionReporter.saveAction("922603190023", args);
            // The title prefers the loaded detail; a missing detail or an empty title falls back
            // to inviteInfo.title.
            String title = detail != null ? detail.title : "";
            if (TextUtils.isEmpty(title)) {
                title = inviteInfo.title;
            }
            Context context = getContext();
            String description = inviteInfo.getContent();
            String url = inviteInfo.getUrl();
            // When WeChat is not installed only a toast is shown and no intent is sent.
            if (!WechatShareManager.WechatShareManagerHolder.instance.isWechatInstalled()) {
                PUIToast.showShortToast(StringResourceIds.rtc_ps_install_wechat);
            } else {
                Intent intent = new Intent();
                intent.setClass(context, WXEntryActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("title", title);
                intent.putExtra("description", description);
                intent.putExtra("drawableId", context.getApplicationInfo().icon);
                intent.putExtra("url", url);
                // A launch failure is logged and swallowed, so the dialog still dismisses.
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (v.getId() == IdRes2.join_contact) { // share to contact
            ActionReporter.saveAction("922603190024", args);
            // The join code comes from detail, so before detail loads this branch does nothing
            // beyond the report.
            if (detail != null) {
                int meetingId = inviteInfo.meetingId;
                String joinCode = detail.joinCode;
                Reporter cb = new ShareCallback(this);
                if (activity != null && activity instanceof LoadingView) {
                    ((LoadingView) activity).showLoading2();
                }
                // LoadingCallback hides the loading view first and then forwards the result to
                // ShareCallback.
                cb = new LoadingCallback(this, cb);
                CollectionUtils2.queryLinkInfo(meetingId, joinCode, null, cb);
            }
        } else if (v.getId() == IdRes2.join_email) { // sharing to email
            ActionReporter.saveAction("922603190047", args);
            // Sending email.
            Context context = getContext();
            String meetId = String.valueOf(inviteInfo.getMeetingId());
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The mailto: SENDTO intent only probes for an email app; the toast does not stop the
            // branch, and the template request below is still sent.
            intent.setData(Uri.parse("mailto:"));
            if (!CommonUtils.canHandleIntent(context, intent)) {
                PUIToast.showShortToast(StringResourceIds.rtc_ps_set_email);
            }
            // The meeting id and the offset in hours go into the query. For example, an offset of
            // 8 and an id of 123 give ?meetingId=123&currentTimeZone=8.
            int offset = DateUtils.getRawOffsetHours();
            String action = "/invite/getEmailTemplate";
            String url = SiteConfig.getApiUrl(action);
            url += "?meetingId=" + meetId + "&currentTimeZone=" + offset;
            MediaHelper.getRequest(url, new EmailSendCallback());
        } else if (v.getId() == IdRes2.join_copy) { // copying meeting info
            ActionReporter.saveAction("922603190025", args);
            // Without detail there is no join code to query, so the invite URL is copied right
            // away.
            if (detail == null) {
                CommonUtils.copyText(inviteInfo.getUrl());
            } else {
                if (activity != null && activity instanceof LoadingView) {
                    ((LoadingView) activity).showLoading2();
                }
                int meetId = inviteInfo.meetingId;
                String joinCode = detail.joinCode;
                // CopyInfoCallback builds and copies the full text once the link info returns.
                Reporter cb = new CopyInfoCallback(this);
                if (activity != null && activity instanceof LoadingView) {
                    ((LoadingView) activity).showLoading2();
                }
                cb = new LoadingCallback(this, cb);
                CollectionUtils2.queryLinkInfo(meetId, joinCode, null, cb);
            }
        } else if (v.getId() == IdRes2.join_call) { // phone call
            ActionReporter.saveAction("922603190204", args);
            // Here PstnCallback hides the loading view itself; no LoadingCallback is involved.
            if (activity instanceof LoadingView) {
                ((LoadingView) activity).showLoading2();
            }
            String action = "/meeting/queryPstnInfo";
            String url = SiteConfig.getApiUrl(action);
            url += "?meetingId=" + inviteInfo.meetingId;
            MediaHelper.getRequest(url, new PstnCallback(this));
        }
        // Runs for every click, including cancel and unmatched ids, so the dialog has closed
        // before any asynchronous result; callbacks act through the activity and the dialog's
        // fields.
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        if (activity instanceof AppCompatActivity) {
            new ViewModelProvider((AppCompatActivity) activity).get(MeetingDetailViewModel.class).lockState.removeObserver(lockObserver);
        }
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }
}
