/*
 * Runnable that, when run, enters the room described by the given room info through the
 * MeetingRoom that owns the given EnterRoomTask.
 */
package app.im.tim;

import com.selmetix.midavex.api.MeetingRoomInfo;

public final class MeetingRoomInfoTask implements Runnable {
    public final MeetingRoom.EnterRoomTask listener;

    public final MeetingRoomInfo roomInfo;

    public MeetingRoomInfoTask(MeetingRoom.EnterRoomTask listener, MeetingRoomInfo roomInfo) {
        this.listener = listener;
        this.roomInfo = roomInfo;
    }

    public final void run() {
        MeetingRoom.EnterRoomTask listener = this.listener;
        listener.owner.enterRoom(roomInfo);
    }
}
