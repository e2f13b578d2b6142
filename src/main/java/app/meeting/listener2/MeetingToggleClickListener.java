/*
 * Click handler that calls exitRoomAndFinish(true), the same call MeetingRoomClickListener makes,
 * without its action report.
 */
package app.meeting.listener2;

import android.view.View;

import com.selmetix.midavex.meeting.RtcMeetingActivity;

public final class MeetingToggleClickListener implements View.OnClickListener {
    public final RtcMeetingActivity activity;

    public MeetingToggleClickListener(RtcMeetingActivity rtcMeetingActivity) {
        this.activity = rtcMeetingActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.exitRoomAndFinish(true);
    }
}
