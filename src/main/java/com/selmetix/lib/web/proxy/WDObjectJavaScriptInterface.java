/*
 * Exposes native functions to JavaScript running in a WebView: every public method marked with
 * @JavascriptInterface can be called from page script, and each one checks the shared converter
 * first. Most methods pack their arguments into an Object[] in a fixed order and pass it to the
 * ShellCallback registered in converter.handlers under one of the string constants below. The rest
 * cast converter.listener to a concrete bridge type (JsBridgeBase, RtcJsInterface or
 * ShellDelegate) and act on its activity, WebView or apiService directly. Results go back to the
 * page either as the synchronous return value or later through a named JavaScript callback. View
 * work is posted to the UI thread because WebView delivers bridge calls on a background thread.
 */
package com.selmetix.lib.web.proxy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.lib.web.shell.model.InputReq;
import com.selmetix.lib.web.shell.model.ShareConfig;
import com.selmetix.lib.web.shell.model.ShareInfo;

import app.common.CommonUtils;
import app.dispatch.NavigatorProvider;
import app.fm.model2.VisibilityFlag;
import app.calendar.EncryptedPrefs;
import app.log.LogFacade;
import shell.bridge.ShellMarker;
import shell.bridge.ShellCallback;
import shell.bridge.ShellDelegate;
import app.web.StringResources;
import app.rtc.webjs.JsBridge;
import app.rtc.webjs.LoginNotification;
import app.rtc.webjs.EvalJsRunnable;
import app.rtc.webjs.DialPhoneClickListener;
import app.rtc.webjs.RtcJsInterface;
import app.rtc.webjs.JsBridgeBase;
import app.rtc.webjs.PendingStringRequest;
import app.rtc.webjs.ViewRemovalTask;
import app.rtc.webjs.SetOrientationTask;
import app.calendar.ActionThrottle;
import app.permission.DeviceInfoTask;
import app.fm.model2.IndexHolder;
import app.site.config.SiteConfig;
import midavex.api.RoomUtils;
import app.http.GatewayErrorReporter;
import app.util.AppUtils2;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 自动义 js call back interface ,提供给shell 回调，
 **/
public class WDObjectJavaScriptInterface {
    /**
     * Log tag for LogFacade calls in shellreq, loginVisa, the two-argument getPhoto, the
     * native-page openers and collectUserInfoSuccess; some other methods pass their own literal
     * tags instead.
     */
    private static final String TAG="WDObjectJavaScriptInterface";

    /**
     * Keys into converter.handlers. Each bridge method looks up one of these constants and invokes
     * the ShellCallback found under it, so each value must match the key under which the handler
     * is registered, or the call is dropped without any error.
     */
    public static final String SHARE_DESKTOP = "launchDeskTopShare";
    public static final String SHARE_CLOSE = "closeDeskTopShare";

    /**
     * Some keys are shared by more than one bridge method: RTC_COPYTO_BOARD serves both
     * copyToPasteboard and pasteboard, and RTC_GET_BOARD serves both getJoinCode and getBoard.
     * Each of those pairs sends the same one-element argument layout to the same handler.
     */
    public static final String RTC_SEND_TOAST = "rtc_toast";
    public static final String RTC_SHOW_IMG = "showImgByNative";
    public static final String HIDE_KEYBOARD = "hideKeyboard";
    public static final String RTC_GET_HEAD_ICON = "rtc_get_head_icon";
    public static final String RTC_LOGIN = "rtc_login";
    public static final String RTC_LOGINOUT = "rtc_loginout";
    public static final String RTC_GET_SESSION = "rtc_getSession";
    public static final String RTC_STATUSBAR_COLORE = "rtc_statusbar_color";
    public static final String RTC_JOIN_LIVE = "joinLive";
    public static final String RTC_ONE_KEY_LOGIN = "rtc_oneKeyLogin";
    public static final String RTC_WX_LOGIN = "rtc_wx_login";
    public static final String RTC_JOIN_MEETING = "rtc_joinMeeting";
    public static final String RTC_CLOSE_MEETING = "rtc_closeMeeting";
    public static final String RTC_GET_BOARD = "rtc_get_board";
    public static final String RTC_COPYTO_BOARD = "copy_to_board";
    public static final String RTC_SEND_MAIL = "rtc_send_mail";
    public static final String RTC_SHOW_INVITE = "showNativeInviteModal";
    public static final String RTC_SHARE_MEETING = " shareMeeting";
    /**
     * The two getPhoto overloads reach different handlers: the one-argument form uses
     * RTC_GET_HEAD_ICON and the two-argument form uses this key.
     */
    public static final String RTC_GET_PHOTO = "getPhoto";
    public static final String RTC_LANG = "set_lang";
    public static final String RTC_REPORT_LOG = "report_log";
    public static final String RTC_SEND_SMS_CODE = "send_sms_code";
    public static final String RTC_Login_Visa = "login_visa";
    public static final String RTC_OPEN_URL = "rtc_open_url";
    public static final String RTC_SET_DEVICE = "set_device";
    public static final String RTC_CUSTOMER_SERVICE = "rtc_customerService";
    public static final String RTC_SEND_SMS = "sendMessage";
    public static final String RTC_ADDRESS = "rtc_getMobileAddress";
    public static final String RTC_CONTACTS = "contactsRTC";
    public static final String RTC_CONTACTS_SYNC = "syncContact";
    public static final String RTC_ADD_CALENDAR = "addLiveToNativeCalendar";
    public static final String RTC_ADD_MEETING_CALENDAR = "addMeetingToNativeCalendar";
    public static final String RTC_OPEN_NATIVE_PAGE = "openNativePage";
    public static final String RTC_OPEN_NATIVE_PAGE_3C = "rtc3CWebOpenNativePage";
    public static final String RTC_CHOOSE_SHARE_FILE = "rtc_chooseShareFile";
    public static final String RTC_FILE_SHARE_ON = "rtc_fileShareOn";
    public static final String RTC_GET_STATUS = "rtc_getStatus";
    public static final String RTC_CLOSE_WEB = "rtc_close_web";
    public static final String RTC_COMMAND = "rtc_sendCommand";
    public static final String START_AUDIO_PLAYER = "startAudioPlayer";
    public static final String TRANS_TO_PC = "transToPc";
    public static final String START_MUTE = "startMute";
    public static final String STOP_MUTE = "stopMute";
    public static final String MAKE_CALL = "makeCall";
    public static final String CREATE_AUDIO_PLAYER = "createAudioPlayer";
    public static final String HANDS_FREE = "startHandsFree";
    public static final String STOP_HANDS_FREE = "stopHandsFree";
    public static final String PHONE_STATUS = "getPhoneCallStatus";
    public static final String PHONE_VOLUME = "getPhoneCallVolume";
    public static final String GET_HANDS_FREE_STATUS = "getHandsFreeStatus";
    public static final String GET_MUTE_STATUS = "getMuteStatus";
    public static final String END_CALL = "endCall";
    public static final String LIVE_ON_EXPAND_TAB_CONTENT = "liveOnExpandTabContent";
    public static final String LIVE_ON_CLOSE_TAB_CONTENT = "liveOnCloseTabContent";
    public static final String MINIMUM_WEBVIEW = "minimumWebView";
    public static final String OPEN_WIND_DATA_TAGS = "openDataTags";
    public static final String RTC_USER_ACTION_NEW = "userActionNew";
    public static final String DOWNLOAD_MEETING_DIGEST = "onDownloadMeetingDigest";
    public static final String RTC_OPEN_URL_WEBVIEW = "openUrlByNativeWebview";
    /**
     * SIP keys whose handlers receive six-element arrays. sipRegister and sipCancel lay out their
     * six slots differently, so a handler for one cannot read the other's array.
     */
    public static final String SIP_REGISTER = "sipRegister";
    public static final String SIP_CANCEL = "sipCancel";
    public static final String RTC_UPLOAD_LIVE_DOCUMENT = "uploadLiveDocs";
    public static final String SEND_PLAYER_PROGRESS = "sendPlayerProgress";
    public static final String AMTG_URL_LINK_DETECT = "amtgUrlLinkDetect";
    public static final String ALPT_CHOOSE_FILE = "chooseALPTFile";
    /**
     * Keys for the ALPT file chooser and recorder; both methods send a one-element array holding
     * only the callback name.
     */
    public static final String ALPT_START_RECORD = "startRecord";

    /**
     * The bridge that owns the handler map, the listener and the navigation helpers. It stays null
     * until setShellProxy runs, and each method reads it again on every call.
     */
    private JsBridge converter;

    /**
     * Must run before page script calls in, or nothing happens. While the field is null, void
     * methods do nothing and getters return the value they were initialized with. isonymous is the
     * exception and always returns true.
     */
    public void setShellProxy(JsBridge converter) {
        this.converter = converter;
    }

