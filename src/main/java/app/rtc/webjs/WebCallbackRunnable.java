/*
 * Runnable that delivers a JSON payload to a named JavaScript function in the bridge's WebView and
 * logs the call. When run, it checks that the activity is still alive and serializes the payload.
 * It escapes the payload with quoteForJsString so it fits inside a single-quoted JS string, loads
 * the resulting javascript: URL, then logs the payload without that escaping.
 */
package app.rtc.webjs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.log.LogFacade;
import app.util.AppUtils2;

public final class WebCallbackRunnable implements Runnable {

    public final RtcJsInterface bridge;

    public final String callbackName;

    public final JSONObject payload;

    public WebCallbackRunnable(RtcJsInterface rtcJSinterface, String callbackName, JSONObject payload) {
        this.bridge = rtcJSinterface;
        this.callbackName = callbackName;
        this.payload = payload;
    }

    public final void run() {
        JsBridgeBase jsBridgeBase = this.bridge;
        String callbackName = this.callbackName;
        JSON json = this.payload;
        // A finishing activity skips both the load and the log.
        if (!jsBridgeBase.activity.isFinishing()) {
            jsBridgeBase.webView.loadUrl(AppUtils2.concatThreeStrings("javascript:", callbackName, "('").append(quoteForJsString(json.toJSONString())).append("')").toString());
            StringBuilder builder = new StringBuilder();
            builder.append("rtcJSinterface-cb:");
            AppUtils2.appendFourStrings(builder, callbackName, "/javascript:", callbackName, "('");
            LogFacade.errorWithTag("Web/RtcJSInterface", builder.append(json.toString()).append("')").toString());
        }
    }

    private static String quoteForJsString(String value) {
        // The extra 16 characters leave room for a few escapes before the builder has to grow.
        StringBuilder out = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': out.append("\\\\"); break;
                case '\'': out.append("\\'"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\u2028': out.append("\\u2028"); break;
                case '\u2029': out.append("\\u2029"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
