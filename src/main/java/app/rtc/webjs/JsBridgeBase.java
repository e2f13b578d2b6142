/*
 * Base for WebView bridges. It keeps the host activity and WebView, and at construction it builds
 * a single map of common request parameters from the room, device and app details.
 */
package app.rtc.webjs;

import android.app.Activity;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import app.common.CommonUtils;
import midavex.api.RoomUtils;
import app.util.AppUtils2;
import shell.bridge.ShellDelegate;

import java.util.HashMap;
import java.util.Map;

public abstract class JsBridgeBase extends ShellDelegate
{
    /**
     * The values are read once, in the constructor, so later changes to the room key, user id or
     * app details do not reach this map.
     */
    public Map<String, String> commonParams;
    public final Activity activity;
    public final WebView webView;

    public JsBridgeBase(final Activity activity, final WebView webView) {
        this.commonParams = new HashMap<String, String>();
        this.activity = activity;
        this.webView = webView;
        this.commonParams.put("mobile", RoomUtils.getRoomKey());
        this.commonParams.put("userid", String.valueOf(RoomUtils.getStatusCode()));
        // devicetoken, appversion and softtype are stored with literal double quotes around them;
        // for example, version 1.2 is stored as "1.2" with the quotes. mobile, userid and
        // sessionid are stored bare.
        this.commonParams.put("devicetoken", AppUtils2.newBuilderWith("\"").append(AppUtils2.getDeviceId(activity)).append("\"").toString());
        this.commonParams.put("appversion", AppUtils2.newBuilderWith("\"").append(AppUtils.getAppVersionName()).append("\"").toString());
        this.commonParams.put("softtype", AppUtils2.newBuilderWith("\"").append(Utils.getApp().getPackageName()).append("\"").toString());
        // This literal already carries its own quotes, in line with the quoted entries above.
        this.commonParams.put("clienttype", "\"310\"");
        this.commonParams.put("sessionid", RoomUtils.getUserId());
    }
}
