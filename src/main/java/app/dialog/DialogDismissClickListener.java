/*
 * Button handler that dismisses a CommonDialog and then reports it through onCancel, the reverse
 * of the confirm handler's order, so the callback runs after dismissal.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final CommonDialog dialog;
    public final DialogClickListener callback;

    public DialogDismissClickListener(CommonDialog dialog, DialogClickListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
        if (callback != null) {
            callback.onCancel(dialog);
        }
    }
}
