/*
 * Enters a live room and reports the outcome to a callback. It reads the room info held by the
 * live room manager, registers that manager with the meeting room manager, and syncs the room
 * status from the server's current state before choosing a path. A running room fetches its
 * details. An ended room either enters the meeting at once or first loads its recorded playback.
 * Every path reports through one RoomCaseCallback, which joins the reporter's room case and the
 * caller's callback.
 */
package app.chat.imageupload;

import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.LiveStatus;

import j.k.h.e.o0.liveroom.LiveRoomView;
import app.live.roadshow.member.state.EnterRoomLoginCallback;
import app.live.roadshow.member.state.LiveGuestListCallback;
import app.live.roadshow.member.state.LiveRoomManager;
import app.live.roadshow.member.state.RoomCallbackWrapper;
import app.log.LogFacade;
import app.fm.api.LiveRecordApi;
import app.util.AppUtils2;
import rtc.meeting.Callback2;
import rtc.meeting.RoomManager;

public final class EnterRoomTask implements Runnable {
    public final LiveRoomCase.EnterRoomReporter reporter;
    public final Callback2 callback;

    public EnterRoomTask(LiveRoomCase.EnterRoomReporter reporter, Callback2 callback) {
        this.reporter = reporter;
        this.callback = callback;
    }

    @Override
    public final void run() {
        LiveRoomManager instance = LiveRoomManager.getInstance();
        // Built before the guard so the early failure and the later wrapper and login callbacks
        // all report to the same callback.
        RoomCaseCallback roomCallback = new RoomCaseCallback(reporter.roomCase, callback);
        LiveRoomInfo info = instance.getRoomInfo();
        // Later steps read the current state, the live meta and its live function, so a missing
        // level stops here with error code -2 rather than a NullPointerException.
        if (info == null || info.getLiveMeta() == null || info.getLiveMeta().getLiveInfo() == null) {
            roomCallback.onError("enterRoom", -2, "info 没有可用信息");
            return;
        }
        RoomManager.SingletonHolder.INSTANCE.setRoom(instance);
        int currentState = info.getLiveMeta().getLiveInfo().getCurrentState();
        LiveStatus roomStatus = instance.getRoomStatus();
        // isEnded() and getProgress() read below depend on this sync, and the view is given the
        // status only after it is updated.
        roomStatus.setProgressWithServer(currentState, info.getLiveMeta());
        LiveRoomView liveRoomView = instance.roomView;
        if (liveRoomView != null) {
            liveRoomView.setLiveStatus(roomStatus);
        }
        RoomCallbackWrapper roomCallbackWrapper = new RoomCallbackWrapper(instance, roomCallback);
        StringBuilder newBuilderWith = AppUtils2.newBuilderWith("enterRoom isEnded:");
        newBuilderWith.append(roomStatus.isEnded());
        newBuilderWith.append("/progress:");
        newBuilderWith.append(roomStatus.getProgress());
        LogFacade.errorWithTag("Loong/LiveRoom", newBuilderWith.toString());
        // A room that is not ended goes through the login callback; the other two branches handle
        // an ended room.
        if (!roomStatus.isEnded()) {
            instance.messageSource.fetchDetails(info, new EnterRoomLoginCallback(instance, roomCallbackWrapper, roomCallback));
        } else if (roomStatus.getProgress() != 3 || !info.getLiveMeta().getLiveFunction().isVideoPlayBack) {
            RoomManager.SingletonHolder.INSTANCE.enterMeetingIfTypeMatch(2);
            roomCallbackWrapper.onSuccess("");
        } else {
            // Reached only when the room is ended, progress is 3 and video playback is enabled;
            // records are requested by the room's rtcRoomId.
            LiveRecordApi.requestRecordInfos(info.rtcRoomId, new LiveGuestListCallback(instance, roomStatus, roomCallbackWrapper));
        }
    }
}
