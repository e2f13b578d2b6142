/*
 * Handles the fullscreen play/pause button: it checks whether the player is playing, calls into
 * the player and swaps the button icon between the play and pause images.
 */
package app.live.cache.detail.listeners;

import android.view.View;
import android.widget.ImageView;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.cache.detail.LiveCachePlayFullscreenActivity;

import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;

/** 播放/暂停按钮点击 */
public final class PlayPauseClickListener implements View.OnClickListener {

    public final LiveCachePlayFullscreenActivity activity;

    public PlayPauseClickListener(LiveCachePlayFullscreenActivity activity_) {
        this.activity = activity_;
    }

    @Override
    public final void onClick(View view) {
        W3CPlayerView playerView = activity.playerView;
        // Without a player view the tap does nothing, not even an icon change.
        if (playerView != null) {
            if (playerView.isPlaying()) {
                playerView.play();
                ImageView playButton = (ImageView) activity.findViewById(IdRes2.iv_play_land);
                if (playButton != null) {
                    playButton.setImageResource(DrawableRes2.lib_live_ic_player_play);
                }
            } else {
                ImageView playButton = (ImageView) activity.findViewById(IdRes2.iv_play_land);
                if (playButton != null) {
                    playButton.setImageResource(DrawableRes2.lib_live_ic_player_pause);
                }
                // 距结尾不足 1 秒时从头播放，否则继续播放
                if (playerView.getDuration() - playerView.getCurrentPosition() < 1000L) {
                    playerView.resumePlayback();
                } else {
                    playerView.pause();
                }
            }
        }
    }
}
