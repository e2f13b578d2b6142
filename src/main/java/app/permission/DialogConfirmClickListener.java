package app.permission;

import android.view.View;

/**
 * The permission dialog's confirm button: closes the dialog, then goes on to the system request.
 */
public final class DialogConfirmClickListener implements View.OnClickListener {
    public final PermissionDialog dialog;

    public DialogConfirmClickListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        dialog.getCallback().onConfirm();
    }
}
