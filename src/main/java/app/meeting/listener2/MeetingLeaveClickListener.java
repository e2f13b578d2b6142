/*
 * Click handler that calls exitRoomAndFinish(false); MeetingNetworkErrorTask sets it as the
 * positive button of its error dialog.
 */
package app.meeting.listener2;

import android.view.View;

import com.selmetix.midavex.meeting.RtcMeetingActivity;

public final class MeetingLeaveClickListener implements View.OnClickListener {
    public final RtcMeetingActivity activity;

    public MeetingLeaveClickListener(RtcMeetingActivity rtcMeetingActivity) {
        this.activity = rtcMeetingActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.exitRoomAndFinish(false);
    }
}
