package j.k.h.e.roadshow;

import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * Runs with the result of a script evaluated in the page. Boolean.parseBoolean is false for null
 * and for any text other than "true", so those results also trigger the exit call.
 */
public final class LiveExitCallback implements ValueCallback {
    public final WebView webView;

    public LiveExitCallback(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(Object value) {
        WebView webView = this.webView;
        // The page did not handle the exit itself, so ask it to leave live creation
        if (!Boolean.parseBoolean((String) value)) {
            webView.evaluateJavascript("javascript:onSystemExitLiveCreate()", null);
        }
    }
}
