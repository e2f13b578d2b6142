/*
 * Runnable that stores a MeetingDetailResponse on the InviteDialog reached through a
 * MeetingDetailCallback. Both values are held until run, so the dialog's detail field is written
 * on whatever thread runs it, not where the object was built.
 */
package app.meeting.invite;

import com.selmetix.midavex.meeting.data.MeetingDetailResponse;

public final class SetMeetingDetailRunnable implements Runnable {
    public final MeetingDetailCallback owner;
    public final MeetingDetailResponse detail;

    @Override
    public final void run() {
        this.owner.dialog.detail = detail;
    }

    public SetMeetingDetailRunnable(MeetingDetailCallback MeetingDetailCallback, MeetingDetailResponse MeetingDetailResponse) {
        super();
        this.owner = MeetingDetailCallback;
        this.detail = MeetingDetailResponse;
    }
}
