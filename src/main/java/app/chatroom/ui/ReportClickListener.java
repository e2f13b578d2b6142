/*
 * Opens a ReportFragment for the current meeting room, keyed by its rtcRoomId, on the panel's
 * activity when clicked. The room info is logged first, and nothing opens when there is no current
 * room.
 */
package app.chatroom.ui;

import android.view.View;

import com.selmetix.lib.active.report.ReportFragment;

import app.im.tim.MeetingRoom;
import app.log.LogFacade;

public final class ReportClickListener implements View.OnClickListener {
    public final MeetingChatPanel panel;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MeetingChatPanel meetingChatPanel = this.panel;
        LogFacade.errorWithTag("Loong/ChatRoom", "showExport info:" + MeetingRoom.getInstance().roomInfo);
        if (MeetingRoom.getInstance().roomInfo != null) {
            // The fragment is tagged with ReportFragment's simple class name.
            ReportFragment.newInstance(1, MeetingRoom.getInstance().roomInfo.rtcRoomId, false).show(meetingChatPanel.activity.getSupportFragmentManager(), ReportFragment.class.getSimpleName());
        }
    }

    public ReportClickListener(MeetingChatPanel meetingChatPanel) {
        this.panel = meetingChatPanel;
    }
}
