/*
 * Shows the login activity's loading dialog afresh with the given cancelable setting. A dialog
 * already on screen is dismissed first, the flag is applied, and show runs only while the activity
 * is alive.
 */
package app.login2;

import com.selmetix.midavex.login.W3CLoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialogRunnable implements Runnable {
    public final W3CLoginActivity activity;
    public final boolean cancelable;

    public LoadingDialogRunnable(W3CLoginActivity activity, boolean cancelable) {
        this.activity = activity;
        this.cancelable = cancelable;
    }

    @Override
    public final void run() {
        W3CLoginActivity activity = this.activity;
        boolean cancelable = this.cancelable;
        int zeroFlag = W3CLoginActivity.ZERO_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // An open dialog is closed before its cancelable flag changes, so each run ends with the
        // new setting in effect.
        if (activity.getLoadingDialog().isShowing()) {
            activity.getLoadingDialog().dismiss();
        }
        activity.getLoadingDialog().setCancelable(cancelable);
        // The cancelable flag is applied even to a finishing activity; only the show is skipped.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.getLoadingDialog().show();
    }
}
