/*
 * Runnable that picks a sheet action from the fragment's int state field, read at the moment the
 * task runs.
 */
package live.content;

import com.selmetix.midavex.live.detail.hybrid.LiveContentSheetFragment;

public final class SheetModeTask implements Runnable {
    public final LiveContentSheetFragment sheet;

    public SheetModeTask(LiveContentSheetFragment liveContentSheetFragment) {
        this.sheet = liveContentSheetFragment;
    }

    @Override
    public final void run() {
        LiveContentSheetFragment liveContentSheetFragment = this.sheet;
        int currentState = liveContentSheetFragment.state;
        // State 0 calls hideSheet, state 1 calls collapseSheet, and any other value does nothing;
        // e.g. state 2 leaves the sheet as it is.
        if (currentState != 0) {
            if (currentState == 1) {
                liveContentSheetFragment.collapseSheet();
            }
        } else {
            liveContentSheetFragment.hideSheet();
        }
    }
}
