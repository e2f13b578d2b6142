package app.permission;

import android.content.DialogInterface;

/**
 * Back or the cancel button: the request stops before the system is asked.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final PermissionDialog dialog;

    public DialogCancelListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.getCallback().onCancel();
    }
}
