/*
 * Handles a network failure in a meeting. It exits the room through the room controller with
 * false, hides progress, and then shows a tips dialog. Because the dialog cannot be dismissed by
 * back or by an outside touch, the only way out is its OK button, which calls
 * exitRoomAndFinish(false) through MeetingLeaveClickListener.
 */
package app.meeting.listener2;

import com.selmetix.lib.pui.dialog.RtcTipsDialog;
import com.selmetix.midavex.meeting.RtcMeetingActivity;

public final class MeetingNetworkErrorTask implements Runnable {
    public final RtcMeetingActivity activity;

    public MeetingNetworkErrorTask(RtcMeetingActivity rtcMeetingActivity) {
        this.activity = rtcMeetingActivity;
    }

    @Override
    public final void run() {
        activity.roomController.exitRoom(false);
        activity.hideProgressMum();
        String message = activity.getString(MeetingStringIds.lib_meeting_tim_network_error_tip);
        String confirm = activity.getString(MeetingStringIds.rtc_ok);
        RtcTipsDialog dialog = new RtcTipsDialog(activity, message, confirm);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveListener(new MeetingLeaveClickListener(activity));
        dialog.show();
    }
}
