/*
 * Task that logs, then invokes window.refreshHot() in the fragment's webView via a javascript:
 * URL, acting on the page loaded when it runs.
 */
package app.web;

import app.log.LogFacade;

import com.selmetix.lib.web.RtcWebFragment;

public final class RefreshHotRunnable implements Runnable {

    public final RtcWebFragment fragment;

    public RefreshHotRunnable(RtcWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LogFacade.d("RtcWebFragment", " refreshHomeHot ");
        fragment.webView.loadUrl("javascript:window.refreshHot()");
    }
}
