/*
 * Handles the landscape lock button. It flips the fragment's controlsHidden flag and passes the
 * new value to the player view as its lock state. It then shows the control bars, restarts the
 * delayed hide while playback runs, and swaps the lock icon. All of it depends on playerHelper:
 * when that is null, a click changes nothing, not even the lock.
 */
package app.live.player.fullscreen.listeners;

import android.view.View;
import android.widget.ImageView;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;

import java.util.Collections;

import app.live.detail.listener.PlayerCallback;
import app.live.nav.IdRes2;
import app.live.nav.DrawableRes2;

public final class LandscapeLockClickListener implements View.OnClickListener {
    public final LivePlayerFullScreenFragment fragment;

    public LandscapeLockClickListener(LivePlayerFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        PlayerCallback callback = fragment.playerHelper;
        if (callback != null) {
            callback.reportEvent("922603190165",
                    Collections.singletonMap("Page", "\u8def\u6f14-\u64ad\u653e-\u6a2a\u5c4f-\u9501\u5c4f"));
            // Toggles the flag and captures the new value in one step; for example, false becomes
            // true, so the player is locked and the lock icon is shown below.
            boolean locked = fragment.controlsHidden = !fragment.controlsHidden;
            W3CPlayerView playerView = fragment.playerView;
            if (playerView != null) {
                playerView.locked = locked;
            }
            View root = fragment.getView();
            if (root != null) {
                // Cancels any earlier hide so it cannot fire before the new three-second window;
                // when paused, the bars then stay visible.
                root.removeCallbacks(fragment.hideBarRunnable);
            }
            fragment.showControlBars();
            W3CPlayerView player = fragment.playerView;
            // While playing, schedule the pending action again after three seconds.
            if (player != null && player.isPlaying()) {
                View delayedRoot = fragment.getView();
                if (delayedRoot != null) {
                    delayedRoot.postDelayed(fragment.hideBarRunnable, 3000L);
                }
            }
            View iconRoot = fragment.getView();
            ImageView lockIcon = (ImageView) (iconRoot != null ? iconRoot.findViewById(IdRes2.landscape_lock) : null);
            if (lockIcon != null) {
                // The icon follows the flag just toggled.
                lockIcon.setImageResource(fragment.controlsHidden ? DrawableRes2.lib_live_layerlist_lock
                        : DrawableRes2.lib_live_layerlist_unlock);
            }
        }
    }
}
