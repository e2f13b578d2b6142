/*
 * Runnable wrapper that calls the player fragment's guest step-out display when run, so the call
 * can be posted or scheduled instead of made inline.
 */
package app.live.detail.listener;

import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;

public final class GuestStepOutTask implements Runnable {
    public final LivePlayerFragment fragment;

    public GuestStepOutTask(LivePlayerFragment livePlayerFragment) {
        this.fragment = livePlayerFragment;
    }

    @Override
    public final void run() {
        LivePlayerFragment livePlayerFragment = this.fragment;
        livePlayerFragment.showGuestStepOut();
    }
}
