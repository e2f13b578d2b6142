/*
 * Chooses one of three player calls from the playback state when clicked: play() while playing,
 * resumePlayback() when less than a second remains, and pause() otherwise.
 */
package j.k.h.e.cacheplay;

import android.view.View;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.cache.LiveCachePlayFragment;

public final class CachePlayToggleClickListener implements View.OnClickListener {
    public final LiveCachePlayFragment fragment;

    public CachePlayToggleClickListener(LiveCachePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        W3CPlayerView playerView = fragment.playerView;
        if (playerView != null) {
            if (playerView.isPlaying()) {
                playerView.play();
            } else if (playerView.getDuration() - playerView.getCurrentPosition() < 1000L) {
                // less than a second left: start over from the beginning
                playerView.resumePlayback();
            } else {
                playerView.pause();
            }
        }
    }
}
