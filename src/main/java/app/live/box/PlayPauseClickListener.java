/*
 * Handles the play-control button on the live room player. The branch taken depends on isPlaying
 * and, when the player is not playing, on how many milliseconds remain between getCurrentPosition
 * and getDuration.
 */
package app.live.box;

import android.view.View;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.box.W3CBoxMediaBaseFragment;
import com.selmetix.midavex.live.box.W3CBoxMediaPlayControlFragment;

import j.k.h.e.o0.liveroom.LiveRoomView;

public final class PlayPauseClickListener implements View.OnClickListener {

    public final W3CBoxMediaPlayControlFragment fragment;

    public PlayPauseClickListener(W3CBoxMediaPlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        W3CBoxMediaBaseFragment fragment = this.fragment;
        LiveRoomView handle = fragment.getHandle();
        if (handle != null) {
            W3CPlayerView playerView = handle.getPlayerView();
            if (playerView != null) {
                if (playerView.isPlaying()) {
                    playerView.play();
                } else {
                    boolean nearEnd;
                    long duration = playerView.getDuration();
                    long position = playerView.getCurrentPosition();

                    // For example, duration 60000 and position 59500 give 500, which is below
                    // 1000, so the nearEnd branch runs; position 55000 gives 5000 and takes the
                    // other branch.
                    long diff = duration - position;

                    // less than a second left counts as finished
                    nearEnd = diff < 1000L;
                    if (nearEnd) {
                        playerView.resumePlayback();
                    } else {
                        playerView.pause();
                    }
                }
            }
        }
    }
}
