package app.rtc.webjs;

import app.log.LogFacade;

public final class EvalJsRunnable implements Runnable {

    public final RtcJsInterface bridge;

    public final String script;

    public EvalJsRunnable(RtcJsInterface rtcJSinterface, String str) {
        this.bridge = rtcJSinterface;
        this.script = str;
    }

    @Override
    public final void run() {
        JsBridgeBase jsBridgeBase = this.bridge;
        String str = this.script;
        if (!jsBridgeBase.activity.isFinishing()) {
            jsBridgeBase.webView.loadUrl(str);
            LogFacade.errorWithTag("Web/RtcJSInterface", "rtcJSinterface-cb: " + str);
        }
    }
}
