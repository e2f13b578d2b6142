/*
 * Handles taps on the player's play/pause control by reading the fragment's player view and its
 * current play state, then updating the portrait play icon and the player together. Each branch
 * changes the icon first and then makes its player call. For recorded (VOD) sources near the end,
 * the tap goes to the host controller instead of the player.
 */
package app.live.detail.listener;

import android.view.View;
import android.widget.ImageView;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;

import app.live.R;
import kotlin.jvm.internal.Intrinsics;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final LivePlayerFragment fragment;

    public PlayPauseClickListener(LivePlayerFragment livePlayerFragment) {
        this.fragment = livePlayerFragment;
    }

    @Override
    public final void onClick(View view) {
        LivePlayerFragment livePlayerFragment = this.fragment;
        W3CPlayerView w3CPlayerView = livePlayerFragment.playerView;
        // Nothing happens when the fragment has no player view.
        if (w3CPlayerView != null) {
            if (w3CPlayerView.isPlaying()) {
                w3CPlayerView.play();
                View view2 = livePlayerFragment.getView();
                ImageView imageView = (ImageView) (view2 == null ? null : view2.findViewById(R.id.iv_play_port));
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.lib_live_ic_player_play);
                    return;
                }
                return;
            }
            View view3 = livePlayerFragment.getView();
            ImageView imageView2 = (ImageView) (view3 == null ? null : view3.findViewById(R.id.iv_play_port));
            if (imageView2 != null) {
                imageView2.setImageResource(R.drawable.lib_live_ic_player_pause);
            }
            // Only the source type string "VOD" gets the end-of-recording check. Any other type,
            // "LIVE" included, goes straight to the player call below.
            if (Intrinsics.areEqual(livePlayerFragment.getPlayerSourceType(), "VOD")) {
                // Close to the end of the recording: let the host handle it instead of resuming
                if (w3CPlayerView.getDuration() - w3CPlayerView.getCurrentPosition() < 1000L) {
                    // Example: with a duration of 60000 ms and a position of 59500 ms, 500 ms
                    // remain, which is under the 1000 ms limit, so the host is released. At 58000
                    // ms the gap is 2000 ms and the player call runs instead. With no host
                    // controller, the tap does nothing more.
                    PlayerCallback playerCallback = livePlayerFragment.hostController;
                    if (playerCallback != null) {
                        playerCallback.release();
                        return;
                    }
                    return;
                }
                w3CPlayerView.pause();
                return;
            }
            w3CPlayerView.pause();
        }
    }
}
