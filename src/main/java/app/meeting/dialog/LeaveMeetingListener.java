/*
 * On click, closes the meeting-enter dialog, records the close, then asks the conference navigator
 * to join the meeting named by the dialog's meeting id.
 */
package app.meeting.dialog;

import android.view.View;

import app.common.CommonUtils;
import app.dispatch.NavigatorProvider;

import kotlin.jvm.internal.Intrinsics;

public final class LeaveMeetingListener implements View.OnClickListener {
    public final MeetingEnterDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MeetingEnterDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
        CommonUtils.trackDialogClose();
        // Runs after dismiss, so the context and meeting id are read from a dialog that has
        // already been dismissed.
        NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().joinMeetingById(dialog.getContext(), dialog.getInfo().meetingId);
    }

    public LeaveMeetingListener(MeetingEnterDialog dialog) {
        this.dialog = dialog;
    }
}
