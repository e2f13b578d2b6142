/*
 * Closes a tips dialog if it is still showing and its host activity is not finishing.
 */
package app.live.caption;

import android.app.Dialog;

import com.selmetix.lib.pui.dialog.RtcTipsDialog;
import com.selmetix.midavex.live.detail.CommonLiveHandle;

public final class DismissDialogRunnable implements Runnable {
    public final CommonLiveHandle handle;
    public final RtcTipsDialog dialog;

    public DismissDialogRunnable(CommonLiveHandle handle, RtcTipsDialog dialog) {
        this.handle = handle;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        Dialog dialog = this.dialog;
        // Both checks must pass; a finishing host or a dialog that is already hidden leaves the
        // dialog untouched.
        if (!handle.host.isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
