/*
 * Observes the selected speed option. It applies the option's speed to the player view and updates
 * the landscape speed label to match.
 */
package app.live.player.fullscreen.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;

import app.live.nav.IdRes2;
import app.live.nav.StringResources;
import app.live.room.view.SpeedOption;

public final class SpeedChangeObserver implements Observer {
    public final LivePlayerFullScreenFragment fragment;

    public SpeedChangeObserver(LivePlayerFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        SpeedOption option = (SpeedOption) it;
        // A null option is ignored, and without a player view neither the speed nor the label
        // changes.
        if (option != null) {
            W3CPlayerView playerView = fragment.playerView;
            if (playerView != null) {
                playerView.setSpeed(option.speed);
                // Exactly 1.0 shows the fixed string resource instead of the option's own label.
                // For example, 1.0 shows the resource text, while 1.5 shows option.label.
                if (option.speed == 1.0F) {
                    View root = fragment.getView();
                    TextView speedText = (TextView) (root != null
                            ? root.findViewById(IdRes2.bottom_landscape_multiple) : null);
                    if (speedText != null) {
                        speedText.setText(StringResources.rtc_live_replay_multiple);
                    }
                } else {
                    String label = option.label;
                    // As in the other branch, the label is written only when both the fragment's
                    // view and the text view exist.
                    View root = fragment.getView();
                    TextView speedText = (TextView) (root != null
                            ? root.findViewById(IdRes2.bottom_landscape_multiple) : null);
                    if (speedText != null) {
                        speedText.setText(label);
                    }
                }
            }
        }
    }
}
