/*
 * Applies an observed playback speed to the play fragment: the player gets the new rate, and the
 * speed button shows it, with a named label for normal speed. A null value changes nothing.
 */
package app.fm.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.fm.launch.FmResourceIds;
import app.fm.launch.StringResources;

import com.selmetix.lib.fm.main.W3CFmPlayFragment;
import com.selmetix.lib.player.W3CPlayerView;

public final class SpeedChangeObserver implements Observer {
    @Override
    public final void onChanged(Object data) {
        Float it = (Float) data;
        if (it != null) {
            float speed = it;
            W3CPlayerView playerView = fragment.playerView;
            if (playerView != null) {
                playerView.setSpeed(speed);
            }

            // The condition holds for any speed other than exactly 1.0. Float equality here is
            // exact, so 1.0000001 would still show as a number.
            if (false == (speed == 1.0F)) {
                View root = fragment.getView();
                TextView speedButton;
                if (root == null) {
                    speedButton = null;
                } else {
                    speedButton = root.findViewById(FmResourceIds.fm_pop_speed_btn);
                }

                if (speedButton != null) {
                    // The label is Float's toString plus "x"; for example, 1.5 gives "1.5x" and
                    // 2.0 gives "2.0x".
                    speedButton.setText(it + "x");
                }

            } else {
                View root = fragment.getView();
                TextView speedButton;
                if (root == null) {
                    speedButton = null;
                } else {
                    speedButton = root.findViewById(FmResourceIds.fm_pop_speed_btn);
                }

                if (speedButton != null) {
                    // At exactly 1.0 the button shows the lib_fm_speed_normal string resource
                    // instead of "1.0x".
                    speedButton.setText(StringResources.lib_fm_speed_normal);
                }
            }

        }
    }

    public SpeedChangeObserver(W3CFmPlayFragment fragment) {
        this.fragment = fragment;
    }

    public final W3CFmPlayFragment fragment;
}
