/*
 * Closes the meeting-enter dialog on click, then records the close through the shared tracking
 * helper in CommonUtils.
 */
package app.meeting.dialog;

import android.app.Dialog;
import android.view.View;

import app.common.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final MeetingEnterDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
        // Tracking runs after dismiss, so a close is only recorded once dismiss has returned
        // without throwing.
        CommonUtils.trackDialogClose();
    }

    public DialogDismissListener(MeetingEnterDialog dialog) {
        this.dialog = dialog;
    }
}
