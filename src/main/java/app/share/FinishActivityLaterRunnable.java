/*
 * Runnable that finishes the held activity when run. It does nothing if the activity is already
 * finishing, so repeated posts are harmless.
 */
package app.share;

import android.app.Activity;

public final class FinishActivityLaterRunnable implements Runnable {
    public final Activity activity;

    public FinishActivityLaterRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
