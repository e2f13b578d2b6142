/*
 * Hides the meeting activity's progress indicator and then finishes the activity, in that order.
 */
package app.meeting.listener2;

import com.selmetix.midavex.meeting.RtcMeetingActivity;

public final class MeetingFinishRunnable implements Runnable {
    public final RtcMeetingActivity activity;

    public MeetingFinishRunnable(RtcMeetingActivity rtcMeetingActivity) {
        this.activity = rtcMeetingActivity;
    }

    @Override
    public final void run() {
        activity.hideProgressMum();
        activity.finishActivity();
    }
}
