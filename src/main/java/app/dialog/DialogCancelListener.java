package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes a system cancel, such as a back press, to the callback's onCancel. A null callback is
 * allowed, and the cancel is then silent.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogClickListener callback;
    public final CommonDialog dialog;

    public DialogCancelListener(DialogClickListener dialogClickListener, CommonDialog commonDialog) {
        this.callback = dialogClickListener;
        this.dialog = commonDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogClickListener dialogClickListener = this.callback;
        CommonDialog commonDialog = this.dialog;
        Intrinsics.checkNotNullParameter(commonDialog, "this$0");
        if (dialogClickListener != null) {
            dialogClickListener.onCancel(commonDialog);
        }
    }
}
