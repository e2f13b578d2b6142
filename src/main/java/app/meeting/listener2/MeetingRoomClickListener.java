/*
 * Click handler that records an action event with meeting type and page parameters and then calls
 * exitRoomAndFinish(true). It makes the same exit call as MeetingToggleClickListener, with the
 * report saved first.
 */
package app.meeting.listener2;

import android.view.View;

import com.selmetix.midavex.meeting.RtcMeetingActivity;

import app.cache.ActionReporter;

import java.util.HashMap;

public final class MeetingRoomClickListener implements View.OnClickListener {
    public final RtcMeetingActivity activity;

    public MeetingRoomClickListener(RtcMeetingActivity rtcMeetingActivity) {
        this.activity = rtcMeetingActivity;
    }

    @Override
    public final void onClick(View view) {
        HashMap<String, String> params = new HashMap<>();
        params.put("MeetingTpye", "大会议室");
        params.put("page", "会议室页");
        ActionReporter.saveAction("922603190007", params);
        activity.exitRoomAndFinish(true);
    }
}
