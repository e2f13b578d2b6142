/*
 * Object exposed to page JavaScript, whose annotated methods reach the host activity through
 * listener. That listener must be set, and must be a JsBridgeBase or an RtcJsInterface, before any
 * call here does anything.
 */
package app.rtc.webjs;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Objects;

import app.common.CommonUtils;
import shell.bridge.ShellCallback;
import shell.bridge.ShellMarker;

public class JsBridge {
    public ShellMarker listener;

    public HashMap<String, ShellCallback> handlers = new HashMap<>();

    public WebView webView;

    public JsBridge(WebView webView2) {
        webView = webView2;
    }

    @JavascriptInterface
    public void closeWebView() {
        // A null listener makes the call a no-op, and a listener of another type throws
        // ClassCastException.
        if (listener != null) {
            RtcJsInterface rtcInterface = (RtcJsInterface) listener;
            if (rtcInterface.activity != null) {
                // Closing is done as a back press, so the activity's own back handling decides
                // what happens.
                rtcInterface.activity.onBackPressed();
            }
        }
    }

    @JavascriptInterface
    public void openWebView(boolean shouldFinish, String url, String title) {
        if (listener != null) {
            // Only requires the listener to be a JsBridgeBase; nothing is opened.
            Objects.requireNonNull((JsBridgeBase) listener);
        }
    }

    public void reset() {

    }

    public void openExternalUrl(String url) {
        // Has no @JavascriptInterface annotation, so page script cannot call this directly.
        if (listener != null) {
            JsBridgeBase jsBridgeBase = (JsBridgeBase) listener;
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            // The URL is opened only if some app can handle an intent with this data; otherwise
            // nothing happens.
            if (CommonUtils.canHandleIntent(jsBridgeBase.activity, intent)) {
                Intent viewIntent = new Intent();
                viewIntent.setData(Uri.parse(url));
                jsBridgeBase.activity.startActivity(viewIntent);
            }
        }
    }
}
