/*
 * Observes a chapter list and passes it to the chapter seek bar in the player fragment's view. The
 * seek bar is looked up again on each change, so the list reaches whatever view the fragment holds
 * at that moment.
 */
package app.live.detail.listener;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;
import com.selmetix.midavex.live.room.ui.LiveChapterSeekBar;

import app.live.R;

import java.util.List;

public final class ChapterListObserver implements Observer {
    public final LivePlayerFragment fragment;

    public ChapterListObserver(LivePlayerFragment livePlayerFragment) {
        this.fragment = livePlayerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LivePlayerFragment livePlayerFragment = this.fragment;
        List list = (List) obj;
        // A null or empty list is ignored, so chapters already on the seek bar stay in place.
        if (!(list == null || list.isEmpty())) {
            View view = livePlayerFragment.getView();
            // The lookup yields null when the fragment has no view, and the update is then
            // skipped.
            LiveChapterSeekBar liveChapterSeekBar = (LiveChapterSeekBar) (view == null ? null : view.findViewById(R.id.player_seek));
            if (liveChapterSeekBar != null) {
                liveChapterSeekBar.setChapters(list);
            }
        }
    }
}