    /**
     * The handler reads its arguments by position: [0] shareInfo, [1] width, [2] height, [3]
     * extra, [4] callback. The two ints are boxed to Integer, so reordering these assignments
     * breaks the handler without any compile error.
     */
    @JavascriptInterface
    public void launchDeskTopShare(String shareInfo, int width, int height, String extra, String callback) {
        if (converter != null) {
            Object[] objects = new Object[5];
            objects[0] = shareInfo;
            objects[1] = width;
            objects[2] = height;
            objects[3] = extra;
            objects[4] = callback;
            // Map.get returns null for an unregistered key; the call then ends here and the page
            // receives no callback.
            ShellCallback handler = converter.handlers.get(SHARE_DESKTOP);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    /**
     * Sends only the JavaScript callback name, as a one-element array, to the desktop-share close
     * handler.
     */
    @JavascriptInterface
    public void closeDeskTopShare(String callback) {
        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = callback;
            ShellCallback handler = converter.handlers.get(SHARE_CLOSE);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    /**
     * Returns RoomUtils.getRegion() when both converter and listener are set, and "" otherwise.
     */
    @JavascriptInterface
    public String getW3CToken() {
        String result = "";
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                // The cast still executes even though its result is not read. A listener that is
                // not a JsBridgeBase therefore throws ClassCastException to the page here, and the
                // same holds wherever a method casts the listener.
                JsBridgeBase jsInterface = (JsBridgeBase) listener;
                result = RoomUtils.getRegion();
            }
        }
        return result;

    }

    /**
     * Answers with a JSON object built from the bridge's commonParams map. Only the names
     * requested in the comma-separated paramList are included. It returns null, not "", when
     * converter or listener is missing.
     */
    @JavascriptInterface
    public String getinfo(String paramList) {
        String result = null;
        if (converter != null) {
            // 逗号分隔的参数名
            String[] params;
            // TextUtils.isEmpty is true for both null and "", so neither produces any keys and the
            // result is an empty map.
            if (!TextUtils.isEmpty(paramList)) {
                // The split does not trim. "a,b" asks for keys "a" and "b", but "a, b" asks for
                // "a" and " b", and the second almost certainly misses.
                params = paramList.split(",");
            } else {
                params = null;
            }
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;
                HashMap<String, String> paramMap = new HashMap<>();
                if (params != null && params.length > 0) {
                    for (String paramKey : params) {
                        // A name with no entry in commonParams still appears in the map, with a
                        // null value. Names repeated in paramList collapse into one entry.
                        paramMap.put(paramKey, jsInterface.commonParams.get(paramKey));
                    }
                }
                // Serialization goes through CommonUtils.toJson, so null values and key order
                // follow that helper. HashMap gives no fixed key order.
                result = CommonUtils.toJson(paramMap);
            }

        }

        return result;

    }



