/*
 * Finishes the held activity when run, unless isFinishing already reports true, which keeps a
 * second finish request from being issued.
 */
package app.share;

import android.app.Activity;

public final class FinishActivityOnUiRunnable implements Runnable {
    public final Activity activity;

    public FinishActivityOnUiRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
