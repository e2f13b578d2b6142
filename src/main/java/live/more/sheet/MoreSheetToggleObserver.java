/*
 * Observer that forwards each Boolean it receives to the more sheet to show or hide the playback
 * speed option.
 */
package live.more.sheet;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

public final class MoreSheetToggleObserver implements Observer {
    public MoreSheetToggleObserver(LiveMoreVerticalSheet moreSheet) {
        super();
        this.moreSheet = moreSheet;
    }

    @Override
    public final void onChanged(Object value) {
        LiveMoreVerticalSheet moreSheet = this.moreSheet;
        // A null value reaches updateSpeedVisibility without filtering.
        Boolean toggle = (Boolean) value;
        moreSheet.updateSpeedVisibility(toggle);
    }

    public final LiveMoreVerticalSheet moreSheet;
}
