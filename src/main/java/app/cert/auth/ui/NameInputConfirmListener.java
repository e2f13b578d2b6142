package app.cert.auth.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import kotlin.text.StringsKt;

/**
 * Confirm-button handler for a name-input dialog: passes the EditText's text, trimmed of
 * surrounding whitespace, to the callback, then dismisses the shared DialogHolder.alertDialog if
 * one is set.
 */
public final class NameInputConfirmListener implements View.OnClickListener {
    public final DialogHolder.DialogCallback listener;
    public final EditText etName;

    public NameInputConfirmListener(DialogHolder.DialogCallback listener, EditText etName) {
        this.listener = listener;
        this.etName = etName;
    }

    @Override
    public final void onClick(View v) {
        // An entry of only spaces reaches the callback as an empty string.
        String name = StringsKt.trim(this.etName.getText()).toString();
        this.listener.onResult(name);
        AlertDialog dialog = DialogHolder.alertDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
