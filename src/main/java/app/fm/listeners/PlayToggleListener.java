/*
 * Handles the play button of the play fragment according to the player's state. When the player
 * reports playing, play() is called and the button shows the push_play drawable. Otherwise, if a
 * program is loaded and the duration is non-zero or unknown, the player either restarts near the
 * end or pauses. With no program or a zero duration, the first entry of sortedPrograms becomes the
 * current program. Every path through the non-playing branch ends with the button showing
 * push_pause.
 */
package app.fm.listeners;

import android.view.View;
import android.widget.ImageView;

import app.fm.launch.DrawableResources;
import app.fm.launch.FmResourceIds;

import com.selmetix.lib.fm.api.data.W3CFmVodProgram;
import com.selmetix.lib.fm.main.W3CFmPlayFragment;
import com.selmetix.lib.player.W3CPlayerView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlayToggleListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        W3CPlayerView playerView = fragment.playerView;
        // playing stays null when there is no player view, and areEqual treats null as not
        // playing.
        Boolean playing;
        if (playerView == null) {
            playing = null;
        } else {
            playing = playerView.isPlaying();
        }

        if (Intrinsics.areEqual(playing, Boolean.TRUE)) {
            playerView = fragment.playerView;
            if (playerView != null) {
                playerView.play();
            }

            View root = fragment.getView();
            ImageView playButton;
            if (root == null) {
                playButton = null;
            } else {
                playButton = root.findViewById(FmResourceIds.video_playBtn);
            }

            if (playButton != null) {
                playButton.setImageResource(DrawableResources.lib_fm_push_play);
            }

        } else {
            // The labelled block lets each player action break out to the shared icon update below
            // instead of repeating that update.
            toggle: {
                if (fragment.program != null) {
                    playerView = fragment.playerView;
                    // A null duration (no player) takes the same branch as a non-zero one and then
                    // leaves at the player null check.
                    Long duration;
                    if (playerView == null) {
                        duration = null;
                    } else {
                        duration = playerView.getDuration();
                    }

                    // 时长为0时重新从列表选取节目
                    if (duration == null || duration != 0L) {
                        playerView = fragment.playerView;
                        if (playerView == null) {
                            break toggle;
                        }

                        // 已接近结尾时从头播放
                        if (playerView.getDuration() - playerView.getCurrentPosition() < 1000L) {
                            // Example: a duration of 60000 ms and a position of 59500 ms leave 500
                            // ms, which is under the 1000 ms threshold, so resumePlayback runs
                            // instead of pause.
                            playerView.resumePlayback();
                            break toggle;
                        }

                        playerView.pause();
                        break toggle;
                    }
                }

                // Reached only when no program is set or the duration is exactly 0. A null list or
                // a null result from firstOrNull leaves the selection unchanged.
                List<W3CFmVodProgram> programs = fragment.getViewModel().sortedPrograms.getValue();
                if (programs != null) {
                    W3CFmVodProgram program = CollectionsKt.firstOrNull(programs);
                    if (program != null) {
                        fragment.getViewModel().setCurrentProgram(program);
                    }
                }
            }

            View root = fragment.getView();
            ImageView playButton;
            if (root == null) {
                playButton = null;
            } else {
                playButton = root.findViewById(FmResourceIds.video_playBtn);
            }

            if (playButton != null) {
                playButton.setImageResource(DrawableResources.lib_fm_push_pause);
            }

        }
    }

    public PlayToggleListener(W3CFmPlayFragment fragment) {
        this.fragment = fragment;
    }

    public final W3CFmPlayFragment fragment;

}
