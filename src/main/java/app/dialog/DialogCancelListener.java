/*
 * Forwards a dialog cancel, such as a back press, to the DialogClickListener's onCancel along with
 * the owning CommonDialog; with a null callback only the cancel itself happens.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogClickListener callback;
    public final CommonDialog dialog;

    public DialogCancelListener(DialogClickListener callback, CommonDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        if (callback != null) {
            callback.onCancel(dialog);
        }
    }
}
