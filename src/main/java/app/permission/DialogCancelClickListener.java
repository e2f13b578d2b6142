package app.permission;

import android.view.View;

/**
 * The permission dialog's cancel button: cancels the dialog, which DialogCancelListener reports.
 */
public final class DialogCancelClickListener implements View.OnClickListener {
    public final PermissionDialog dialog;

    public DialogCancelClickListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