    /**
     * 1. 保值一份到本地
     */
    @JavascriptInterface
    public int saveData(String key, String uid, String value) {
        // Returns 1 after the value is handed to EncryptedPrefs, and 0 when converter or listener
        // is missing. The 1 only means the put was issued.
        int result = 0;
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;
                // The stored key joins key and uid with an underscore. For example, key "draft"
                // with uid "42" is stored as "draft_42", and getData must rebuild the same
                // composite to read it back.
                EncryptedPrefs.InstanceHolder.instance.putString( key + "_" + uid, value);
                result = 1;
            }
        }

        return result;
    }

    /**
     * Reads the value written by saveData under key + "_" + uid. The default "" is returned for an
     * absent entry and also when converter or listener is missing.
     */
    @JavascriptInterface
    public String getData(String key, String uid) {
        String result = "";
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;
                result =  EncryptedPrefs.InstanceHolder.instance.getDecryptedString(key + "_" + uid, "");
            }
        }

        return result;

    }

    /**
     * Same forwarding as shell_Req, but it first logs the whole incoming JSON at error level.
     */
    @JavascriptInterface
    public String shellreq(String jsondata) {
        LogFacade.errorWithTag(TAG, "shellreq jsondata:" + jsondata);
        String result = "";
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                ShellDelegate jsInterface = (ShellDelegate) listener;
                // The delegate's string is returned as-is as the synchronous JavaScript return
                // value, so the call blocks the page's script until handleShellRequest finishes.
                result = jsInterface.handleShellRequest(jsondata);
            }
        }
        return result;

    }

    /**
     * Variant of shellreq without the payload log; the listener must implement ShellDelegate or
     * the cast throws.
     */
    @JavascriptInterface
    public String shell_Req(String jsondata) {
        String result = "";
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                ShellDelegate jsInterface = (ShellDelegate) listener;
                result = jsInterface.handleShellRequest(jsondata);
            }
        }
        return result;

    }


    /**
     * Returns true in every case, whether or not converter and listener are set.
     */
    @JavascriptInterface
    public boolean isonymous() {
        if (converter != null) {
            ShellMarker listener = converter.listener;
        }
        return true;
    }


    /**
     * JavaScript receives a number rather than a boolean: 1 when NetworkUtils reports the network
     * as available, 0 when it does not or when converter or listener is missing.
     */
    @JavascriptInterface
    public int isNetworkAvailable() {
        int result = 0;
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;
                result = NetworkUtils.isAvailable() ?1 :0;
            }

        }
        return result;

    }

    /**
     * Same 1/0 encoding as isNetworkAvailable, but based on NetworkUtils.isWifiAvailable().
     */
    @JavascriptInterface
    public int isWifiAvailable() {
        int result = 0;
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;
                result = NetworkUtils.isWifiAvailable() ?1 :0;
            }

        }
        return result;

    }

    /**
     * Sends the text to the handler under RTC_COPYTO_BOARD; pasteboard below does exactly the
     * same.
     */
    @JavascriptInterface
    public void copyToPasteboard(String message) {
        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = message;
            ShellCallback handler = converter.handlers.get(RTC_COPYTO_BOARD);
            if (handler != null) {
                handler.invoke(objects);
            }
        }

    }



    @JavascriptInterface
    public void popvc() {
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;
                // Bridge calls arrive off the main thread, so the view-removal task is posted to
                // the activity's UI thread instead of running here.
                jsInterface.activity.runOnUiThread(new ViewRemovalTask(jsInterface));

            }

        }

    }

    /**
     * Posts the same ViewRemovalTask as popvc; the two entry points differ only in name.
     */
    @JavascriptInterface
    public void poproot() {
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase shellConvert = (JsBridgeBase) listener;
                shellConvert.activity.runOnUiThread(new ViewRemovalTask(shellConvert));
            }
        }

    }

    @JavascriptInterface
    public void pasteboard(String message) {
        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = message;
            ShellCallback handler = converter.handlers.get(RTC_COPYTO_BOARD);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    /**
     * Builds an Intent carrying only the data URI, with no action or package, and asks CommonUtils
     * whether the activity can resolve it. It returns false when converter or listener is missing.
     */
    @JavascriptInterface
    public boolean canopenapp(String url) {
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                return CommonUtils.canHandleIntent(jsInterface.activity, intent);
            }
        }
        return false;
    }

    /**
     * The argument is passed unchanged to converter.openExternalUrl; login does the same with its
     * argument.
     */
    @JavascriptInterface
    public void openapp(String phone) {

        if (converter != null) {
            converter.openExternalUrl(phone);
        }


    }

    /**
     * Opens the URL in a new web view with hasBack fixed to false and page fixed to "".
     * openWebView lets the caller choose both.
     */
    @JavascriptInterface
    public void openwebview(String phone) {

        if (converter != null) {
            converter.openWebView(false, phone, "");
        }

    }

    /**
     * 拨打电话
     */
    @JavascriptInterface
    public void tel(String number, String mess) {

        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                RtcJsInterface jsInterface = (RtcJsInterface) listener;

                if (!TextUtils.isEmpty(number)) {

                    if (!TextUtils.isEmpty(mess)) {
                        // Title and button labels come from string resources in the activity's
                        // locale; the page supplies only the message text.
                        new AlertDialog.Builder(jsInterface.activity)
                                .setTitle(jsInterface.activity.getString(StringResources.string_tips))
                                .setMessage(mess)
                                .setPositiveButton(jsInterface.activity.getString(StringResources.string_ok), new DialPhoneClickListener(jsInterface, number))
                                .setNegativeButton(jsInterface.activity.getString(StringResources.string_cancel), null)
                                .show();
                    } else {
                        jsInterface.dialPhone(number);
                    }

                }


            }
        }


    }

    /**
     * Sends [msg, length] to the toast handler; the int length is boxed and passed on without
     * checks.
     */
    @JavascriptInterface
    public void nativeToast(String msg, int length) {

        if (converter != null) {
            Object[] params = new Object[2];
            params[0] = msg;
            params[1] = length;
            ShellCallback callback = converter.handlers.get(RTC_SEND_TOAST);
            if (callback != null) {
                callback.invoke(params);
            }

        }
    }

    /**
     * Despite the parameter name, slot [0] is whatever the page sends; the status-bar color
     * handler decides how to read it.
     */
    @JavascriptInterface
    public void setTitleBGColor(String callback) {

        if (converter != null) {

            Object[] params = new Object[1];
            params[0] = callback;
            ShellCallback callbacktmp = converter.handlers.get(RTC_STATUSBAR_COLORE);
            if (callbacktmp != null) {
                callbacktmp.invoke(params);
            }

        }
    }

    /**
     * Opens the URL through the handler under RTC_OPEN_URL_WEBVIEW. The other openers (openApp,
     * openapp, openwebview) each take a different route.
     */
    @JavascriptInterface
    public void openUrlByNativeWebview(String url) {

        if (converter != null) {
            Object[] params = new Object[1];
            params[0] = url;
            ShellCallback callbacktmp = converter.handlers.get(RTC_OPEN_URL_WEBVIEW);
            if (callbacktmp != null) {
                callbacktmp.invoke(params);
            }
        }
    }

    /**
     * openApp (capital A) goes through the RTC_OPEN_URL handler, while openapp (lowercase) calls
     * converter.openExternalUrl directly, so the two names reach different code.
     */
    @JavascriptInterface
    public void openApp(String url) {

        if (converter != null) {
            Object[] params = new Object[1];
            params[0] = url;
            ShellCallback callbacktmp = converter.handlers.get(RTC_OPEN_URL);
            if (callbacktmp != null) {
                callbacktmp.invoke(params);
            }
        }
    }

    @JavascriptInterface
    public void setStatus(String status, String operate) {
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;
            }

        }
    }

    /**
     * Returns RoomUtils.getStatusCode() converted with String.valueOf, so the page gets a numeric
     * string. It returns null when converter or listener is missing.
     */
    @JavascriptInterface
    public String getuserid() {
        String result = null;
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;
                result = String.valueOf(RoomUtils.getStatusCode());
            }


        }
        return result;

    }

    /**
     * Returns RoomUtils.getUserId(), or null when converter or listener is missing; getSession
     * also returns this value.
     */
    @JavascriptInterface
    public String getsessionid() {
        String result = null;
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;
                result = RoomUtils.getUserId();
            }
        }

        return result;

    }




    /**
     * Returns the id from AppUtils2.getDeviceId for the listener's activity, or null when
     * converter or listener is missing.
     */
    @JavascriptInterface
    public String getdevicetoken() {
        String deviceToken = null;
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;
                deviceToken = AppUtils2.getDeviceId(jsInterface.activity);
            }
        }
        return deviceToken;
    }

    @JavascriptInterface
    public String getphone() {
        String result = null;
        if (converter != null) {
            ShellMarker listener = converter.listener;

        }
        return result;
    }

    @JavascriptInterface
    public String getnickname() {
        String result = null;
        if (converter != null) {
            ShellMarker listener = converter.listener;

        }
        return result;
    }

    @JavascriptInterface
    public String getportrait() {
        String result = null;
        if (converter != null) {
            ShellMarker listener = converter.listener;

        }
        return result;
    }


    @JavascriptInterface
    public int getFileDownloadState(String filepath, String downid) {
        int result = 0;
        if (converter != null) {
            ShellMarker listener = converter.listener;

        }
        return result;

    }

    @JavascriptInterface
    public int getDownloadItemCount(String of) {
        int result = 0;
        if (converter != null) {
            ShellMarker listener = converter.listener;

        }
        return result;

    }

    @JavascriptInterface
    public int addDownloadItemUrlWithDetail(String filepath, String downid, String filedes) {
        int result = 0;
        if (converter != null) {
            ShellMarker listener = converter.listener;

        }
        return result;

    }


    @JavascriptInterface
    public void share(String data, String backcall) {
        if (converter != null) {
            ShareInfo shareInfo = CommonUtils.parseObject(data, ShareInfo.class);
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;
            }

        }

    }

    @JavascriptInterface
    public void shareconfig(String data, String shareInfo, String backcall) {
        if (converter != null) {
            ShareConfig config = CommonUtils.parseObject(data, ShareConfig.class);
            ShareInfo shareInfotmp = CommonUtils.parseObject(shareInfo, ShareInfo.class);
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;

            }

        }
    }


    @JavascriptInterface
    public void input(String data, String backcall) {
        if (converter != null) {
            InputReq contentInfo = CommonUtils.parseObject(data, InputReq.class);
            ShellMarker listener = converter.listener;
            if (listener != null) {
                 JsBridgeBase jsInterface = (JsBridgeBase) listener;

            }

        }
    }

    @JavascriptInterface
    public void playMedia(String title, String subtitle, String meidaurlpath, String mediaposter, int startplaypos) {
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;

            }

        }
    }

    /**
     * Decodes a base64 image from the page and saves it through CommonUtils.saveImageToGallery. On
     * Android Q and later it also writes a JPEG copy into MediaStore Downloads. The page's
     * callback gets code 0 on the success paths and code 1 when a step in the save block throws.
     */
    @JavascriptInterface
    public void saveImage(String data, String callback) {

        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                 RtcJsInterface jsInterface =  (RtcJsInterface) listener;
                 // A null or empty string ends the call with no callback at all.
                 if (!TextUtils.isEmpty(data)) {
                     String realBase64Data = data;
                     // Known data-URL prefixes are removed by their exact length. For example,
                     // "data:image/png;base64,iVBOR..." leaves "iVBOR...".
                     if(data.startsWith("data:image/jpeg;base64,")){
                         realBase64Data = data.substring("data:image/jpeg;base64,".length());
                     }else if(data.startsWith("data:image/png;base64,")){
                         realBase64Data = data.substring("data:image/png;base64,".length());
                     }else {
                         // Other inputs keep everything after the first comma, which covers other
                         // data-URL types. A string with no comma is taken as bare base64 and left
                         // whole.
                         int beginIndex = data.indexOf(",");
                         if(beginIndex >= 0){
                             realBase64Data = data.substring(beginIndex + 1);
                         }
                     }
                     Bitmap bitmap = null;
                     try {
                         // Malformed base64 throws IllegalArgumentException. It is caught, bitmap
                         // stays null, and the method ends with no toast and no callback.
                         byte[] bytes = Base64.decode(realBase64Data, Base64.DEFAULT);
                         // decodeByteArray returns null for bytes that are not a decodable image,
                         // which also skips the rest silently.
                         bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                     }catch (Exception e){
                         e.printStackTrace();
                     }
                     try{
                         if (bitmap != null) {
                             // Name for the Downloads copy: the current time in milliseconds with
                             // ".jpeg" appended, so two saves in the same millisecond get the same
                             // display name.
                             String fileName = System.currentTimeMillis() + ".jpeg";
                             // The gallery save runs first and on every Android version. The
                             // Downloads write below is an extra copy on Q and later.
                             CommonUtils.saveImageToGallery(jsInterface.activity, bitmap, null);
                             boolean saveSuccess = false;
                             // MediaStore.Downloads exists only from API 29 (Q). The isRecycled
                             // check prevents compress from touching a bitmap whose pixels were
                             // already released.
                             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !bitmap.isRecycled()) {
                                 ContentValues values = new ContentValues();
                                 values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
                                 values.put(MediaStore.Downloads.MIME_TYPE, "image/jpeg");
                                 Uri insert = null;
                                 // insert returns null when the provider refuses the row. That
                                 // case skips the write but still reaches the success toast and
                                 // callback below.
                                 insert = jsInterface.activity.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                                 try {
                                     if (insert != null) {
                                         OutputStream outputStream = jsInterface.activity.getContentResolver().openOutputStream(insert);
                                         if (outputStream != null) {

                                             // Quality 100 is the maximum for JPEG. The stream is
                                             // flushed and closed only when compress returns
                                             // normally.
                                             bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                             outputStream.flush();
                                             outputStream.close();
                                         }
                                     }
                                     // On this path the page gets exactly one code-0 callback, and
                                     // saveSuccess prevents the fallback below from sending a
                                     // second one.
                                     PUIToast.showShortToast(StringResources.lib_common_save_image_to_album_download_success);
                                     saveSuccess = true;
                                     jsInterface.postCallbackResult( 0, "Success", "", callback);
                                 }catch (Exception e){
                                     saveSuccess = false;
                                 }

                             }
                             // Reached on pre-Q devices, for a recycled bitmap, or when the
                             // Downloads write threw. The page still gets code 0 because the
                             // gallery save above completed.
                             if(!saveSuccess){
                                 PUIToast.showShortToast(StringResources.lib_common_save_image_to_album_success);
                                 jsInterface.postCallbackResult( 0, "Success", "", callback);
                             }
                         }

                     }catch (Exception e){
                         e.printStackTrace();
                        // Code 1 marks the failure; the message text stays "Success", so the page
                        // should check the code, not the message.
                        jsInterface.postCallbackResult( 1, "Success", "", callback);
                         LogFacade.error( "saveImageToSystemError: " + e.getMessage());
                     }
                 }


            }

        }
    }

    @JavascriptInterface
    public void updateAudioPlayerLocationType(int locationType) {
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;

            }

        }
    }

    @JavascriptInterface
    public void updateMediaType(String updateMediaType, String title) {
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;

            }

        }
    }

    @JavascriptInterface
    public void setmultiplepagetitle(String value, String callboack) {

        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;

            }

        }
    }

    @JavascriptInterface
    public void registerMediaPlayerErrorCode(String paramString) {
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;

            }

        }
    }

    @JavascriptInterface
    public void stopMedia(String url) {
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;

            }

        }
    }

    @JavascriptInterface
    public void setAudioPlayerFrame(int x, int y) {
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;

            }

        }
    }

    @JavascriptInterface
    public void startAudioPlayer(String audioUrl, int type) {
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;
            }
        }

    }

    /**
     * The handler reads [0] audioUrl, [1] title, [2] type, with type boxed to Integer.
     */
    @JavascriptInterface
    public void startAudioPlayerNew(String audioUrl, String title, int type) {
        if (converter != null) {
            Object[] params = new Object[3];
            params[0] = audioUrl;
            params[1] = title;
            params[2] = type;
            ShellCallback callback = converter.handlers.get(START_AUDIO_PLAYER);
            if (callback != null) {
                callback.invoke(params);
            }

        }

    }

    @JavascriptInterface
    public void createAudioPlayer(String audioUrl, String subTitle, String poster, int audioType, int hidden, int autoPlay, String markName, int initPlayTime, String callback) {
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;
            }
        }

    }

    /**
     * Ten positional slots. speakerList sits at [7] before initPlayTime at [8], which differs from
     * createAudioPlayer's parameter order, so a handler written for that order would read the
     * wrong slots.
     */
    @JavascriptInterface
    public void createAudioPlayerNew(String audioUrl, String subTitle, String poster, int audioType, int hidden, int autoPlay, String markName, String speakerList, int initPlayTime, String callback) {
        if (converter != null) {
            Object[] params = new Object[10];
            params[0] = audioUrl;
            params[1] = subTitle;
            params[2] = poster;
            params[3] = audioType;
            params[4] = hidden;
            params[5] = autoPlay;
            params[6] = markName;
            params[7] = speakerList;
            params[8] = initPlayTime;
            params[9] = callback;
            ShellCallback cb = converter.handlers.get(CREATE_AUDIO_PLAYER);
            if (cb != null) {
                cb.invoke(params);
            }

        }

    }



    @JavascriptInterface
    public void stopAudioPlayer() {
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;

            }

        }
    }

    /**
     * Sends the raw log text to the RTC_REPORT_LOG handler.
     */
    @JavascriptInterface
    public void uploadLog(String loginfo) {

        if (converter != null) {
            Object[] params = new Object[1];
            params[0] = loginfo;
            ShellCallback callback = converter.handlers.get(RTC_REPORT_LOG);
            if (callback != null) {
                callback.invoke(params);
            }

        }
    }

    /**
     * 获取设备基本信息
     */
    @JavascriptInterface
    public void getDeviceInfo(String backcall) {
        // Logged at error level with literal tags, once on entry and again once converter is known
        // to be set.
        LogFacade.errorWithTag("WDObjectJavaScriptInterface", "getDeviceInfo");
        if (converter != null) {
            LogFacade.errorWithTag("ShellConverter", "getDeviceInfo");
            // PendingStringRequest keeps the converter and the page's callback name, so
            // DeviceInfoTask can deliver its string result from the worker thread.
            PendingStringRequest request = new PendingStringRequest(converter, backcall);
            DeviceInfoTask task = new DeviceInfoTask(request);
            // 共用的单线程池，失效时重新创建
            ExecutorService executor = CommonUtils.singleExecutor;
            // CommonUtils.singleExecutor is shared with other callers. A missing or shut-down
            // executor is replaced with a new single-thread one, so device-info tasks run one at a
            // time and in submission order.
            if (executor == null || executor.isShutdown()) {
                CommonUtils.singleExecutor = Executors.newSingleThreadExecutor();
            }
            CommonUtils.singleExecutor.execute(task);
        }
    }

    @JavascriptInterface
    public void openDownloadList() {
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;

            }

        }
    }

    /**
     * Forwards [jsonconfig, callbackfuncname] to the RTC_SET_DEVICE handler, which owns parsing
     * and the reply.
     */
    @JavascriptInterface
    public void setDeviceInfo(String jsonconfig, String callbackfuncname) {
        if (converter != null) {
            Object[] params = new Object[2];
            params[0] = jsonconfig;
            params[1] = callbackfuncname;
            ShellCallback callback = converter.handlers.get(RTC_SET_DEVICE);
            if (callback != null) {
                callback.invoke(params);
            }

        }


    }

    /**
     * - 1. 验证更新信息
     */
    @JavascriptInterface
    public void checkVersion() {

        // Needs an RtcJsInterface listener; the version check runs through its apiService with the
        // listener's activity as context.
        LogFacade.debug("checkVersion");
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                RtcJsInterface jsInterface = (RtcJsInterface) listener;
                jsInterface.apiService.checkVersion(jsInterface.activity);
            }

        }
    }

    /**
     * The login handler receives [0] operate and [1] json, both as the page sent them.
     */
    @JavascriptInterface
    public void onUserLogin(String operate, String json) {
        if (converter != null) {
            Object[] params = new Object[2];
            params[0] = operate;
            params[1] = json;
            ShellCallback callback = converter.handlers.get(RTC_LOGIN);
            if (callback != null) {
                callback.invoke(params);
            }

        }


    }

    @JavascriptInterface
    public void onUserLogout() {
        if (converter != null) {
            // An empty array is passed on purpose: the logout handler still runs, but with no
            // arguments.
            Object[] params = new Object[0];
            ShellCallback callback = converter.handlers.get(RTC_LOGINOUT);
            if (callback != null) {
                callback.invoke(params);
            }

        }

    }

    @JavascriptInterface
    public void onUserDeleteAccount() {
        // The log line is written before the converter check, so it appears even when nothing else
        // happens.
        LogFacade.error( "Account Delete");
        if (converter != null) {

            ShellMarker listener = converter.listener;

            if (listener != null) {
                RtcJsInterface jsInterface = (RtcJsInterface) listener;
                jsInterface.apiService.onUserDeleteAccount();
            }


        }
    }

    @JavascriptInterface
    public void onNameUpdate(String name, String avatar) {
        LogFacade.error( "onNameUpdate: " +name);
        if (converter != null) {

            ShellMarker listener = converter.listener;

            if (listener != null) {
                RtcJsInterface jsInterface = (RtcJsInterface) listener;
                // fastjson builds a one-field object, so name "A" becomes {"name":"A"} before it
                // is passed to setLogTag. The avatar argument is not read.
                jsInterface.apiService.setLogTag(new JSONObject().fluentPut("name", name).toJSONString());
            }


        }
    }
    @JavascriptInterface
    public void collectUserInfoSuccess() {
        LogFacade.errorWithTag(TAG, "collectUserInfoSuccess");

        if (converter != null) {

            ShellMarker listener = converter.listener;

            if (listener != null) {
                RtcJsInterface jsInterface = (RtcJsInterface) listener;
                // The activity is passed along so apiService can act in that screen's context.
                jsInterface.apiService.onCollectUserInfoSuccess(jsInterface.activity);
            }


        }

    }

    /**
     * Slot [0] is the int entrance, boxed; slot [1] is the callback name.
     */
    @JavascriptInterface
    public void toCustomerService(int entrance, String callback) {
        if (converter != null) {
            Object[] params = new Object[2];
            params[0] = entrance;
            params[1] = callback;
            ShellCallback handler = converter.handlers.get(RTC_CUSTOMER_SERVICE);
            if (handler != null) {
                handler.invoke(params);
            }

        }


    }


    /**
     * Uses the RTC_GET_BOARD key, the same handler getBoard reaches.
     */
    @JavascriptInterface
    public void getJoinCode(String callbacktoken) {

        if (converter != null) {
            Object[] params = new Object[1];
            params[0] = callbacktoken;
            ShellCallback handler = converter.handlers.get(RTC_GET_BOARD);
            if (handler != null) {
                handler.invoke(params);
            }

        }

    }

    @JavascriptInterface
    public void login(String callbackJSON) {

        if (converter != null) {
            converter.openExternalUrl(callbackJSON);
        }

    }

    @JavascriptInterface
    public void loginVisa(String token, String callback) {
        // Only the callback name is logged; the token is forwarded in slot [0] but kept out of the
        // log.
        LogFacade.debugWithTag(TAG, "loginVisa " + callback);
        if (converter != null) {
            Object[] params = new Object[2];
            params[0] = token;
            params[1] = callback;
            ShellCallback handler = converter.handlers.get(RTC_Login_Visa);
            if (handler != null) {
                handler.invoke(params);
            }

        }


    }

    /**
     * Opens the package named here when it is installed. Otherwise it tries the market details
     * page for the package, and when no app handles that intent it opens the site's download page
     * instead.
     */
    @JavascriptInterface
    public void openMidavexAppByNative() {
        LogFacade.errorWithTag("Rtc/WDObjectJS", "openMidavexAppByNative");
        if (converter != null) {

            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;
                String packageName = "com.example.android.rtc";
                if (CommonUtils.isAppInstalled(jsInterface.activity, packageName)) {
                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // activity; in that case nothing opens and nothing is reported.
                    Intent intent = jsInterface.activity.getPackageManager().getLaunchIntentForPackage(packageName);
                    if (intent != null) {
                        // FLAG_ACTIVITY_NEW_TASK makes the other app start in its own task rather
                        // than on top of this one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        jsInterface.activity.startActivity(intent);
                    }

                } else {
                    try {
                        // 未安装时跳转应用市场，无可用市场则打开下载页
                        String marketPackage = "";
                        if (!TextUtils.isEmpty(packageName)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                            if (!TextUtils.isEmpty(marketPackage)) {
                                intent.setPackage(marketPackage);
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // canHandleIntent decides between the store and the browser fallback,
                            // so devices with no store app end up at the index page URL with
                            // "#/downloadApp" appended.
                            if (!CommonUtils.canHandleIntent(jsInterface.activity, intent)) {
                                CommonUtils.openUrl(SiteConfig.getIndexPageUrl() + "#/downloadApp");
                            } else {
                                ActivityUtils.startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

            }

        }
    }

    /**
     * Compares the token the page reports as expired with the native token from
     * RoomUtils.getRegion(). When they match, an app-wide event is posted. Otherwise the listener
     * shows a login prompt through LoginNotification on the UI thread.
     */
    @JavascriptInterface
    public void onTokenExpire(String originData) {
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                RtcJsInterface jsInterface = (RtcJsInterface) listener;
                LogFacade.errorWithTag("Web/RtcJSInterface", "onTokenExpire");
                try {
                    // fastjson returns null for null or empty input, so the getString call then
                    // throws NullPointerException, which the catch below handles.
                    final JSONObject paramsJsonObj = JSON.parseObject(originData);
                    final String authToken = paramsJsonObj.getString("authToken");
                    final String nativeToken = RoomUtils.getRegion();
                    // An empty authToken never counts as a match, even if the native token is also
                    // empty, so that case takes the login-prompt branch.
                    if (!TextUtils.isEmpty(authToken) && authToken.equals(nativeToken)) {
                        LogFacade.errorWithTag("Web/RtcJSInterface", "onTokenExpire same native token, notify token expire");
                        // IndexHolder carries the fixed code -100000 to subscribers of the default
                        // MessageChannel; the page receives no callback from this branch.
                        MessageChannel.getDefault().post(new IndexHolder(-100000));
                    } else {
                        ThreadUtils.runOnUiThread(new LoginNotification(jsInterface));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // The exception goes to the crash reporter only after CommonUtils.appContext
                    // is set; earlier failures are only printed.
                    if (CommonUtils.appContext != null) {
                        CrashReport.postCatchedException(ex);
                    }
                }

            }
        }

    }


    @JavascriptInterface
    public void addstocks(String codestr, String callback) {
        if (converter != null) {

            // Collects each entry of the "windcodeList" JSON array as a string. Non-string entries
            // are converted with toString, so 600000 becomes "600000".
            ArrayList<String> codelist = new ArrayList<>();
            try {
                JSONObject codeObject = CommonUtils.parseJsonObject(codestr);
                if (codeObject != null && codeObject.containsKey("windcodeList")) {
                    for (Object code : codeObject.getJSONArray("windcodeList")) {
                        codelist.add(code.toString());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ShellMarker listener = converter.listener;
            if (listener != null) {

                JsBridgeBase jsInterface = (JsBridgeBase) listener;

            }

        }
    }

    @JavascriptInterface
    public void pdfReader(String url, String callback) {

        if (converter != null) {

            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;

            }

        }

    }

    /**
     * Forwards [div, callback] under the SEND_PLAYER_PROGRESS key; the method name and the key
     * differ.
     */
    @JavascriptInterface
    public void sendPlayerCurrentTimeToAPP(String div, String callback) {
        if (converter != null) {
            Object[] params = new Object[2];
            params[0] = div;
            params[1] = callback;
            ShellCallback handler = converter.handlers.get(SEND_PLAYER_PROGRESS);
            if (handler != null) {
                handler.invoke(params);
            }
        }
    }

    /**
     * This layout puts the callback name first: [0] backCall, [1] tags, the reverse of most
     * two-argument methods here.
     */
    @JavascriptInterface
    public void openDataTags(String backCall, String tags) {
        if (converter != null) {
            Object[] params = new Object[2];
            params[0] = backCall;
            params[1] = tags;
            ShellCallback handler = converter.handlers.get(OPEN_WIND_DATA_TAGS);
            if (handler != null) {
                handler.invoke(params);
            }
        }
    }




    /**
     * Sets RESULT_OK on the hosting activity without finishing it, so whoever started the activity
     * sees that result only after it closes by some other path.
     */
    @JavascriptInterface
    public void onWindUserCeretSuccess(){
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                RtcJsInterface jsInterface = (RtcJsInterface) listener;
                Activity activity = jsInterface.activity;
                if(activity != null){
                    activity.setResult(Activity.RESULT_OK);
                }
            }
        }
    }

    /**
     * 一键登录
     * @param options
     */
    @JavascriptInterface
    public void oneKeyLogin(String options) {
        // Forwards the page's options string, unparsed, as the only slot.
        if (converter != null) {
            Object[] params = new Object[1];
            params[0] = options;
            ShellCallback handler = converter.handlers.get(RTC_ONE_KEY_LOGIN);
            if (handler != null) {
                handler.invoke(params);
            }

        }
    }

    /**
     * 微信登录
     * @param backcall
     */
    @JavascriptInterface
    public void wxLogin(String backcall) {
        // Only the callback name is sent; the handler starts the login and reports back through
        // that name.
        if (converter != null) {
            Object[] params = new Object[1];
            params[0] = backcall;
            ShellCallback handler = converter.handlers.get(RTC_WX_LOGIN);
            if (handler != null) {
                handler.invoke(params);
            }

        }
    }

    /**
     * 加入meeting
     * @param backcall
     */
    @JavascriptInterface
    public void joinMeeting(String options, String backcall) {
        // [0] options, [1] backcall for the meeting-join handler.
        if (converter != null) {
            Object[] params = new Object[2];
            params[0] = options;
            params[1] = backcall;
            ShellCallback handler = converter.handlers.get(RTC_JOIN_MEETING);
            if (handler != null) {
                handler.invoke(params);
            }

        }
    }

    /**
     * 关闭meeting
     * @param backcall
     */
    @JavascriptInterface
    public void closeMeeting(int orgId, int meetingId, String backcall) {
        // orgId and meetingId are boxed to Integer in slots [0] and [1]; the callback is in slot
        // [2].
        if (converter != null) {
            Object[] params = new Object[3];
            params[0] = orgId;
            params[1] = meetingId;
            params[2] = backcall;
            ShellCallback handler = converter.handlers.get(RTC_CLOSE_MEETING);
            if (handler != null) {
                handler.invoke(params);
            }
        }
    }

    /**
     * Runs the session handler synchronously first, then returns getsessionid() on the same call.
     * The returned value therefore does not depend on anything the handler reports later, and it
     * is null when converter or listener is missing.
     */
    @JavascriptInterface
    public String getSession(String params) {

        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = params;
            ShellCallback handler = converter.handlers.get(RTC_GET_SESSION);
            if (handler != null) {
                handler.invoke(objects);
            }
        }

        return getsessionid();
    }

    /**
     * Reaches the same RTC_GET_BOARD handler as getJoinCode, with the same one-slot layout.
     */
    @JavascriptInterface
    public void getBoard(String params) {
        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = params;
            ShellCallback handler = converter.handlers.get(RTC_GET_BOARD);
            if (handler != null) {
                handler.invoke(objects);
            }
        }

    }


    /**
     * Forwards [mailTo, backCall] to the mail handler, which composes and sends the message.
     */
    @JavascriptInterface
    public void openEmail(String mailTo, String backCall) {
        if (converter != null) {
            Object[] objects = new Object[2];
            objects[0] = mailTo;
            objects[1] = backCall;
            ShellCallback handler = converter.handlers.get(RTC_SEND_MAIL);
            if (handler != null) {
                handler.invoke(objects);
            }
        }

    }

    /**
     * [0] meeting id string, [1] callback name, for the invite modal handler.
     */
    @JavascriptInterface
    public void showNativeInviteModal(String mettingId, String backCall) {
        if (converter != null) {
            Object[] objects = new Object[2];
            objects[0] = mettingId;
            objects[1] = backCall;
            ShellCallback handler = converter.handlers.get(RTC_SHOW_INVITE);
            if (handler != null) {
                handler.invoke(objects);
            }
        }

    }

    /**
     * Only logs its four arguments under the RtcJSInterface tag; shareid and shareId are separate
     * ints and appear as "share id" and "type".
     */
    @JavascriptInterface
    public void shareContent(int shareid, String modeName, int shareId, String data) {
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                RtcJsInterface jsInterface = (RtcJsInterface) listener;
                LogFacade.errorWithTag("Web/RtcJSInterface", "share id:" + shareid
                        + "/moduleName:" + modeName
                        + "/type:" + shareId
                        + "/data:" + data);
            }
        }

    }

    /**
     * Forwards [metingNumber, backCall] under RTC_SHARE_MEETING.
     */
    @JavascriptInterface
    public void shareMeeting(String metingNumber, String backCall) {
        if (converter != null) {
            Object[] objects = new Object[2];
            objects[0] = metingNumber;
            objects[1] = backCall;
            ShellCallback handler = converter.handlers.get(RTC_SHARE_MEETING);
            if (handler != null) {
                handler.invoke(objects);
            }
        }

    }

    @JavascriptInterface
    public void showRequestError(String result) {
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                RtcJsInterface jsInterface = (RtcJsInterface) listener;
                try {
                    JSONObject paramsJsonObj = JSON.parseObject(result);
                    // getIntValue returns 0 when "errorCode" is absent, and getString returns null
                    // for a missing "message". The reporter receives those values rather than an
                    // exception.
                    Integer errorCode = paramsJsonObj.getIntValue("errorCode");
                    String msg = paramsJsonObj.getString("message");
                    GatewayErrorReporter.report(errorCode, msg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * One-argument overload; see the note on RTC_GET_PHOTO for how it differs from the
     * two-argument one.
     */
    @JavascriptInterface
    public void getPhoto(String callback) {
        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = callback;
            ShellCallback handler = converter.handlers.get(RTC_GET_HEAD_ICON);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    @JavascriptInterface
    public void getPhoto(String size, String bankcard) {
        // Logs both arguments at debug level before forwarding them as [size, bankcard].
        LogFacade.debugWithTag(TAG, "getPhoto " + size + " " + bankcard);
        if (converter != null) {
            Object[] objects = new Object[2];
            objects[0] = size;
            objects[1] = bankcard;
            ShellCallback handler = converter.handlers.get(RTC_GET_PHOTO);
            if (handler != null) {
                handler.invoke(objects);
            }
        }

    }

    /**
     * 修改语言环境
     */
    @JavascriptInterface
    public void setLang(String lang, String backcall) {
        // Forwards [lang, backcall]; changing the locale and answering the page is left to the
        // RTC_LANG handler.
        if (converter != null) {
            Object[] objects = new Object[2];
            objects[0] = lang;
            objects[1] = backcall;
            ShellCallback handler = converter.handlers.get(RTC_LANG);
            if (handler != null) {
                handler.invoke(objects);
            }
        }

    }

    /**
     * [0] phone number, [1] callback name, for the SMS-code handler.
     */
    @JavascriptInterface
    public void sendSmsCode(String phoneNum, String backcall) {
        if (converter != null) {
            Object[] objects = new Object[2];
            objects[0] = phoneNum;
            objects[1] = backcall;
            ShellCallback handler = converter.handlers.get(RTC_SEND_SMS_CODE);
            if (handler != null) {
                handler.invoke(objects);
            }
        }

    }

    /**
     * Uses the RTC_SEND_SMS key, whose value differs from this method's name.
     */
    @JavascriptInterface
    public void sendMessage(String message, String backcall) {
        if (converter != null) {
            Object[] objects = new Object[2];
            objects[0] = message;
            objects[1] = backcall;
            ShellCallback handler = converter.handlers.get(RTC_SEND_SMS);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    @JavascriptInterface
    public void rtc3CWebOpenNativePage(String url, String navid) {
        LogFacade.debugWithTag(TAG, "rtc3CWebOpenNativePage " + url + " " + navid);
        // ActionThrottle is checked before the converter null check and keyed by navid with a 1000
        // ms window. Only when it reports false does the call reach the handler, so quick repeated
        // taps on the same navigation id open one page.
        if (ActionThrottle.isThrottled(navid, 1000L) == false) {
            if (converter != null) {
                Object[] objects = new Object[2];
                objects[0] = url;
                objects[1] = navid;
                ShellCallback handler = converter.handlers.get(RTC_OPEN_NATIVE_PAGE_3C);
                if (handler != null) {
                    handler.invoke(objects);
                }
            }
        }

    }

    @JavascriptInterface
    public void openNativePage(String url, String navid) {
        LogFacade.debugWithTag(TAG, "openNativePage " + url + " " + navid);
        // Same throttle as rtc3CWebOpenNativePage, and both keyed only by navid, so the two
        // methods also throttle each other when they share an id.
        if (ActionThrottle.isThrottled(navid, 1000L) == false) {
            if (converter != null) {
                Object[] objects = new Object[2];
                objects[0] = url;
                objects[1] = navid;
                ShellCallback handler = converter.handlers.get(RTC_OPEN_NATIVE_PAGE);
                if (handler != null) {
                    handler.invoke(objects);
                }
            }
        }

    }

    /**
     * Forwards [callBackContent, callback] to the share-file chooser handler.
     */
    @JavascriptInterface
    public void chooseShareFile(String callBackContent, String callback) {
        if (converter != null) {
            Object[] objects = new Object[2];
            objects[0] = callBackContent;
            objects[1] = callback;
            ShellCallback handler = converter.handlers.get(RTC_CHOOSE_SHARE_FILE);
            if (handler != null) {
                handler.invoke(objects);
            }
        }

    }

    /**
     * [0] filePath, [1] backCall, for the file-share handler.
     */
    @JavascriptInterface
    public void fileShareOn(String filePath, String backCall) {
        if (converter != null) {
            Object[] objects = new Object[2];
            objects[0] = filePath;
            objects[1] = backCall;
            ShellCallback handler = converter.handlers.get(RTC_FILE_SHARE_ON);
            if (handler != null) {
                handler.invoke(objects);
            }
        }

    }

    /**
     * Forwards the page's params string and callback name to the status handler.
     */
    @JavascriptInterface
    public void getStatus(String params, String callback) {
        if (converter != null) {
            Object[] objects = new Object[2];
            objects[0] = params;
            objects[1] = callback;
            ShellCallback handler = converter.handlers.get(RTC_GET_STATUS);
            if (handler != null) {
                handler.invoke(objects);
            }
        }

    }

    /**
     * Three close methods with near-identical names do different things: closeWebView calls the
     * converter directly, closeWeb finishes the hosting activity, and closeWebview goes through
     * the RTC_CLOSE_WEB handler.
     */
    @JavascriptInterface
    public void closeWebView() {
        if (converter != null) {
            converter.closeWebView();
        }

    }

    @JavascriptInterface
    public void closeWeb() {
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                RtcJsInterface jsInterface = (RtcJsInterface) listener;
                Activity activity = jsInterface.activity;
                // A null activity is skipped, so the call then has no effect.
                if(activity != null){
                    activity.finish();
                }
            }
        }
    }

    @JavascriptInterface
    public void closeWebview() {
        if (converter != null) {
            // Empty array: the close handler takes no arguments.
            Object[] objects = new Object[0];
            ShellCallback handler = converter.handlers.get(RTC_CLOSE_WEB);
            if (handler != null) {
                handler.invoke(objects);
            }
        }

    }

    /**
     * Routed through the AMTG_URL_LINK_DETECT key, not a key named after the method.
     */
    @JavascriptInterface
    public void startLinkRecord(String jsonString, String callback) {
        if (converter != null) {
            Object[] objects = new Object[2];
            objects[0] = jsonString;
            objects[1] = callback;
            ShellCallback handler = converter.handlers.get(AMTG_URL_LINK_DETECT);
            if (handler != null) {
                handler.invoke(objects);
            }
        }

    }

    @JavascriptInterface
    public void sendCommand(String commandParam, String backCall) {
        if (converter != null) {
            Object[] objects = new Object[2];
            objects[0] = commandParam;
            objects[1] = backCall;
            ShellCallback handler = converter.handlers.get(RTC_COMMAND);
            if (handler != null) {
                handler.invoke(objects);
            }
        }

    }

    /**
     * [0] liveId, [1] password; the password is passed on as a plain string.
     */
    @JavascriptInterface
    public void joinLive(String liveId, String password) {
        if (converter != null) {
            Object[] objects = new Object[2];
            objects[0] = liveId;
            objects[1] = password;
            ShellCallback handler = converter.handlers.get(RTC_JOIN_LIVE);
            if (handler != null) {
                handler.invoke(objects);
            }
        }

    }

    /**
     * Forwards the tab-expand parameters and callback name to the live-tab handler.
     */
    @JavascriptInterface
    public void onExpandTabContent(String expandTabParams, String backcall) {
        if (converter != null) {
            Object[] objects = new Object[2];
            objects[0] = expandTabParams;
            objects[1] = backcall;
            ShellCallback handler = converter.handlers.get(LIVE_ON_EXPAND_TAB_CONTENT);
            if (handler != null) {
                handler.invoke(objects);
            }
        }

    }

    /**
     * Counterpart of onExpandTabContent under LIVE_ON_CLOSE_TAB_CONTENT with the same two-slot
     * layout.
     */
    @JavascriptInterface
    public void onCloseTabContent(String backPreferenceParams, String callback) {
        if (converter != null) {
            Object[] objects = new Object[2];
            objects[0] = backPreferenceParams;
            objects[1] = callback;
            ShellCallback handler = converter.handlers.get(LIVE_ON_CLOSE_TAB_CONTENT);
            if (handler != null) {
                handler.invoke(objects);
            }
        }

    }

    /**
     * [0] params, [1] callback, for the handler that minimizes the web view.
     */
    @JavascriptInterface
    public void minimumWebView(String params, String callback) {
        if (converter != null) {
            Object[] objects = new Object[2];
            objects[0] = params;
            objects[1] = callback;
            ShellCallback handler = converter.handlers.get(MINIMUM_WEBVIEW);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    /**
     * Reads the single page-data entry written by saveLocalData and hands it to the page by
     * running a script that calls the named JavaScript function with the stored string.
     */
    @JavascriptInterface
    public void takeLocalData(String callbackName){
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                RtcJsInterface jsInterface = (RtcJsInterface) listener;
                // 以转义后的 JS 字符串字面量传入，避免存储内容被当作脚本执行
                String localData = EncryptedPrefs.InstanceHolder.instance.getDecryptedString("web_data_preference_key", "");
                // JSON.toJSONString turns the stored string into a quoted JavaScript string
                // literal, so abc becomes "abc". An empty store produces "", so the callback is
                // still called.
                String sendData = buildCallbackScript(callbackName, JSON.toJSONString(localData));
                WebView webView = jsInterface.webView;
                if(webView != null) {
                    // The script is posted to the WebView's own thread through EvalJsRunnable; a
                    // null webView means no callback is made.
                    webView.post(new EvalJsRunnable(jsInterface, sendData));
                }

            }
        }
    }

    /**
     * Builds a javascript: URL that walks a dotted callback path from window and calls the
     * function it reaches, with its parent object as this. For example, "ns.onData" calls
     * window.ns.onData with this set to window.ns, and a missing or non-function target does
     * nothing. argument must already be a JavaScript literal, since it is inserted as written.
     */
    private static String buildCallbackScript(String callbackName, String argument) {
        return "javascript:(function(n,a){var o=window,c=window,p=String(n).split('.');"
                + "for(var i=0;i<p.length;i++){c=o;o=o==null?undefined:o[p[i]];}"
                + "if(typeof o==='function'){o.call(c,a);}})("
                + JSON.toJSONString(callbackName) + "," + argument + ")";
    }

    @JavascriptInterface
    public void saveLocalData(String data, String callback){
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                RtcJsInterface jsInterface = (RtcJsInterface) listener;
                // Overwrites one fixed preference key shared by every page that calls this bridge;
                // the callback argument is not used, so the page gets no confirmation.
                EncryptedPrefs.InstanceHolder.instance.putString( "web_data_preference_key", data);
            }
        }
    }

    /**
     * Sends only the callback name to the RTC_ADDRESS handler.
     */
    @JavascriptInterface
    public void getMobileAddress(String backcall) {
        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = backcall;
            ShellCallback handler = converter.handlers.get(RTC_ADDRESS);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    @JavascriptInterface
    public void syncContact(String phones) {
        if (converter != null) {
            Object[] objects = new Object[2];
            objects[0] = phones;
            // The callback name is fixed here, so the page must define a global
            // syncContactCallback to receive the result.
            objects[1] = "syncContactCallback";
            ShellCallback handler = converter.handlers.get(RTC_CONTACTS_SYNC);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    /**
     * Forwards [contactList, rtcCallback] under RTC_CONTACTS.
     */
    @JavascriptInterface
    public void getContactsRTC(String contactList, String rtcCallback) {
        if (converter != null) {
            Object[] objects = new Object[2];
            objects[0] = contactList;
            objects[1] = rtcCallback;
            ShellCallback handler = converter.handlers.get(RTC_CONTACTS);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    @JavascriptInterface
    public void getContacts(int sessionId) {
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                RtcJsInterface jsInterface = (RtcJsInterface) listener;
            }
        }
    }

    @JavascriptInterface
    public void addToCalendar(final String title, final String location, final String startTime, final String endTime, final String setAlarm, final String descr, final String notes, final String callback){
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;
            }
        }

    }

    @JavascriptInterface
    public void deleteFromCalendar(String orderId, String calendarEvent){
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;
            }
        }
    }

    /**
     * Forwards the live event's info and callback name to the calendar handler.
     */
    @JavascriptInterface
    public void addLiveToNativeCalendar(String liveInfo, String callback){
        if (converter != null) {
            Object[] objects = new Object[2];
            objects[0] = liveInfo;
            objects[1] = callback;
            ShellCallback handler = converter.handlers.get(RTC_ADD_CALENDAR);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    /**
     * Same two-slot layout as addLiveToNativeCalendar, but under the meeting calendar key.
     */
    @JavascriptInterface
    public void addMeetingToNativeCalendar(String meetingInfo, String callback) {
        if (converter != null) {
            Object[] objects = new Object[2];
            objects[0] = meetingInfo;
            objects[1] = callback;
            ShellCallback handler = converter.handlers.get(RTC_ADD_MEETING_CALENDAR);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    /**
     * [0] document info, [1] callback, for the live-document upload handler.
     */
    @JavascriptInterface
    public void uploadLiveDocs(String docsInfo, String callback) {
        if (converter != null) {
            Object[] objects = new Object[2];
            objects[0] = docsInfo;
            objects[1] = callback;
            ShellCallback handler = converter.handlers.get(RTC_UPLOAD_LIVE_DOCUMENT);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    /**
     * This method and the ones after it up to getMuteStatus each send only a callback name, in
     * slot [0], to the call-control handler for their key.
     */
    @JavascriptInterface
    public void startHandsFree(String callback) {
        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = callback;
            ShellCallback handler = converter.handlers.get(HANDS_FREE);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    @JavascriptInterface
    public void stopHandsFree(String callback) {
        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = callback;
            ShellCallback handler = converter.handlers.get(STOP_HANDS_FREE);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    @JavascriptInterface
    public void getHandsFreeStatus(String callback) {
        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = callback;
            ShellCallback handler = converter.handlers.get(GET_HANDS_FREE_STATUS);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    @JavascriptInterface
    public void startMute(String callback) {
        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = callback;
            ShellCallback handler = converter.handlers.get(START_MUTE);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    @JavascriptInterface
    public void stopMute(String callback) {
        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = callback;
            ShellCallback handler = converter.handlers.get(STOP_MUTE);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    @JavascriptInterface
    public void makeCall(String jsonString, String memberId, String callback) {
        if (converter != null) {
            // [0] jsonString, [1] memberId, [2] callback; endCall sends only the member id, with
            // no callback slot.
            Object[] objects = new Object[3];
            objects[0] = jsonString;
            objects[1] = memberId;
            objects[2] = callback;
            ShellCallback handler = converter.handlers.get(MAKE_CALL);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    @JavascriptInterface
    public void endCall(String memberId) {
        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = memberId;
            ShellCallback handler = converter.handlers.get(END_CALL);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    @JavascriptInterface
    public void getPhoneCallStatus(String callback) {
        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = callback;
            ShellCallback handler = converter.handlers.get(PHONE_STATUS);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    @JavascriptInterface
    public void getPhoneCallVolume(String callback) {
        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = callback;
            ShellCallback handler = converter.handlers.get(PHONE_VOLUME);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    @JavascriptInterface
    public void getMuteStatus(String callback) {
        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = callback;
            ShellCallback handler = converter.handlers.get(GET_MUTE_STATUS);
            if (handler != null) {
                handler.invoke(objects);
            }
        }

    }

    /**
     * Forwards the page's params string, unparsed, as the only slot.
     */
    @JavascriptInterface
    public void onDownloadMeetingDigest(String params) {
        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = params;
            ShellCallback handler = converter.handlers.get(DOWNLOAD_MEETING_DIGEST);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    /**
     * Forwards the JSON string under TRANS_TO_PC; the method is spelled transToPC.
     */
    @JavascriptInterface
    public void transToPC(String jsonString) {
        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = jsonString;
            ShellCallback handler = converter.handlers.get(TRANS_TO_PC);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    /**
     * Sends the action JSON to the RTC_USER_ACTION_NEW handler, not the useraction method below.
     */
    @JavascriptInterface
    public void userActionNew(String jsonString) {
        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = jsonString;
            ShellCallback handler = converter.handlers.get(RTC_USER_ACTION_NEW);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    /**
     * 1. 开启sip注册
     */
    @JavascriptInterface
    public void sipRegister(String proxyId, String proxyPwd, String proxyHost,int proxyPort,String proxyProtocol,String extraInfo) {
        if (converter != null) {
            // Slots: [0] id, [1] password, [2] host, [3] port (boxed Integer), [4] protocol, [5]
            // extra info.
            Object[] objects = new Object[6];
            objects[0] = proxyId;
            objects[1] = proxyPwd;
            objects[2] = proxyHost;
            objects[3] = proxyPort;
            objects[4] = proxyProtocol;
            objects[5] = extraInfo;
            ShellCallback handler = converter.handlers.get(SIP_REGISTER);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    @JavascriptInterface
    public void sipCancel(String proxyId, String proxyHost,String localProxyHost,int localProxyPort,String localProxyProtocol,String extraInfo) {
        if (converter != null) {
            // Different from sipRegister: [1] is the remote host, [2] to [4] describe the local
            // proxy, and no password is sent.
            Object[] objects = new Object[6];
            objects[0] = proxyId;
            objects[1] = proxyHost;
            objects[2] = localProxyHost;
            objects[3] = localProxyPort;
            objects[4] = localProxyProtocol;
            objects[5] = extraInfo;
            ShellCallback handler = converter.handlers.get(SIP_CANCEL);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    @JavascriptInterface
    public void setW3cThemeRGBColor(String value) {
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                RtcJsInterface jsInterface = (RtcJsInterface) listener;
                if (jsInterface.activity != null && !TextUtils.isEmpty(value)) {
                    // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB". For example, "#FF0000"
                    // gives 0xFFFF0000. An unparseable string throws IllegalArgumentException out
                    // to the caller before any UI work is posted.
                    int themeColor = Color.parseColor(value);
                    // The parsed int goes to SetOrientationTask, which runs on the UI thread
                    // because it changes the activity's views.
                    jsInterface.activity.runOnUiThread(new SetOrientationTask(jsInterface,themeColor));
                }

            }

        }

    }

    @JavascriptInterface
    public void startRecord(String callBack) {
        // Logs the callback name at error level, then forwards it as the only slot.
        LogFacade.error( "startRecord: " + callBack);
        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = callBack;
            ShellCallback handler = converter.handlers.get(ALPT_START_RECORD);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    @JavascriptInterface
    public void chooseALPTFile(String callback) {
        // Same single-slot forwarding as startRecord, under ALPT_CHOOSE_FILE.
        LogFacade.error( "chooseALPTFile: " + callback);
        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = callback;
            ShellCallback handler = converter.handlers.get(ALPT_CHOOSE_FILE);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

      @JavascriptInterface
      public void clickBannertoEnableSlide(String callbackInfo) {
          if (converter != null) {
              ShellMarker listener = converter.listener;
              if (listener != null) {
                  RtcJsInterface jsInterface = (RtcJsInterface) listener;
                  LogFacade.errorWithTag("Web/RtcJSInterface", "clickBannertoEnableSlide: " + callbackInfo);
                  // A parse error here is not caught and goes back to the calling script, while
                  // null input parses to null and is skipped by the check below.
                  JSONObject paramsJsonObj = JSON.parseObject(callbackInfo);
                  if(paramsJsonObj != null){
                      // getBooleanValue returns false when "enableSlide" is absent, so a payload
                      // without the field posts a VisibilityFlag set to false.
                      boolean isSlideEnable= paramsJsonObj.getBooleanValue("enableSlide");
                      MessageChannel.getDefault().post(new VisibilityFlag(isSlideEnable));

                  }

              }

          }

      }

    @JavascriptInterface
    public void html_back() {
    }

    @JavascriptInterface
    public void html_exit() {
    }

    @JavascriptInterface
    public void showImgByNative(String objString) {
        if (converter != null) {
            Object[] objects = new Object[1];
            objects[0] = objString;
            // Forwards the page's image description string to the RTC_SHOW_IMG handler.
            ShellCallback handler = converter.handlers.get(RTC_SHOW_IMG);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    @JavascriptInterface
    public void hideKeyboard() {
        if (converter != null) {
            // Empty array: the handler takes no arguments.
            Object[] objects = new Object[0];
            ShellCallback handler = converter.handlers.get(HIDE_KEYBOARD);
            if (handler != null) {
                handler.invoke(objects);
            }
        }
    }

    /**
     * Unlike openwebview, the caller chooses hasBack and page here.
     */
    @JavascriptInterface
    public void openWebView(boolean hasBack,String url,String page){
        if (converter != null) {
            converter.openWebView(hasBack,url,page);
        }
    }

    @JavascriptInterface
    public void useraction(String params) {
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                JsBridgeBase jsInterface = (JsBridgeBase) listener;
            }
        }
    }

    @JavascriptInterface
    public void applyALPT(String inputInfo, String callback) {
        LogFacade.debug("applyALPT: " + inputInfo);
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                // The cast requires an RtcJsInterface listener even though only JsBridgeBase
                // members are used afterwards.
                JsBridgeBase jsInterface = (RtcJsInterface) listener;
                LogFacade.error("applyALPT: " + inputInfo);
                // The platform name decides the route: "wft" in any letter case opens the ALPT
                // screen in this app, and any other value opens an external app package instead.
                if ("wft".equalsIgnoreCase(RoomUtils.getPlatformName())) {
                    try {
                        JSONObject params = JSON.parseObject(inputInfo);
                        boolean isAuthAlice = params.getBooleanValue("isAuthAlice");
                        boolean isAuthAliceMeeting = params.getBooleanValue("isAuthAliceMeeting");
                        // The two flags are read from the payload but the navigator call takes
                        // only the activity; a parse failure is caught and logged.
                        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openAlptMain(jsInterface.activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogFacade.errorWithTag("Web/RtcJSInterface", "applyALPT catch exception");
                    }
                } else {
                    // This branch does not parse inputInfo.
                    CommonUtils.openApp(jsInterface.activity, "exampleinfo.android");
                }
            }
        }
    }

    @JavascriptInterface
    public void goToALPTDetail(String inputInfo, String callback) {
        LogFacade.debug("goToALPTDetail: " + inputInfo + " callback: " + callback);
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                RtcJsInterface jsInterface = (RtcJsInterface) listener;
                LogFacade.error( "goToALPTDetail: " + inputInfo);
                try {
                    JSONObject params = JSON.parseObject(inputInfo);
                    String fileId = params.getString("fileId");
                    // getIntValue returns 0 when "aviFileId" is absent, so the media screen opens
                    // with id 0.
                    int meetingId = params.getIntValue("aviFileId");
                    // Without a fileId, neither the callback nor the navigation happens.
                    if(!TextUtils.isEmpty(fileId)){
                        // The page is answered with code 0 before navigation starts, so it gets
                        // success even if opening the file later fails.
                        jsInterface.postCallbackResult(0, "", "", callback );
                        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openBoxMediaFile(jsInterface.activity,fileId, meetingId);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @JavascriptInterface
    public void goToAMTGDetail(String inputInfo, String callback) {
        LogFacade.debug("goToAMTGDetail: " + inputInfo + " callback: " + callback);
        if (converter != null) {
            ShellMarker listener = converter.listener;
            if (listener != null) {
                RtcJsInterface jsInterface = (RtcJsInterface) listener;
                LogFacade.error( "goToAMTGDetail: " + inputInfo);
                try {
                    JSONObject params = JSON.parseObject(inputInfo);
                    // Each missing field reads as 0, and the page's callback is still answered
                    // with code 0.
                    int bookId = params.getIntValue("amtgId");
                    int selectedItemId = params.getIntValue("relationId");
                    int from = params.getIntValue("relationType");
                    jsInterface.postCallbackResult(0, "", "", callback );
                    // The second and third navigator arguments are fixed at "" and -1. The ids
                    // from the payload fill the last three positions: book, selected item, then
                    // relation type.
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openBoxMedia(jsInterface.activity, "",-1,bookId,selectedItemId,from);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

}
