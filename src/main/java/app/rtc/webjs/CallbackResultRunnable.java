/*
 * Runnable that delivers a JSON result to a named JavaScript function in the bridge's WebView by
 * loading a javascript: URL, then logs the call. It holds the bridge, the function name and the
 * result, and does its work only when run.
 */
package app.rtc.webjs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.log.LogFacade;
import app.util.AppUtils2;

public final class CallbackResultRunnable implements Runnable
{
    public final RtcJsInterface rtcInterface;
    public final String callbackName;
    public final JSONObject result;

    public CallbackResultRunnable(final RtcJsInterface rtcInterface, final String callbackName, final JSONObject result) {
        this.rtcInterface = rtcInterface;
        this.callbackName = callbackName;
        this.result = result;
    }

    @Override
    public final void run() {
        final RtcJsInterface rtcInterface = this.rtcInterface;
        final String callbackName = this.callbackName;
        final JSON result = this.result;
        // Once the activity is finishing, the result is dropped, so nothing is loaded into a
        // WebView that is being torn down.
        if (!rtcInterface.activity.isFinishing()) {
            // keep the payload inside the single-quoted JS string literal
            final String payload = result.toString().replace("\\", "\\\\").replace("'", "\\'");
            // Example: callbackName cb and result {"n":"it's"} give
            // javascript:cb('{"n":"it\'s"}'). Backslashes are doubled before quotes are escaped,
            // so the backslashes added for quotes are not doubled again.
            rtcInterface.webView.loadUrl(AppUtils2.concatThreeStrings("javascript:", callbackName, "('").append(payload).append("')").toString());
            final StringBuilder builder = new StringBuilder("callWebCalback rtcJSinterface-cb:");
            AppUtils2.appendFourStrings(builder, callbackName, "/javascript:", callbackName, "('");
            // The log line carries the result text without the escaping used for the page.
            LogFacade.errorWithTag("Web/RtcJSInterface", builder.append(result.toString()).append("')").toString());
        }
    }
}
