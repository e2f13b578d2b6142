/*
 * Callback interface through which a WebView's progress, title, scroll, file-chooser and
 * URL-loading events reach a listener, which also supplies its WebView.
 */
package app.web.callback;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface WebChromeListener {
    void onProgressChanged(WebView webView, int i);

    void onReceivedTitle(WebView webView, String str);

    void onScrollChanged(int newX, int newY, int oldX, int oldY);

    /**
     * Returning true obliges the implementer to call filePathCallback later, passing null to
     * cancel.
     */
    boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    boolean shouldOverrideUrlLoading2(WebView webView, String str);

    WebView getWebView();
}
