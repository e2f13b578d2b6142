package lib.rtc.call.meeting.tip.safe;

import com.selmetix.midavex.meeting.RtcMeetingActivity;

/**
 * Holds the meeting screen for the room's callbacks until clear() drops the reference.
 */
public class ActivitySafeHolder {
    public RtcMeetingActivity activity;

    public ActivitySafeHolder(RtcMeetingActivity activity) {
        this.activity = activity;
    }

    public void clear() {
        activity = null;
    }
}
