/*
 * Handles the result of fetching the room name during room entry. A failure calls
 * onEnterRoomFailed on every listener; a success calls onRoomEnterSuccess and then enters the room
 * only if SignatureCheck passes.
 */
package app.im.tim;

import com.selmetix.midavex.api.MeetingRoomInfo;

import app.meeting.monitor.SignatureCheck;
import rtc.meeting.Callback2;

public class EnterRoomCallback implements Callback2 {

    public final MeetingRoom owner;

    public final MeetingRoomInfo roomInfo;

    public EnterRoomCallback(MeetingRoom meetingRoom, MeetingRoomInfo roomInfo) {
        owner = meetingRoom;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onError(String type, int errorCode, String errorDes) {
        for (MeetingListener listener : owner.getListeners()) {
            listener.onEnterRoomFailed();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        for (MeetingListener listener : owner.getListeners()) {
            listener.onRoomEnterSuccess();
        }
        // The join report is sent either way, with the check result as its flag.
        if (SignatureCheck.check()) {
            owner.enterRoom(roomInfo);
            owner.reportJoinRoom(roomInfo, true);
        } else {
            owner.reportJoinRoom(roomInfo, false);
        }
    }
}
