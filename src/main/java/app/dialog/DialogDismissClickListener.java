package app.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Cancel-button handler. It dismisses first and then reports onCancel, so the callback sees a
 * dialog that is already dismissed. A null callback only dismisses.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final CommonDialog dialog;
    public final DialogClickListener callback;

    public DialogDismissClickListener(CommonDialog commonDialog, DialogClickListener dialogClickListener) {
        this.dialog = commonDialog;
        this.callback = dialogClickListener;
    }

    @Override
    public final void onClick(View view) {
        Dialog commonDialog = this.dialog;
        DialogClickListener dialogClickListener = this.callback;
        Intrinsics.checkNotNullParameter(commonDialog, "this$0");
        commonDialog.dismiss();
        if (dialogClickListener != null) {
            dialogClickListener.onCancel(commonDialog);
        }
    }
}
