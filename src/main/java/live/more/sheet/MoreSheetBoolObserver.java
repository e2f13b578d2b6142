/*
 * Forwards each Boolean emission unchanged, null included, to updateBackgroundPlayIcon on the
 * sheet, so the background-play icon follows whatever LiveData this observer is attached to.
 */
package live.more.sheet;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

// Forwards boolean changes to LiveMoreVerticalSheet
public final class MoreSheetBoolObserver implements Observer<Boolean> {
    public final LiveMoreVerticalSheet sheet;

    public MoreSheetBoolObserver(LiveMoreVerticalSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onChanged(Boolean value) {
        sheet.updateBackgroundPlayIcon(value);
    }
}
