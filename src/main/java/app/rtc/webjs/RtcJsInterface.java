/*
 * Connects a page in a WebView to native features. registerHandlers binds each web action name to
 * a ShellCallback built in the constructor, and those handlers call back into this object for the
 * API service, the activity and the reply helpers. Replies travel as a {code, msg, data} JSON
 * object posted to the WebView: callWebCallback carries JSON data and postCallbackResult carries a
 * plain string. Work queued by handleBundle waits in pendingTasks until onDestroy runs it and
 * marks the bridge inactive.
 */
package app.rtc.webjs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.messagechannel.event.WebMessage;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.web.shell.model.UrlInfo;

import app.log.LogFacade;
import app.permission.PermissionRequester;
import app.threadpool.RunnableHolder;
import app.util.AppUtils2;
import app.web.StringResources;
import midavex.api.ApiService;
import shell.bridge.ShellCallback;

import java.util.ArrayList;
import java.util.Iterator;

public class RtcJsInterface extends JsBridgeBase {
    /**
     * True from construction; only the end of onDestroy sets it false.
     */
    public boolean isActive;
    /**
     * Time in milliseconds of the last head-icon request that GetHeadIconHandler accepted; the
     * starting value of 0 lets the first request through.
     */
    public long lastCallTime;
    /**
     * Deferred work that runs only in onDestroy, in the order it was added.
     */
    public ArrayList<RunnableHolder> pendingTasks;
    public ShellCallback userActionNewHandler;
    public ShellCallback uploadLiveDocsHandler;
    public ShellCallback showImgByNativeHandler;
    public ShellCallback addLiveToNativeCalendarHandler;
    public ShellCallback addMeetingToNativeCalendarHandler;
    public ShellCallback getPhotoHandler;
    public ShellCallback openNativePageHandler;
    public ShellCallback rtc3CWebOpenNativePageHandler;
    public ShellCallback joinLiveHandler;
    public ShellCallback openUrlByNativeWebviewHandler;
    public ShellCallback loginVisaHandler;
    public ShellCallback sendSmsCodeHandler;
    public ShellCallback reportLogHandler;
    public ShellCallback sendMessageHandler;
    public ShellCallback showNativeInviteModalHandler;
    public ShellCallback openUrlHandler;
    public ShellCallback hideKeyboardHandler;
    public ShellCallback rtcToastHandler;
    public ShellCallback rtcLoginoutHandler;
    public ShellCallback setDeviceHandler;
    public ShellCallback setLangHandler;
    public ShellCallback getBoardHandler;
    public ShellCallback copyToBoardHandler;
    @Deprecated
    public ShellCallback statusBarColorHandler;
    public ShellCallback oneKeyLoginHandler;
    public ShellCallback getHeadIconHandler;
    public ShellCallback chooseShareFileHandler;
    public ShellCallback loginHandler;
    /**
     * Assigned last in the constructor. The handlers shown read it from this object when they are
     * invoked, not when they are built, so the late assignment still reaches them.
     */
    public ApiService apiService;
    public ShellCallback shareMeetingHandler;
    public ShellCallback getSessionHandler;
    public ShellCallback syncContactHandler;
    public ShellCallback contactsRtcHandler;
    public ShellCallback joinMeetingHandler;
    public ShellCallback sendMailHandler;
    public ShellCallback wxLoginHandler;

    public RtcJsInterface(final Activity context, final WebView view) {
        super(context, view);
        this.isActive = true;
        this.lastCallTime = 0L;
        this.pendingTasks = new ArrayList<RunnableHolder>();
        // Fields set from INSTANCE or instance share one object with every bridge; the others are
        // built for this bridge and hold a reference to it.
        this.userActionNewHandler = UserActionHandler.INSTANCE;
        this.uploadLiveDocsHandler = new UploadLiveDocsHandler(this);
        this.showImgByNativeHandler = new OpenUrlHandler(this);
        this.addLiveToNativeCalendarHandler = new AddLiveToCalendarHandler(this);
        this.addMeetingToNativeCalendarHandler = new AddMeetingToCalendarHandler(this);
        this.getPhotoHandler = new GetPhotoHandler(this);
        this.openNativePageHandler = new OpenPageHandler(this);
        this.rtc3CWebOpenNativePageHandler = new WebOpenNativePageHandler(this);
        this.joinLiveHandler = new JoinLiveRoomHandler(this);
        this.openUrlByNativeWebviewHandler = new OpenWebPageHandler(this);
        this.loginVisaHandler = new LoginVisaHandler(this);
        this.sendSmsCodeHandler = new SendSmsCodeHandler(this);
        this.reportLogHandler = new ZipLogHandler(this);
        this.sendMessageHandler = new SendMessageHandler(this);
        this.showNativeInviteModalHandler = new ShowInviteModalHandler(this);
        this.openUrlHandler = new BrowserUrlHandler(this);
        this.hideKeyboardHandler = new HideKeyboardHandler(this);
        this.rtcToastHandler = ToastHandler.instance;
        this.rtcLoginoutHandler = new LogoutHandler(this);
        this.setDeviceHandler = new SetDeviceHandler(this);
        this.setLangHandler = new LanguageHandler(this);
        this.getBoardHandler = new ClipboardHandler(this);
        this.copyToBoardHandler = CopyToBoardHandler.INSTANCE;
        this.statusBarColorHandler = StatusBarColorHandler.INSTANCE;
        this.oneKeyLoginHandler = new OneKeyLoginHandler(this);
        this.getHeadIconHandler = new GetHeadIconHandler(this);
        this.chooseShareFileHandler = new ChooseShareFileHandler(this);
        this.loginHandler = new LoginHandler(this);
        this.shareMeetingHandler = new ShareMeetingHandler(this);
        this.getSessionHandler = new SessionHandler(this);
        this.syncContactHandler = new ContactsSyncHandler(this);
        this.contactsRtcHandler = new GetContactsHandler(this);
        this.joinMeetingHandler = new JoinMeetingHandler(this);
        this.sendMailHandler = new SendMailHandler(this);
        this.wxLoginHandler = new WxLoginHandler(this);
        this.apiService = RtcServiceProxy.SingletonHolder.instance;
    }

