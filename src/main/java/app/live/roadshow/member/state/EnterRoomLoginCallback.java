/*
 * Handles the result of the login step when entering a live room. On success it signals the
 * meeting manager. For a speaker role it then resets the shared LiveMemberState and requests the
 * room's member list, handing the outer callback to LiveMemberCallback. For other roles it passes
 * the login data straight to the outer callback. Errors go to the separate error callback.
 */
package app.live.roadshow.member.state;

import app.log.LogFacade;
import app.log2.CollectionUtils2;

import rtc.api.data.RoomInfo;
import rtc.meeting.Callback2;
import rtc.meeting.RoomManager;

public class EnterRoomLoginCallback implements Callback2 {

    public final LiveRoomManager liveRoom;
    public final Callback2 callback;
    public final Callback2 errorCallback;

    public EnterRoomLoginCallback(LiveRoomManager liveRoomManager, Callback2 value, Callback2 error) {
        liveRoom = liveRoomManager;
        callback = value;
        errorCallback = error;
    }

    @Override
    public void onSuccess(Object value) {
        // The success value must be a String; any other type throws ClassCastException here,
        // before the meeting manager is signalled.
        String data = (String) value;
        LogFacade.errorWithTag("Loong/LiveRoom", "enterRoom login onSuccess data:" + data);
        RoomManager.getInstance().enterMeetingIfTypeMatch(2);
        // Only speakers rebuild the member lists; other roles finish at once with the login data.
        if (liveRoom.getRoomInfo().isSpeakerRole) {
            LiveMemberState memberState = liveRoom.memberManager;
            RoomInfo info = liveRoom.getRoomInfo();
            LogFacade.errorWithTag("Loong/LiveMemberState", "enterRoom RoomInfo:" + info.toString());
            // reset the member state before loading the room's members
            memberState.inited = false;
            memberState.ready = true;
            memberState.roomInfo = info;
            memberState.guestMembers.clear();
            memberState.pendingMembers.clear();
            memberState.nameMembers.clear();
            memberState.removedMembers.clear();
            memberState.onlineCount = 0;
            // The callback goes to LiveMemberCallback and is not called here.
            CollectionUtils2.refreshLiveMembers(liveRoom.getRoomInfo(), new LiveMemberCallback(memberState, callback));
        } else {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onError(String status, int code, String errorMessage) {
        errorCallback.onError(status, code, errorMessage);
    }


}
