/*
 * When run, queues an action on the bridge's WebView for 2000 ms later, so it runs on that view's
 * UI thread.
 */
package app.rtc.webjs;

public final class DelayedFinishTask implements Runnable {

    public final RtcJsInterface bridge;

    public DelayedFinishTask(RtcJsInterface rtcJSinterface) {
        this.bridge = rtcJSinterface;
    }

    @Override
    public final void run() {
        RtcJsInterface rtcJSinterface = this.bridge;
        // The delayed action does nothing.
        rtcJSinterface.webView.postDelayed(() -> {
        }, 2000);
    }
}
