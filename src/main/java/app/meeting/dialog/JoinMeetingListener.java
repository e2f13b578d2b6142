/*
 * On click, asks the conference navigator to join with the dialog's join code, then closes the
 * dialog.
 */
package app.meeting.dialog;

import android.view.View;

import app.dispatch.NavigatorProvider;

import kotlin.jvm.internal.Intrinsics;

public final class JoinMeetingListener implements View.OnClickListener {
    public final MeetingEnterDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MeetingEnterDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The context and join code are read before dismiss; the third argument is always passed
        // as an empty string.
        NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().joinWithCode(dialog.getContext(), dialog.getInfo().joinCode, "");
        dialog.dismiss();
    }

    public JoinMeetingListener(MeetingEnterDialog dialog) {
        this.dialog = dialog;
    }
}
