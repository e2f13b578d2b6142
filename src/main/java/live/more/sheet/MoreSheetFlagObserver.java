/*
 * Observer that forwards each Boolean it receives to the more sheet to show or hide the background
 * play option.
 */
package live.more.sheet;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

public final class MoreSheetFlagObserver implements Observer {
    public MoreSheetFlagObserver(LiveMoreVerticalSheet moreSheet) {
        super();
        this.moreSheet = moreSheet;
    }

    @Override
    public final void onChanged(Object value) {
        LiveMoreVerticalSheet moreSheet = this.moreSheet;
        // The value stays a Boolean object, so a null emission reaches
        // updateBackgroundPlayVisibility unchanged.
        Boolean flag = (Boolean) value;
        moreSheet.updateBackgroundPlayVisibility(flag);
    }

    public final LiveMoreVerticalSheet moreSheet;
}
