/*
 * Pushes a new chapter list into the fullscreen player's seek bar each time the observed list
 * changes, so chapter marks follow the data. A null or empty list is ignored, so the seek bar
 * keeps its previous chapters rather than being cleared.
 */
package app.live.player.fullscreen.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;
import com.selmetix.midavex.live.room.ui.LiveChapterSeekBar;

import app.live.R;

import java.util.List;

/**
 * 章节列表
 *
 * Note: app.live.player.fullscreen.listeners#ChapterListObserver
 *
 */
public final class ChapterListObserver implements Observer<List> {

    public final LivePlayerFullScreenFragment fragment;
    public ChapterListObserver(LivePlayerFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List it) {
        // The double-negated test passes only for a non-null, non-empty list. If the fragment has
        // no view yet, or the seek bar is missing, the update is silently skipped.
        if (!(it != null && !it.isEmpty() ? false : true)) {
            View root = fragment.getView();
            LiveChapterSeekBar seekBar = (LiveChapterSeekBar) (root == null ? null : root.findViewById(R.id.player_seek));
            if (seekBar != null) {
                seekBar.setChapters(it);
            }
        }
    }
}
