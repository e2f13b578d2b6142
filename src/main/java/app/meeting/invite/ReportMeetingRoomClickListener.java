/*
 * Exit-item handler from the end-meeting bottom sheet. It records an action tagged with the
 * meeting type, using the large-room or small-room label according to the owner's meetingFormFlag.
 * It then has the activity exit the room and finish, passing true.
 */
package app.meeting.invite;

import android.view.View;

import java.util.HashMap;

import app.cache.ActionReporter;

public final class ReportMeetingRoomClickListener implements View.OnClickListener {
    public final RtcMainView owner;

    @Override
    public final void onClick(View view) {
        HashMap<String, String> params = new HashMap<>();
        params.put("MeetingTpye", owner.meetingFormFlag ? "大会议室" : "小会议室");
        params.put("page", "会议室页");
        ActionReporter.saveAction("922603190007", params);
        this.owner.activity.exitRoomAndFinish(true);
    }

    public ReportMeetingRoomClickListener(RtcMainView rtcMainView) {
        super();
        this.owner = rtcMainView;
    }
}
