/*
 * Looks up the verify URL and hands a UrlLoadRunnable to the UI thread, since WebView calls must
 * run on the thread that created the view.
 */
package app.verify.webview;

import android.os.HandlerThread;
import android.webkit.WebView;

import com.blankj.utilcode.util.ThreadUtils;

import app.store.TaskExecutor;

public final class UrlLoadPoster implements Runnable {
    public final WebView webView;

    public UrlLoadPoster(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        // The URL is read on whatever thread runs this task, before the load is posted.
        String url = WebViewHelper.getVerifyUrl();
        UrlLoadRunnable loader = new UrlLoadRunnable(webView, url);
        // reading the field makes sure TaskExecutor is initialised
        HandlerThread handlerThread = TaskExecutor.handlerThread;
        ThreadUtils.runOnUiThread(loader);
    }
}
