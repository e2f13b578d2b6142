/*
 * Pushes each non-null SortableItem emitted by an observed LiveData to the fragment's player as
 * its bitrate, using the item's rank.
 */
package app.live.detail.listener;

import androidx.lifecycle.Observer;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;

import app.player.core.SortableItem;

public final class BitrateChangeObserver implements Observer {


    public final  LivePlayerFragment fragment;

    public BitrateChangeObserver(LivePlayerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SortableItem it = (SortableItem)obj;
        if (it != null) {
            // Before the player view exists, changes are dropped rather than queued.
            if (this.fragment.playerView != null) {
                W3CPlayerView bitrate = this.fragment.playerView;
                bitrate.setBitrate(it.rank);
            }
        }
    }
}
