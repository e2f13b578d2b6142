/*
 * Runnable that passes an incoming command message, together with the room's current listeners, to
 * the room's handleIncomingMessage.
 */
package app.im.tim;

import com.selmetix.midavex.api.MeetingRoomInfo;

import rtc.api.command.ICommandMessage;

public final class MeetingRoomCommandTask implements Runnable {
    public final MeetingRoom meetingRoom;

    public final ICommandMessage message;

    public MeetingRoomCommandTask(MeetingRoom meetingRoom, ICommandMessage message) {
        this.meetingRoom = meetingRoom;
        this.message = message;
    }

    public final void run() {
        MeetingRoomInfo roomInfo = meetingRoom.roomInfo;
        ICommandMessage message = this.message;
        // Room info is read when the task runs, not when it is built; if it is null at that point,
        // the message is dropped.
        if (roomInfo != null) {
            meetingRoom.handleIncomingMessage(roomInfo, message, meetingRoom.getListeners());
        }
    }
}
