/*
 * A Runnable that hides the fragment's control bars when it runs, suited to being posted with a
 * delay on a view.
 */
package app.live.player.fullscreen.listeners;

import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;

public final class PendingActionRunnable implements Runnable {
    public final LivePlayerFullScreenFragment fragment;

    public PendingActionRunnable(LivePlayerFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.hideControlBars();
    }
}
