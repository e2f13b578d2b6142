/*
 * Runnable that hides the player fragment's bottom bar when run, so the hide can be posted or
 * delayed instead of done at once.
 */
package app.live.detail.listener;

import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;

public final class ViewRefreshTask implements Runnable {
    public final LivePlayerFragment fragment;

    public ViewRefreshTask(LivePlayerFragment livePlayerFragment) {
        this.fragment = livePlayerFragment;
    }

    @Override
    public final void run() {
        LivePlayerFragment livePlayerFragment = this.fragment;
        livePlayerFragment.hideBottomBar();
    }
}
