/*
 * Static fallbacks for WebChromeListener callbacks; every one ignores its arguments, including the
 * listener.
 */
package app.web.callback;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

// Default no-op implementations for WebChromeListener callbacks.
public final class WebChromeDispatch {
    public static boolean dispatchFileChooser(WebChromeListener listener, WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // false means the chooser was not shown, so the WebView will not wait for a value from
        // filePathCallback.
        return false;
    }

    public static void dispatchTitle(WebChromeListener listener, WebView webView, String title) {
    }

    public static void dispatchScroll(WebChromeListener listener, int newX, int newY, int oldX, int oldY) {
    }

    public static void dispatchProgress(WebChromeListener listener, WebView webView, int progress) {
    }

    public static boolean dispatchUrlLoading(WebChromeListener listener, WebView webView, String url) {
        // false leaves the URL for the WebView to load normally.
        return false;
    }
}
