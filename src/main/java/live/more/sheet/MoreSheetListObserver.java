/*
 * Observer that hands each list it receives to the more sheet, which uses it to set whether the
 * subtitle entry is visible.
 */
package live.more.sheet;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

import java.util.List;

public final class MoreSheetListObserver implements Observer {
    public MoreSheetListObserver(LiveMoreVerticalSheet moreSheet) {
        super();
        this.moreSheet = moreSheet;
    }

    @Override
    public final void onChanged(Object value) {
        LiveMoreVerticalSheet moreSheet = this.moreSheet;
        // Null is not filtered here; it goes straight to updateSubtitleVisibility.
        List list = (List) value;
        moreSheet.updateSubtitleVisibility(list);
    }

    public final LiveMoreVerticalSheet moreSheet;
}
