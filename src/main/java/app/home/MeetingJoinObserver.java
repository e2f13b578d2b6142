/*
 * Handles the reply to a meeting-link query for one meeting. If the reply reports state 2, an
 * enter dialog opens for that meeting's join code and id. Any other state reports that the meeting
 * has not started. A null reply, a nonzero code or missing data does nothing.
 */
package app.home;

import com.selmetix.lib.active.data.EnterInfo;
import com.selmetix.lib.active.meeting.api.data.MeetingLinkInfo;
import com.selmetix.lib.active.meeting.api.data.SimpleMeetingInfo;
import com.selmetix.midavex.home.MidavexHomeActivity;

import rtc.api.netservice.ResponseBody;

import app.base.thread.ErrorSubscriber;
import app.common.CommonUtils;
import app.meeting.dialog.MeetingEnterDialog;

public class MeetingJoinObserver extends ErrorSubscriber {

    public final MidavexHomeActivity activity;
    public final SimpleMeetingInfo meetingInfo;

    public MeetingJoinObserver(MidavexHomeActivity activity, SimpleMeetingInfo meetingInfo) {
        this.activity = activity;
        this.meetingInfo = meetingInfo;
    }

    @Override
    public void onNext(Object o) {
        // The emitted item is assumed to be a ResponseBody; any other type makes this cast throw
        // ClassCastException.
        ResponseBody body = (ResponseBody) o;
        if (body != null && body.code == 0 && body.data != null) {
            // The data is cast to MeetingLinkInfo. Only currentState 2 leads to the dialog, and
            // the dialog gets the ids from the meetingInfo passed in, not from the reply.
            if (((MeetingLinkInfo) body.data).currentState == 2) {
                EnterInfo meeting = new EnterInfo();
                meeting.joinCode = meetingInfo.joinCode;
                meeting.meetingId = meetingInfo.meetingId;
                new MeetingEnterDialog(activity, meeting, 2).show();
            } else {
                CommonUtils.onMeetingNotStarted();
            }
        }
    }
}
