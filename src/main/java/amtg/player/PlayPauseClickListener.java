/*
 * Toggles playback of the full-screen activity's player on each click and swaps the landscape play
 * button's icon to match. The player's isPlaying state picks the branch. When the player is
 * stopped within a second of its end, the listener calls resumePlayback instead of pause.
 */
package amtg.player;

import android.view.View;
import android.widget.ImageView;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.amtg.fullscreen.AMTGVideoFullScreenActivity;

import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener responsible to play / pause, more see [AMTGVideoFullScreenActivity].
 */
public final class PlayPauseClickListener implements View.OnClickListener {

    public final AMTGVideoFullScreenActivity activity;

    public PlayPauseClickListener(AMTGVideoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        W3CPlayerView w3CPlayerView = activity.playerView;
        // With no player attached, the click does nothing, not even an icon change.
        if (w3CPlayerView != null) {
            if (w3CPlayerView.isPlaying()) {
                // W3CPlayerView's play() pauses and its pause() resumes
                w3CPlayerView.play();
                // The play icon is shown while paused. If the view lookup finds nothing, only the
                // playback changes.
                ImageView imageView = (ImageView) activity.findViewById(IdRes2.iv_play_land);
                if (imageView != null) {
                    imageView.setImageResource(DrawableRes2.lib_live_ic_player_play);
                }
            } else {
                // The pause icon is set before playback changes, whichever of the two calls
                // follows.
                ImageView imageView2 = (ImageView) activity.findViewById(IdRes2.iv_play_land);
                if (imageView2 != null) {
                    imageView2.setImageResource(DrawableRes2.lib_live_ic_player_pause);
                }
                // Less than a second left: play again instead of continuing
                long duration = w3CPlayerView.getDuration() - w3CPlayerView.getCurrentPosition();
                // Example: with a duration of 60000 ms and a position of 59500 ms, 500 remain,
                // which is below 1000, so resumePlayback runs. At position 30000, 30000 remain and
                // pause runs instead.
                if (duration < 1000) {
                    w3CPlayerView.resumePlayback();
                } else {
                    w3CPlayerView.pause();
                }
            }
        }
    }
}
