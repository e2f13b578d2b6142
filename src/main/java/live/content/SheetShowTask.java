/*
 * Runnable that calls expandSheet on its sheet fragment with no state check; SheetExpandHandler
 * posts it when "hasExpanded" is true.
 */
package live.content;

import com.selmetix.midavex.live.detail.hybrid.LiveContentSheetFragment;

public final class SheetShowTask implements Runnable {
    public final LiveContentSheetFragment sheet;

    public SheetShowTask(LiveContentSheetFragment liveContentSheetFragment) {
        this.sheet = liveContentSheetFragment;
    }

    @Override
    public final void run() {
        LiveContentSheetFragment liveContentSheetFragment = this.sheet;
        liveContentSheetFragment.expandSheet();
    }
}
