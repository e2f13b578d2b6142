package app.cert.auth.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cancel-button handler: notifies the callback first, then dismisses whatever dialog is stored in
 * the shared static DialogHolder.alertDialog, if one is set.
 */
public final class DialogCancelListener implements View.OnClickListener {
    public final DialogHolder.DialogCallback listener;

    public DialogCancelListener(DialogHolder.DialogCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        this.listener.onCancel();
        AlertDialog dialog = DialogHolder.alertDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
