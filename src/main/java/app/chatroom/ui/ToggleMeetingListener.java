/*
 * Click listener that leaves the room and finishes the host activity. The activity must be an
 * RtcMeetingActivity for the cast to succeed.
 */
package app.chatroom.ui;

import android.view.View;

import com.selmetix.midavex.meeting.RtcMeetingActivity;

public final class ToggleMeetingListener implements View.OnClickListener {
    public final MeetingChatPanel owner;

    @Override
    public final void onClick(View v) {
        ((RtcMeetingActivity) owner.activity).exitRoomAndFinish(true);
    }

    public ToggleMeetingListener(MeetingChatPanel owner) {
        this.owner = owner;
    }
}
