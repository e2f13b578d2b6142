/*
 * Wraps the full-screen activity's hideControls call in a Runnable, so the call can be handed to
 * anything that accepts one.
 */
package amtg.player;

import com.selmetix.midavex.live.amtg.fullscreen.AMTGVideoFullScreenActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that hides the controls of [AMTGVideoFullScreenActivity].
 */
public final class FullScreenRunnable implements Runnable {

    public final AMTGVideoFullScreenActivity activity;

    public FullScreenRunnable(AMTGVideoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A null activity reference throws here, and hideControls is then never reached.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.hideControls();
    }
}
