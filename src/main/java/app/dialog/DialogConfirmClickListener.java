package app.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Confirm-button handler. It calls onConfirm before dismissing, the reverse of the cancel button,
 * so the callback runs while the dialog is still showing.
 */
public final class DialogConfirmClickListener implements View.OnClickListener {
    public final DialogClickListener callback;
    public final CommonDialog dialog;

    public DialogConfirmClickListener(DialogClickListener dialogClickListener, CommonDialog commonDialog) {
        this.callback = dialogClickListener;
        this.dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        DialogClickListener dialogClickListener = this.callback;
        Dialog commonDialog = this.dialog;
        Intrinsics.checkNotNullParameter(commonDialog, "this$0");
        if (dialogClickListener != null) {
            dialogClickListener.onConfirm(commonDialog);
        }
        commonDialog.dismiss();
    }
}
