/*
 * Confirm-button handler for a CommonDialog: it calls the callback's onConfirm first and dismisses
 * afterwards, so the dialog is still showing during the callback; a null callback only dismisses.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogConfirmClickListener implements View.OnClickListener {
    public final DialogClickListener callback;
    public final CommonDialog dialog;

    public DialogConfirmClickListener(DialogClickListener callback, CommonDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        if (callback != null) {
            callback.onConfirm(dialog);
        }
        dialog.dismiss();
    }
}
