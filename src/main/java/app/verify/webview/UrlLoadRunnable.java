/*
 * Task that loads the URL captured at construction into its WebView; UrlLoadPoster runs it on the
 * UI thread.
 */
package app.verify.webview;

import android.webkit.WebView;

public final class UrlLoadRunnable implements Runnable {
    public final WebView webView;
    public final String url;

    public UrlLoadRunnable(WebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void run() {
        webView.loadUrl(url);
    }
}
