/*
 * Toggles the fullscreen player's lock state on each tap. It keeps the activity flag, the lock
 * icon and the player view's own flag in agreement, then cancels any pending auto-hide of the
 * controls.
 */
package app.live.cache.detail.listeners;

import android.view.View;
import android.widget.ImageView;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.cache.detail.LiveCachePlayFullscreenActivity;

import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;

/** 横屏锁定按钮点击 */
public final class LandscapeLockClickListener implements View.OnClickListener {

    public final LiveCachePlayFullscreenActivity activity;

    public LandscapeLockClickListener(LiveCachePlayFullscreenActivity activity_) {
        this.activity = activity_;
    }

    @Override
    public final void onClick(View view) {
        activity.locked = !activity.locked;
        ImageView lockButton = (ImageView) activity.findViewById(IdRes2.landscape_lock);
        if (lockButton != null) {
            lockButton.setImageResource(activity.locked
                    ? DrawableRes2.lib_live_layerlist_lock
                    : DrawableRes2.lib_live_layerlist_unlock);
        }
        W3CPlayerView playerView = activity.playerView;
        if (playerView != null) {
            playerView.locked = activity.locked;
        }
        // Clearing the flag together with removing the queued hide task keeps the two in step, so
        // after a lock change the controls stay visible until a new hide is scheduled.
        activity.hideScheduled = false;
        activity.handler.removeCallbacks(activity.hideControlsTask);
    }
}
