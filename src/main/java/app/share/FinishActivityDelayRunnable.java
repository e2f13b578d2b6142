/*
 * Runnable that finishes the held activity when run. It skips the call if that activity is already
 * finishing, so finish is never requested twice.
 */
package app.share;

import android.app.Activity;

public final class FinishActivityDelayRunnable implements Runnable {
    public final Activity activity;

    public FinishActivityDelayRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
