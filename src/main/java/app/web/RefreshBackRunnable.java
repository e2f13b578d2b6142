/*
 * Task that logs, then calls the page's global refreshWhenBack JavaScript function by loading a
 * javascript: URL into the fragment's webView, whichever page it holds at run time.
 */
package app.web;

import app.log.LogFacade;

import com.selmetix.lib.web.RtcWebFragment;

public final class RefreshBackRunnable implements Runnable {

    public final RtcWebFragment fragment;

    public RefreshBackRunnable(RtcWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LogFacade.d("RtcWebFragment", "refreshWhenBack");
        fragment.webView.loadUrl("javascript:window.refreshWhenBack()");
    }

}
