/*
 * Calls the page's window.shareApp() in the given fragment's WebView when run; post it to the main
 * thread, because WebView calls must happen there.
 */
package app.web;

import com.selmetix.lib.web.RtcWebFragment;

public class ShareAppRunnable implements Runnable {
    public final RtcWebFragment fragment;

    public ShareAppRunnable(RtcWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.webView.loadUrl("javascript:window.shareApp()");
    }
}
