/*
 * Applies each selected quality item to the fullscreen player. It updates the landscape resolution
 * label and then passes the item's rank to the player as its bitrate. Updates are ignored when the
 * item is null or the fragment has no player view.
 */
package app.live.player.fullscreen.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;

import app.live.R;
import app.player.core.SortableItem;

/**
 * 画质切换监听
 *
 * Note: app.live.player.fullscreen.listeners#ResolutionObserver
 *
 */
public final class ResolutionObserver implements Observer<SortableItem> {

    public final LivePlayerFullScreenFragment fragment;
    public ResolutionObserver(LivePlayerFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(SortableItem it) {
        if (it != null) {
            W3CPlayerView player = fragment.playerView;
            if (player != null) {
                // A rank of -1 is shown with the live_player_quality_ai string instead of the
                // item's label. Any other rank shows the item's own label text.
                if (it.rank != -1) {
                    View root = fragment.getView();
                    TextView resolution = (TextView) (root == null ? null : root.findViewById(R.id.bottom_landscape_resolution));
                    if (resolution != null) {
                        resolution.setText(it.label);
                    }
                } else {
                    View root = fragment.getView();
                    TextView resolution = (TextView) (root == null ? null : root.findViewById(R.id.bottom_landscape_resolution));
                    if (resolution != null) {
                        resolution.setText(R.string.live_player_quality_ai);
                    }
                }

                // The bitrate is set for every item, including rank -1, after the label update.
                // This happens even when the label view is missing.
                player.setBitrate(it.rank);
            }
        }
    }
}
