/*
 * Observes speed selections and applies each non-null option's speed to the top player fragment's
 * player view. Null values are ignored, and so is any change that arrives while the fragment has
 * no player view.
 */
package app.live.box;

import androidx.lifecycle.Observer;

import app.live.room.view.SpeedOption;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.box.W3CBoxMediaTopPlayerFragment;

public final class TopPlayerSpeedObserver implements Observer {
    public final W3CBoxMediaTopPlayerFragment fragment;

    public TopPlayerSpeedObserver(W3CBoxMediaTopPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // This is an unchecked cast, so a value of any other type throws ClassCastException here.
        SpeedOption option = (SpeedOption) obj;
        if (option != null) {
            W3CPlayerView playerView = fragment.getPlayerView();
            if (playerView != null) {
                playerView.setSpeed(option.speed);
            }
        }
    }
}
