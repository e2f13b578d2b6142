/*
 * Implements the conference navigation entry points: starting a meeting after an account
 * permission check, joining a meeting by numeric id or by join code over Retrofit and RxJava, and
 * opening the meeting, detail, QR code and auth screens. Join requests run on the io scheduler,
 * show and hide a loading view around the call, and on the main thread turn the reply code into a
 * screen or a toast. Room entry goes through openMeetingRoom, which on phones fills in missing
 * EnterInfo fields and builds a share link before launching. Most activity launches pass through
 * routeIntent, so NavigationUtils decides how those intents are started.
 */
package app.meeting.listener2;


import app.net.client.OkHttpClientProvider;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import app.net.converter.JsonConverterFactory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.selmetix.lib.active.data.EnterInfo;
import com.selmetix.lib.active.permission.api.data.VerifyCheckResult;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.pui.utils.TabletUtils;
import com.selmetix.midavex.meeting.MeetingActivityTransparent;
import com.selmetix.midavex.meeting.MeetingService;
import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.detail.FinishedMeetingDetailActivity;
import com.selmetix.midavex.meeting.detail.UnStartedMeetingDetailActivity;
import com.selmetix.midavex.meeting.setting.AuthSettingActivity;
import com.selmetix.midavex.meeting.setup.SetupMeetingActivity;
import com.selmetix.midavex.meeting.share.QrCodePreviewActivity;
import com.selmetix.midavex.meeting.share.QrCodePreviewFragment;

import java.math.BigInteger;
import java.util.HashMap;


import rtc.api.netservice.ResponseBody;

