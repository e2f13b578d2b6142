/*
 * Reloads the given web view when run, and throws first if the view reference is null.
 */
package web.dialog;

import com.selmetix.lib.web.ui.W3CWebView;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadRunnable implements Runnable {
    public final W3CWebView webView;

    public ReloadRunnable(W3CWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(webView, "this$0");
        webView.reload();
    }
}
