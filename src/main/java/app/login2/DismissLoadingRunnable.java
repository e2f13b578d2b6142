/*
 * Hides the login activity's loading dialog, unless the activity is already finishing or
 * destroyed.
 */
package app.login2;

import com.selmetix.midavex.login.W3CLoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissLoadingRunnable implements Runnable {
    public final W3CLoginActivity activity;

    public DismissLoadingRunnable(W3CLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        W3CLoginActivity activity = this.activity;
        int zeroFlag = W3CLoginActivity.ZERO_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A finishing or destroyed activity returns early, so no dismiss call reaches the dialog
        // of a window that is going away.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.getLoadingDialog().dismiss();
    }
}
