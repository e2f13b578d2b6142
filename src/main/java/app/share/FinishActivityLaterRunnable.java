package app.share;

import android.app.Activity;

public final class FinishActivityLaterRunnable implements Runnable {
    public final Activity activity;

    public FinishActivityLaterRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity target = this.activity;
        // Does nothing if the activity is already finishing, so extra runs stay harmless.
        if (!target.isFinishing()) {
            target.finish();
        }
    }
}
