/*
 * Task that logs, then runs window.scrollTopAndRefresh() in the fragment's webView through a
 * javascript: URL, affecting whatever page is loaded at run time.
 */
package app.web;

import app.log.LogFacade;

import com.selmetix.lib.web.RtcWebFragment;

public final class ScrollTopRunnable implements Runnable {

    public final RtcWebFragment fragment;

    public ScrollTopRunnable(RtcWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LogFacade.d("RtcWebFragment", "scrollTopAndRefresh");
        fragment.webView.loadUrl("javascript:window.scrollTopAndRefresh()");
    }
}
