/*
 * Switches the app between sites at the page's request. It reads a "site" value from JSON, saves
 * it through SiteConfig and relaunches the app. The literal argument "undefined" means toggle, and
 * that path is rate-limited through the bridge's shared lastCallTime.
 */
package app.rtc.webjs;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;

import app.common.CommonUtils;
import app.log.LogFacade;
import app.site.config.SiteConfig;
import app.util.AppUtils2;
import shell.bridge.ShellCallback;

public final class SetDeviceHandler implements ShellCallback {

    public final RtcJsInterface bridge;

    public SetDeviceHandler(RtcJsInterface rtcJSinterface) {
        this.bridge = rtcJSinterface;
    }

    @Override
    public final void invoke(Object[] objArr) {
        RtcJsInterface rtcJSinterface = this.bridge;
        if (objArr != null && objArr.length >= 2) {
            String param = (String) objArr[0];
            LogFacade.errorWithTag("Web/RtcJSInterface", "mSetDevice param:" + param);
            if ("undefined".equals(param)) {
                // Ignore repeated requests within 500 ms
                if (System.currentTimeMillis() - rtcJSinterface.lastCallTime < 500L) {
                    return;
                }
                // The timestamp is updated only on an accepted toggle. So a call at t=1000
                // followed by one at t=1300 is dropped (300 < 500), and the window still counts
                // from 1000.
                rtcJSinterface.lastCallTime = System.currentTimeMillis();
                StringBuilder currentLineBuilder = AppUtils2.newBuilderWith("{\"site\":\"");
                // The replacement JSON names the other site: "dev" when SiteConfig.isMain() is
                // true, otherwise "main".
                param = AppUtils2.appendTwoStrings(currentLineBuilder, SiteConfig.isMain() ? "dev" : "main", "\"}");
            }
            String callbackId = (String) objArr[1];
            JSONObject json = CommonUtils.parseJsonObject(param);
            if (json != null) {
                String string = (String) json.get("site");
                if (!TextUtils.isEmpty(string)) {
                    // The success reply is posted before the site is saved and the app relaunched;
                    // an unparsable param, or a missing or empty site, gets no reply.
                    rtcJSinterface.postCallbackResult(0, "setDevice success", "", callbackId);
                    SiteConfig.saveSite(string);
                    AppUtils.relaunchApp();
                }
            }
        }
    }
}