import app.dispatch.ConferenceNavigator;
import app.dispatch.NavigationUtils;
import app.dispatch.NavigatorProvider;
import web.cache.CostTimer;
import app.auth.AccountPermissionKt;
import app.paging.LoadingView;
import app.meeting.errorupload.MeetingErrorMonitor;
import meeting.join.api.JoinRoomApi;
import meeting.join.input.MeetingNumberInputSheet;
import meeting.verify.callback.VerifyResultCallback;
import app.meeting.api.MeetingApi;
import app.callback.Reporter;
import app.util.AppUtils2;
import app.net.NetworkManager;
import app.net.interceptor.HttpClientFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import app.base.thread.ErrorSubscriber;
import app.legacy.MeetingEnterEvent;
import midavex.api.RoomUtils;
import config.BaseConfig;
import app.site.config.SiteConfig;
import app.text.TextFormatUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MeetingNavigatorImpl implements ConferenceNavigator {
    @Override
    public void startMeeting(Context context) {
        // Timing starts before the permission branch, so it covers both the direct launch and the
        // permission-check path.
        CostTimer.startTiming("LAUNCH MEETING");
        VerifyCheckResult result = AccountPermissionKt.verifyResult;
        // Only a cached result that is present and permanent skips the check; a null result or a
        // non-permanent one goes through checkAccountPermission.
        if (result != null && result.permanent) {
            Intent intent = new Intent(context, SetupMeetingActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context, such as an application context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            VerifyResultCallback callback = new VerifyResultCallback(context);
            // The context serves as the loading view only when it implements LoadingView;
            // otherwise null is passed in its place.
            AccountPermissionKt.checkAccountPermission((context instanceof LoadingView ? (LoadingView) context : null), callback, false);
        }
    }

    /**
     * Launches RtcMeetingActivity from the EnterInfo stored under "JOIN". Any empty field is
     * filled first: the token from the region, the user id from BaseConfig, the name from the
     * nickname, and the share title, content and URL from string resources and the meeting ids.
     */
    public void startRtcMeeting(Context context, Bundle meetingBundle) {
        // The enter event is posted before the null check, so it goes out even when the bundle
        // holds no EnterInfo and nothing is launched.
        MessageChannel.getDefault().post(new MeetingEnterEvent());
        final Intent intent = new Intent(context, RtcMeetingActivity.class);
        EnterInfo enterInfo = meetingBundle.getParcelable("JOIN");
        if (enterInfo == null) return;
        if (TextUtils.isEmpty(enterInfo.userToken)) {
            enterInfo.userToken = RoomUtils.getRegion();
        }
        if (enterInfo.userId == 0) {
            enterInfo.userId = BaseConfig.getUserId();
        }
        if (TextUtils.isEmpty(enterInfo.name)) {
            enterInfo.name = RoomUtils.getNickname();
        }
        if (TextUtils.isEmpty(enterInfo.shareTitle)) {
            // A missing creator name becomes an empty string, so the formatted title does not show
            // the word null.
            String creator = TextUtils.isEmpty(enterInfo.creatorName) ? "" : enterInfo.creatorName;

            enterInfo.shareTitle = context.getString(StringRes.lib_meeting_share_title, creator, enterInfo.title);
        }

        if (TextUtils.isEmpty(enterInfo.shareContent)) {
            enterInfo.shareContent = context.getString(StringRes.lib_meeting_share_content, TextFormatUtils.formatMeetingNumber(enterInfo.joinCode));
        }

        String shareUrl = enterInfo.shareUrl;
        if (TextUtils.isEmpty(shareUrl)) {
            StringBuilder urlToShareBuild = new StringBuilder();
            urlToShareBuild.append(SiteConfig.getFileBaseUrl()).append("/m/");
            // meeting id in base 32, with its digits written as letters A-J
            BigInteger bigIntegerTime = new BigInteger(String.valueOf(enterInfo.meetingId));
            String meetingId32 = bigIntegerTime.toString(32);
            if (!TextUtils.isEmpty(meetingId32)) {
                meetingId32 = meetingId32.toLowerCase();
                meetingId32 = meetingId32.replaceAll("0", "A");
                meetingId32 = meetingId32.replaceAll("1", "B");
                meetingId32 = meetingId32.replaceAll("2", "C");
                meetingId32 = meetingId32.replaceAll("3", "D");
                meetingId32 = meetingId32.replaceAll("4", "E");
                meetingId32 = meetingId32.replaceAll("5", "F");
                meetingId32 = meetingId32.replaceAll("6", "G");
                meetingId32 = meetingId32.replaceAll("7", "H");
                meetingId32 = meetingId32.replaceAll("8", "I");
                meetingId32 = meetingId32.replaceAll("9", "J");
                urlToShareBuild.append(meetingId32);
            } else {
                urlToShareBuild.append(meetingId32);
            }
            urlToShareBuild.append("&id=").append(enterInfo.joinCode);
            enterInfo.shareUrl = urlToShareBuild.toString();
        }
        // The filled-in EnterInfo is written back under "JOIN" before the bundle is copied into
        // the intent, so the activity receives the defaults set above.
        meetingBundle.putParcelable("JOIN", enterInfo);
        intent.putExtras(meetingBundle);
        routeIntent(context, intent);
    }

    @Override
    public void openMeetingRoom(Context context, Bundle meetingBundle) {
        // Tablets get MeetingActivityTransparent with the bundle as passed, without the default
        // filling and share URL building that startRtcMeeting does on phones.
        if (TabletUtils.INSTANCE.isTablet(context)) {
            Intent intent = new Intent(context, MeetingActivityTransparent.class);
            intent.putExtras(meetingBundle);
            routeIntent(context, intent);
        } else {
            startRtcMeeting(context, meetingBundle);
        }
    }

    @Override
    public void openMeetingList(Context context) {
        // No screen is started here; the only effect is asking MeetingErrorMonitor to report any
        // pending error for this context.
        MeetingErrorMonitor.INSTANCE.reportPendingError(context);
    }

    @Override
    public void showSignDialog(Context context) {
        // Other context types show nothing, since the input sheet needs a FragmentActivity's
        // fragment manager.
        if (context instanceof FragmentActivity) {
            new MeetingNumberInputSheet().show(((FragmentActivity) context).getSupportFragmentManager());
        }
    }

    @Override
    public void joinMeetingById(final Context context, final int meetingId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("meetingId", meetingId);
        // A new Retrofit client is built on each call. Retrofit consults converter factories in
        // the order they were added, so NullOnEmptyConverterFactory gets the first chance at each
        // body, then JsonConverterFactory, then ScalarsConverterFactory.
        JoinRoomApi service = new Retrofit.Builder()
                .client(HttpClientFactory.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(JoinRoomApi.class);
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // screens and toasts below are started. The loading view is shown on subscribe and hidden
        // by doFinally after success, error or disposal.
        service.joinOnLogin(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ContextShowLoadingConsumer(context)).doFinally(new ContextHideLoadingAction(context))
                .subscribe(new ErrorSubscriber() {

            @Override
            public void onNext(Object o) {
                ResponseBody model = (ResponseBody) o;
                switch (model.code) {
                    case 0: {//JOIN SUCCESS
                        if (context != null) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("JOIN", (Parcelable) model.data);
                            // This goes through the registered navigator rather than this
                            // instance, so whatever NavigatorProvider holds decides how the room
                            // opens.
                            NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().openMeetingRoom(context, bundle);
                        }
                    }
                    break;
                    case 700105: {//not started, details
                        NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().openUnstartedMeetingDetail(context, meetingId);
                    }
                    break;
                    case 700114:
                        NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().openFinishedMeetingDetail(context, meetingId);
                        break;
                    default: {
                        PUIToast.showShortToast(model.msg);
                    }
                }
            }
        });
    }

    @Override
    public void joinMeetingByCode(final Context context, final String joinCode, final String sign, @Nullable final Reporter<Boolean> callback) {
        // sign is sent only when non-empty, so a null or empty sign yields a request carrying
        // joinCode alone.
        HashMap request = AppUtils2.newSingleEntryMap("joinCode", joinCode);
        if (!TextUtils.isEmpty(sign)) {
            request.put("sign", sign);
        }
        JoinRoomApi service = new Retrofit.Builder()
                .client(HttpClientFactory.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(JoinRoomApi.class);
        // When present, the callback hears true on reply code 0 and false for every other code. A
        // failed request ends in ErrorSubscriber's onError, which this subclass does not override,
        // so in that case the callback is not called from here.
        service.joinByCode(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ContextShowLoadingConsumer(context)).doFinally(new ContextHideLoadingAction(context))
                .subscribe(new ErrorSubscriber() {
            @Override
            public void onNext(Object o) {
                ResponseBody model = (ResponseBody) o;
                switch (model.code) {
                    case 0: //success
                        if (context != null) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("JOIN", (Parcelable) model.data);
                            NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().openMeetingRoom(context, bundle);
                        }
                        if (callback != null) {
                            callback.call(true);
                        }
                        break;
                    case 700105:
                        // look the code up as a meeting link
                        String realJoinCode = joinCode;
                        String realSignId = sign;
                        String toastMessage = model.msg;
                        MeetingApi api = new Retrofit.Builder()
                                .client(HttpClientFactory.okHttpClient())
                                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .addConverterFactory(new NullOnEmptyConverterFactory())
                                .addConverterFactory(JsonConverterFactory.getInstance())
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .build()
                                .create(MeetingApi.class);
                        api.getLinkInfo(realSignId, realJoinCode)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new JoinLinkSubscriber(MeetingNavigatorImpl.this, callback, context, toastMessage));
                        // false is reported right after the link lookup is subscribed, before its
                        // reply arrives. When the link resolves, JoinLinkSubscriber later reports
                        // true, so the callback can receive false and then true.
                        if (callback != null) {
                            callback.call(false);
                        }
                        break;
                    default:
                        PUIToast.showShortToast(model.msg);
                        if (callback != null) {
                            callback.call(false);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void joinWithCode(Context context, String session, String sessionHash) {
        // Delegates with no callback, using session as the join code and sessionHash as the sign.
        joinMeetingByCode(context, session, sessionHash, null);
    }

    @Override
    public void showQrCodePreview(Context context, String title, String joinCode, String shareUrl, String phoneNumber) {
        //if context is fragmentActivity build a dialog fragment
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            QrCodePreviewFragment preview = new QrCodePreviewFragment();
            Bundle bundle = new Bundle();
            // The fragment arguments here and the intent extras below use the same four keys:
            // title, join_code, share_url and phone_number.
            bundle.putString("join_code", joinCode);
            bundle.putString("title", title);
            bundle.putString("share_url", shareUrl);
            bundle.putString("phone_number", phoneNumber);
            preview.setArguments(bundle);
            preview.show(activity.getSupportFragmentManager(), "QrCodeShare");
        } else {
            // Without a FragmentActivity, the preview opens as its own activity through
            // routeIntent.
            Intent intent = new Intent(context, QrCodePreviewActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("join_code", joinCode);
            intent.putExtra("share_url", shareUrl);
            intent.putExtra("phone_number", phoneNumber);
            routeIntent(context, intent);
        }
    }

    @Override
    public void openAuthSetting(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AuthSettingActivity.class);
        intent.putExtras(bundle);
        routeIntent(context, intent);
    }

    @Override
    public boolean isMeetingServiceEnabled(Context context) {
        // The context is ignored; the answer comes from MeetingService's static isRunning flag.
        return MeetingService.isRunning;
    }

    @Override
    public void openFinishedMeetingDetail(Context context, int liveId) {
        // The liveId goes into the "meetingId" extra, as it does for the not-started screen below.
        Intent intent = AppUtils2.createIntentWithExtra(context, FinishedMeetingDetailActivity.class, "meetingId", liveId);
        routeIntent(context, intent);
    }

    @Override
    public void openUnstartedMeetingDetail(Context context, int liveId) {
        Intent intent = AppUtils2.createIntentWithExtra(context, UnStartedMeetingDetailActivity.class, "meetingId", liveId);
        routeIntent(context, intent);
    }

    @Override
    public int getLayoutMode() {
        return 0;
    }

    @Override
    public void routeIntent(Context context, Intent intent) {
        // This navigator is passed along with the intent, so NavigationUtils.route makes the final
        // start decision for every launch routed through here.
        NavigationUtils.route(this, context, intent);
    }
}
