/*
 * Applies the speed of each observed option to the cache-play fragment's player view. The update
 * is skipped while the fragment has no player view.
 */
package j.k.h.e.cacheplay;

import androidx.lifecycle.Observer;

import app.live.room.view.SpeedOption;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.cache.LiveCachePlayFragment;

public final class CachePlaySpeedObserver implements Observer {
    public final LiveCachePlayFragment fragment;

    public CachePlaySpeedObserver(LiveCachePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // This is an unchecked cast; values are expected to be SpeedOption.
        SpeedOption option = (SpeedOption) obj;
        W3CPlayerView playerView = fragment.playerView;
        if (playerView != null) {
            playerView.setSpeed(option.speed);
        }
    }
}
