/*
 * Reacts to a new current program in the play fragment. Only when its id differs from the
 * fragment's stored program does it store the program, start the player on an address chosen by
 * type, and reset the start and end time labels to 00:00:00. A null value, or a program with the
 * same id, does nothing.
 */
package app.fm.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.fm.launch.FmResourceIds;

import com.selmetix.lib.fm.api.data.W3CFmVodProgram;
import com.selmetix.lib.fm.main.W3CFmPlayFragment;
import com.selmetix.lib.player.W3CPlayerView;

/**
 * 播放内容变化监听者
 */
public final class ProgramChangeObserver implements Observer {
    @Override
    public final void onChanged(Object data) {
        final W3CFmVodProgram program = (W3CFmVodProgram) data;
        if (program != null) {
            W3CFmVodProgram current = fragment.program;
            Integer currendId;
            if (current == null) {
                currendId = null;
            } else {
                currendId = current.id;
            }
            int newId = program.id;
            // Ids are compared rather than objects, so a re-posted program with the same id does
            // not restart playback.
            if (currendId == null || currendId.intValue() != newId) {
                fragment.program = program;
                // Type 0 plays playAddress; any other type value plays downloadAddress.
                if (program.type == 0) {
                    W3CPlayerView playerView = fragment.playerView;
                    if (playerView != null) {
                        playerView.playUrl(program.playAddress);
                    }
                } else {
                    W3CPlayerView playerView = fragment.playerView;
                    if (playerView != null) {
                        playerView.playUrl(program.downloadAddress);
                    }
                }

                // Each label is looked up again from getView(), and a missing view or label skips
                // only that one reset.
                View root = fragment.getView();
                TextView startTime;
                if (root == null) {
                    startTime = null;
                } else {
                    startTime = root.findViewById(FmResourceIds.audio_start_time);
                }

                if (startTime != null) {
                    startTime.setText("00:00:00");
                }

                root = fragment.getView();
                TextView endTime;
                if (root == null) {
                    endTime = null;
                } else {
                    endTime = root.findViewById(FmResourceIds.audio_end_time);
                }

                if (endTime != null) {
                    endTime.setText("00:00:00");
                }

            }
        }
    }

    public ProgramChangeObserver(W3CFmPlayFragment fragment) {
        this.fragment = fragment;
    }

    public final W3CFmPlayFragment fragment;
}
