/*
 * Reloads the web view hosted by the mine fragment when run, and does nothing unless the fragment
 * is added and its content child is a web fragment with a web view.
 */
package app.home;

import app.live.nav.IdRes2;

import androidx.fragment.app.Fragment;

import com.selmetix.lib.web.RtcWebFragment;
import com.selmetix.lib.web.ui.W3CWebView;

public final class WebReloadRunnable implements Runnable {
    public final MineFragment fragment;

    public WebReloadRunnable(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void run() {
        // isAdded is checked first because getChildFragmentManager throws once the fragment is no
        // longer attached to a host.
        if (fragment.isAdded()) {
            Fragment child = fragment.getChildFragmentManager().findFragmentById(IdRes2.content);
            if (child instanceof RtcWebFragment) {
                W3CWebView webView = ((RtcWebFragment) child).webView;
                if (webView != null) {
                    webView.reload();
                }
            }
        }
    }
}
