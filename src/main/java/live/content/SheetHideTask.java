/*
 * Runnable that calls collapseSheet on its sheet fragment unconditionally; SheetExpandHandler
 * posts it to the UI thread when "hasExpanded" is false.
 */
package live.content;

import com.selmetix.midavex.live.detail.hybrid.LiveContentSheetFragment;

public final class SheetHideTask implements Runnable {
    public final LiveContentSheetFragment sheet;

    public SheetHideTask(LiveContentSheetFragment liveContentSheetFragment) {
        this.sheet = liveContentSheetFragment;
    }

    @Override
    public final void run() {
        LiveContentSheetFragment liveContentSheetFragment = this.sheet;
        liveContentSheetFragment.collapseSheet();
    }
}
