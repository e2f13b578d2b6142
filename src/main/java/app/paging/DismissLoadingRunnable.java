/*
 * Closes the activity's loading dialog when it exists and the activity is neither finishing nor
 * destroyed, so it can be posted and run late. The field itself is not cleared.
 */
package app.paging;

import com.selmetix.lib.common.base.MidavexBaseActivity;

public final class DismissLoadingRunnable implements Runnable {
    public final MidavexBaseActivity activity;

    public DismissLoadingRunnable(MidavexBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.loadingDialog != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
