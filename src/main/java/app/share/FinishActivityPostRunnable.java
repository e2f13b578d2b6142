/*
 * Runnable whose run finishes the stored activity, guarded by isFinishing so an activity already
 * on its way out is left alone.
 */
package app.share;

import android.app.Activity;

public final class FinishActivityPostRunnable implements Runnable {
    public final Activity activity;

    public FinishActivityPostRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
