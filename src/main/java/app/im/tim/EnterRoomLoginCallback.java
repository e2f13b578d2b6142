/*
 * Second step of room entry, after the IM login. On failure it logs and calls onEnterRoomFailed on
 * every listener; on success it fetches the room name with an EnterRoomCallback that carries the
 * same room info.
 */
package app.im.tim;

import com.selmetix.midavex.api.MeetingRoomInfo;

import app.log.LogFacade;
import rtc.meeting.Callback2;
import rtc.meeting.RoomManager;

public class EnterRoomLoginCallback implements Callback2 {

    public final MeetingRoom owner;

    public final MeetingRoomInfo roomInfo;

    public EnterRoomLoginCallback(MeetingRoom meetingRoom, MeetingRoomInfo roomInfo) {
        owner = meetingRoom;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onError(String type, int errorCode, String errorDes) {
        LogFacade.errorWithTag("Meeting/MeetingRoom", "enterRoom TIM login onError");
        for (MeetingListener listener : owner.getListeners()) {
            listener.onEnterRoomFailed();
        }
    }

    @Override
    public void onSuccess(Object result) {
        LogFacade.errorWithTag("Meeting/MeetingRoom", "enterRoom TIM login onSuccess");
        // Tells the RoomManager singleton to enter the meeting for type 1 before the room name is
        // fetched.
        RoomManager.SingletonHolder.INSTANCE.enterMeetingIfTypeMatch(1);
        owner.imClient.fetchRoomName(roomInfo, new EnterRoomCallback(owner, roomInfo));
    }
}