    /**
     * Posts code 0 with msg and the literal text "null" as data through postCallbackResult, so the
     * page gets the string rather than a JSON null.
     */
    public static void notifySuccess(final RtcJsInterface rtcInterface, final String callbackName, final String msg, final JSON json) {
        rtcInterface.postCallbackResult(0, msg, "null", callbackName);
    }

    /**
     * Same as notifySuccess but with code 1.
     */
    public static void notifyFailure(final RtcJsInterface rtcInterface, final String callbackName, final String msg) {
        rtcInterface.postCallbackResult(1, msg, "null", callbackName);
    }

    public final void dialPhone(final String phoneNumber) {
        // Requests CALL_PHONE and, once it is granted, opens the dialer for the number; a failure
        // to start the activity is caught and printed. A denial or cancellation does nothing.
        PermissionRequester.requestPermissions(this.activity, new String[]{"android.permission.CALL_PHONE"}, new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call; for example, 12345 becomes tel:12345.
                final Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber));
                try {
                    RtcJsInterface.this.activity.startActivity(intent);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onDenied(final String s) {
            }

            @Override
            public void onCancelled() {
            }
        }, true, this.activity.getString(StringResources.permission_rationale_call));
    }

    /**
     * data must be non-null, because it is serialized for the log before the reply is built. The
     * reply is posted to the WebView, so WebCallbackRunnable runs on the UI thread, whatever
     * thread the result arrived on.
     */
    public void callWebCallback(final int code, final String msg, final JSON data, final String callbackName) {
        LogFacade.errorWithTag("Web/RtcJSInterface", "callWebCalback code:" + code + "/msg:" + msg + "/data:" + data.toJSONString());
        final JSONObject object = new JSONObject();
        object.put("code", code);
        object.put("msg", msg);
        object.put("data", data);
        this.webView.post(new WebCallbackRunnable(this, callbackName, object));
    }

    /**
     * Same envelope as callWebCallback, but data is a string and nothing is logged. For example,
     * (1, "failure", "", id) hands {"code":1,"msg":"failure","data":""} to CallbackResultRunnable
     * along with the request id.
     */
    public final void postCallbackResult(final int code, final String msg, final String data, final String callbackName) {
        final JSONObject object = new JSONObject();
        object.put("code", code);
        object.put("msg", msg);
        object.put("data", data);
        this.webView.post(new CallbackResultRunnable(this, callbackName, object));
    }

    /**
     * Queues work rather than running it; the tasks run only in onDestroy. A SHARE_FILE bundle
     * queues a ShareFileTask and then a DelayedFinishTask; any other non-null bundle queues only
     * the DelayedFinishTask. A null bundle adds nothing.
     */
    public void handleBundle(final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if ("SHARE_FILE".equals((String)bundle.get("WORK_TYPE"))) {
            final RunnableHolder shareTask = new RunnableHolder();
            shareTask.runnable = new ShareFileTask(this, bundle);
            this.pendingTasks.add(shareTask);
        }
        // Added after the share task, so that on destroy it runs second.
        final RunnableHolder finishTask = new RunnableHolder();
        finishTask.runnable = new DelayedFinishTask(this);
        this.pendingTasks.add(finishTask);
    }

    /**
     * A non-embedded URL is opened with ACTION_VIEW in whatever app handles it, and a missing
     * handler app is caught and printed. An embedded URL is posted as a type 1 WebMessage on the
     * default MessageChannel.
     */
    public final void openUrl(final UrlInfo urlInfo) {
        LogFacade.errorWithTag("Web/RtcJSInterface", AppUtils2.newBuilderWith("openUrl urlInfo:").append(urlInfo.toString()).toString());
        if (!urlInfo.isIsembed()) {
            final Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(urlInfo.getUrl()));
            try {
                this.activity.startActivity(intent);
            }
            catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        else {
            final WebMessage webMessage = new WebMessage();
            webMessage.setMessageType(1);
            // A null URL leaves the entry out, but the message is still posted.
            if (urlInfo.getUrl() != null) {
                webMessage.putString("stock_commom_url", urlInfo.getUrl());
            }
            MessageChannel.getDefault().post(webMessage);
        }
    }

    /**
     * Runs the queued tasks in order, skipping holders whose runnable is null, then empties the
     * queue and marks the bridge inactive. An exception from a task propagates: later tasks do not
     * run, the queue is not cleared and isActive stays true.
     */
    public void onDestroy() {
        final Iterator<RunnableHolder> iterator = this.pendingTasks.iterator();
        while (iterator.hasNext()) {
            final Runnable runnable = iterator.next().runnable;
            if (runnable != null) {
                runnable.run();
            }
        }
        this.pendingTasks.clear();
        this.isActive = false;
    }

    /**
     * Binds each action name in the bridge's handler map, and a put with an existing name replaces
     * its handler. rtc_close_web gets a new FinishActivityHandler on every call, and
     * rtc_customerService gets a shared no-op handler. The others reuse this object's fields, so
     * reassigning a field after registration does not change the map.
     */
    @Override
    public void registerHandlers(final JsBridge jsBridge) {
        jsBridge.handlers.put("rtc_getSession", this.getSessionHandler);
        jsBridge.handlers.put("contactsRTC", this.contactsRtcHandler);
        jsBridge.handlers.put("syncContact", this.syncContactHandler);
        jsBridge.handlers.put("rtc_joinMeeting", this.joinMeetingHandler);
        jsBridge.handlers.put(" shareMeeting", this.shareMeetingHandler);
        jsBridge.handlers.put("rtc_customerService", NoopHandler.INSTANCE);
        jsBridge.handlers.put("rtc_close_web", new FinishActivityHandler(this));
        jsBridge.handlers.put("rtc_login", this.loginHandler);
        jsBridge.handlers.put("rtc_chooseShareFile", this.chooseShareFileHandler);
        jsBridge.handlers.put("rtc_send_mail", this.sendMailHandler);
        jsBridge.handlers.put("rtc_wx_login", this.wxLoginHandler);
        jsBridge.handlers.put("rtc_get_head_icon", this.getHeadIconHandler);
        jsBridge.handlers.put("rtc_oneKeyLogin", this.oneKeyLoginHandler);
        jsBridge.handlers.put("rtc_statusbar_color", this.statusBarColorHandler);
        jsBridge.handlers.put("copy_to_board", this.copyToBoardHandler);
        jsBridge.handlers.put("rtc_get_board", this.getBoardHandler);
        jsBridge.handlers.put("set_lang", this.setLangHandler);
        jsBridge.handlers.put("set_device", this.setDeviceHandler);
        jsBridge.handlers.put("rtc_loginout", this.rtcLoginoutHandler);
        jsBridge.handlers.put("rtc_toast", this.rtcToastHandler);
        jsBridge.handlers.put("hideKeyboard", this.hideKeyboardHandler);
        jsBridge.handlers.put("rtc_open_url", this.openUrlHandler);
        jsBridge.handlers.put("showNativeInviteModal", this.showNativeInviteModalHandler);
        jsBridge.handlers.put("sendMessage", this.sendMessageHandler);
        jsBridge.handlers.put("report_log", this.reportLogHandler);
        jsBridge.handlers.put("send_sms_code", this.sendSmsCodeHandler);
        jsBridge.handlers.put("login_visa", this.loginVisaHandler);
        jsBridge.handlers.put("openNativePage", this.openNativePageHandler);
        jsBridge.handlers.put("rtc3CWebOpenNativePage", this.rtc3CWebOpenNativePageHandler);
        jsBridge.handlers.put("getPhoto", this.getPhotoHandler);
        jsBridge.handlers.put("openUrlByNativeWebview", this.openUrlByNativeWebviewHandler);
        jsBridge.handlers.put("joinLive", this.joinLiveHandler);
        jsBridge.handlers.put("addLiveToNativeCalendar", this.addLiveToNativeCalendarHandler);
        jsBridge.handlers.put("addMeetingToNativeCalendar", this.addMeetingToNativeCalendarHandler);
        jsBridge.handlers.put("showImgByNative", this.showImgByNativeHandler);
        jsBridge.handlers.put("uploadLiveDocs", this.uploadLiveDocsHandler);
        jsBridge.handlers.put("userActionNew", this.userActionNewHandler);
    }
}
