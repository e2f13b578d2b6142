/*
 * Runnable that calls expandSheet on its sheet fragment only while the fragment's state field is
 * 0.
 */
package live.content;

import com.selmetix.midavex.live.detail.hybrid.LiveContentSheetFragment;

public final class SheetShowIfCollapsedTask implements Runnable {
    public final LiveContentSheetFragment sheet;

    public SheetShowIfCollapsedTask(LiveContentSheetFragment liveContentSheetFragment) {
        this.sheet = liveContentSheetFragment;
    }

    @Override
    public final void run() {
        LiveContentSheetFragment liveContentSheetFragment = this.sheet;
        // The state is read when the task runs, so with state 1 or any other non-zero value the
        // sheet is left untouched.
        if (liveContentSheetFragment.state == 0) {
            liveContentSheetFragment.expandSheet();
        }
    }
}
