/*
 * Receives the meeting detail for InviteDialog and defers it through ThreadUtils.post to
 * SetMeetingDetailRunnable, which gets this callback and the response.
 */
package app.meeting.invite;

import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.midavex.meeting.data.MeetingDetailResponse;

import app.callback.Reporter;

/** Used for getting meeting detail. */
public class MeetingDetailCallback implements Reporter {

    public final InviteDialog dialog;

    public MeetingDetailCallback(InviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Object value) {
        MeetingDetailResponse meetingDetailResponse = (MeetingDetailResponse) value;
        ThreadUtils.post(new SetMeetingDetailRunnable(this, meetingDetailResponse));
    }
}
