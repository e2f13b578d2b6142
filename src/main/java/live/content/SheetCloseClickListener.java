/*
 * Click listener that hides the sheet fragment it was built with, whatever view was clicked.
 */
package live.content;

import android.view.View;

import com.selmetix.midavex.live.detail.hybrid.LiveContentSheetFragment;

public final class SheetCloseClickListener implements View.OnClickListener {
    public final LiveContentSheetFragment fragment;

    public SheetCloseClickListener(LiveContentSheetFragment liveContentSheetFragment) {
        this.fragment = liveContentSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        LiveContentSheetFragment fragment = this.fragment;
        // hideSheet is called with no check of the current state, unlike in SheetModeTask.
        fragment.hideSheet();
    }
}
