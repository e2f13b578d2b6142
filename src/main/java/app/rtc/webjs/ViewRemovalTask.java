/*
 * Tears down the bridge's WebView and then finishes its activity.
 */
package app.rtc.webjs;

import android.view.ViewGroup;

public final class ViewRemovalTask implements Runnable {

    public final JsBridgeBase host;

    public ViewRemovalTask(JsBridgeBase jsBridgeBase) {
        this.host = jsBridgeBase;
    }

    @Override
    public final void run() {
        JsBridgeBase jsBridgeBase = this.host;
        // The WebView is detached from its parent before destroy(), as the platform expects.
        // Without a ViewGroup parent it is neither removed nor destroyed, but the activity still
        // finishes.
        if (jsBridgeBase.webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) jsBridgeBase.webView.getParent()).removeView(jsBridgeBase.webView);
            jsBridgeBase.webView.destroy();
        }
        jsBridgeBase.activity.finish();
    }
}
