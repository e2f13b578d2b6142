/*
 * Runs a script in the bridge's WebView by loading it as a URL, then logs the script under the web
 * bridge tag.
 */
package app.rtc.webjs;

import app.log.LogFacade;

public final class EvalJsRunnable implements Runnable {

    public final RtcJsInterface bridge;

    public final String script;

    public EvalJsRunnable(RtcJsInterface rtcJSinterface, String script) {
        this.bridge = rtcJSinterface;
        this.script = script;
    }

    @Override
    public final void run() {
        JsBridgeBase jsBridgeBase = this.bridge;
        String script = this.script;
        // While the activity is finishing, the script is dropped and not retried.
        if (!jsBridgeBase.activity.isFinishing()) {
            jsBridgeBase.webView.loadUrl(script);
            LogFacade.errorWithTag("Web/RtcJSInterface", "rtcJSinterface-cb: " + script);
        }
    }
}
