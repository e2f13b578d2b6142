/*
 * Observer that passes each Boolean it receives to the more sheet so it can update the subtitle
 * icon.
 */
package live.more.sheet;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

public final class MoreSheetStateObserver implements Observer {
    public MoreSheetStateObserver(LiveMoreVerticalSheet moreSheet) {
        super();
        this.moreSheet = moreSheet;
    }

    @Override
    public final void onChanged(Object value) {
        LiveMoreVerticalSheet moreSheet = this.moreSheet;
        // A null emission is passed on as null.
        Boolean state = (Boolean) value;
        moreSheet.updateSubtitleIcon(state);
    }

    public final LiveMoreVerticalSheet moreSheet;
}
