/*
 * Handles clicks on the landscape play/pause button, switching the button icon and driving the
 * fragment's player view. For on-demand playback, a pause requested within the last second hands
 * control to the fragment's player helper through release instead of pausing. Nothing happens if
 * the fragment has no player view.
 */
package app.live.player.fullscreen.listeners;

import android.view.View;
import android.widget.ImageView;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;

import app.live.R;
import app.live.detail.listener.PlayerCallback;

import kotlin.jvm.internal.Intrinsics;

public final class PlayPauseClickListener implements View.OnClickListener {

    public final LivePlayerFullScreenFragment fragment;
    public PlayPauseClickListener(LivePlayerFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The player's isPlaying state at click time decides which branch runs.
        W3CPlayerView playerView = fragment.playerView;
        if (playerView != null) {
            boolean isPlaying = playerView.isPlaying();
            if (isPlaying) {
                playerView.play();
                View root = fragment.getView();
                ImageView playButton = (ImageView) (root == null ? null : root.findViewById(R.id.iv_play_land));
                if (playButton != null) {
                    playButton.setImageResource(R.drawable.lib_live_ic_player_play);
                }
            } else {
                // In this branch the icon is set before the player call, so the icon changes even
                // when release is used instead of pause.
                View root = fragment.getView();
                ImageView playButton = (ImageView) (root == null ? null : root.findViewById(R.id.iv_play_land));
                if (playButton != null) {
                    playButton.setImageResource(R.drawable.lib_live_ic_player_pause);
                }

                // The remaining time is measured in the player's duration units. For example, a
                // duration of 60000 with position 59500 leaves 500, which is under 1000 and goes
                // to release. Position 58000 leaves 2000, which pauses.
                if (Intrinsics.areEqual(fragment.getPlayerSourceType(), "VOD")) {
                    // Less than a second left: let the player helper handle it instead of resuming
                    if (playerView.getDuration() - playerView.getCurrentPosition() < 1000L) {
                        PlayerCallback playerHelper = fragment.playerHelper;
                        if (playerHelper != null) {
                            playerHelper.release();
                        }
                    } else {
                        playerView.pause();
                    }
                } else {
                    playerView.pause();
                }
            }
        }
    }
}
