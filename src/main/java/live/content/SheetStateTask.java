/*
 * Runnable that calls hideSheet on the hybrid fragment through a LiveContentSheetFragment
 * reference, with no state check.
 */
package live.content;

import com.selmetix.midavex.live.detail.hybrid.LiveContentHybridFragment;
import com.selmetix.midavex.live.detail.hybrid.LiveContentSheetFragment;

public final class SheetStateTask implements Runnable {
    public final LiveContentHybridFragment sheet;

    public SheetStateTask(LiveContentHybridFragment liveContentHybridFragment) {
        this.sheet = liveContentHybridFragment;
    }

    @Override
    public final void run() {
        // This assignment compiles only because LiveContentHybridFragment is a
        // LiveContentSheetFragment.
        LiveContentSheetFragment liveContentSheetFragment = this.sheet;
        liveContentSheetFragment.hideSheet();
    }
}
