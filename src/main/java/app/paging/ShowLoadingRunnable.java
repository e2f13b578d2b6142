/*
 * Shows the activity's loading dialog with the given message and cancel flag. On first use it
 * creates the dialog with outside-touch cancelling turned off.
 */
package app.paging;

import android.text.TextUtils;

import com.selmetix.lib.common.base.MidavexBaseActivity;
import com.selmetix.lib.pui.dialog.PLoadingDialog;

public final class ShowLoadingRunnable implements Runnable {
    public final MidavexBaseActivity activity;
    public final boolean cancelable;
    public final String message;

    public ShowLoadingRunnable(MidavexBaseActivity activity, boolean cancelable, String message) {
        this.activity = activity;
        this.cancelable = cancelable;
        this.message = message;
    }

    @Override
    public final void run() {
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new PLoadingDialog(activity);
            activity.loadingDialog.setCanceledOnTouchOutside(false);
        }
        // A dialog that is already showing is dismissed first, so it is shown again with the new
        // settings.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.loadingDialog.setCancelable(this.cancelable);
        // Null and empty messages both become an empty string.
        if (TextUtils.isEmpty(this.message)) {
            activity.loadingDialog.setMessage("");
        } else {
            activity.loadingDialog.setMessage(this.message);
        }
        // The dialog is created and configured even when the activity is finishing or destroyed;
        // only the show call is guarded.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.loadingDialog.show();
        }
    }
}
