/*
 * Calls a named JavaScript function in the bridge's WebView with one single-quoted string
 * argument, by loading a javascript: URL.
 */
package app.rtc.webjs;

import app.util.AppUtils2;

public final class EvaluateJsRunnable implements Runnable
{
    public final JsBridge jsBridge;
    public final String callbackName;
    public final String jsonArg;

    public EvaluateJsRunnable(final JsBridge jsBridge, final String callbackName, final String jsonArg) {
        this.jsBridge = jsBridge;
        this.callbackName = callbackName;
        this.jsonArg = jsonArg;
    }

    @Override
    public final void run() {
        // Backslashes are doubled before quotes are escaped; in the reverse order the backslash
        // added for each quote would be doubled too. Example: a'b\c becomes a\'b\\c, and
        // cb('a\'b\\c') is loaded.
        final String escapedArg = this.jsonArg.replace("\\", "\\\\").replace("'", "\\'");
        this.jsBridge.webView.loadUrl(AppUtils2.joinFiveStrings("javascript:", this.callbackName, "('", escapedArg, "')"));
    }
}
