package amtg.player;

import com.selmetix.midavex.live.amtg.fullscreen.AMTGVideoFullScreenActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that hides the controls of [AMTGVideoFullScreenActivity].
 */
public final class FullScreenRunnable implements Runnable {

    public final AMTGVideoFullScreenActivity activity;

    public FullScreenRunnable(AMTGVideoFullScreenActivity aMTGVideoFullScreenActivity) {
        this.activity = aMTGVideoFullScreenActivity;
    }

    @Override
    public final void run() {
        AMTGVideoFullScreenActivity this_ = this.activity;
        int i2 = AMTGVideoFullScreenActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // All hiding logic lives in hideControls; this only forwards to it so it can be scheduled
        // as a Runnable.
        this_.hideControls();
    }
}
