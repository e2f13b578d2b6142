/*
 * Closes the meeting-enter dialog it was built with whenever its view is clicked, with no tracking
 * or navigation.
 */
package app.meeting.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCloseListener implements View.OnClickListener {
    public final MeetingEnterDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // Fails fast if the listener was built with a null dialog, before dismiss is tried.
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    public DialogCloseListener(MeetingEnterDialog dialog) {
        this.dialog = dialog;
    }
}
