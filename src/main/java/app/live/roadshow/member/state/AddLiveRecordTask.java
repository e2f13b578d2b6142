/*
 * Applies fetched live records to the room and then reports success with an empty string. A
 * non-empty list sets the status progress to 886 and pushes that status to the room view when one
 * is attached. Then the list is appended to the room info and enterMeetingIfTypeMatch(2) is
 * called.
 */
package app.live.roadshow.member.state;

import com.selmetix.midavex.live.room.api.data.LiveStatus;

import j.k.h.e.o0.liveroom.LiveRoomView;
import rtc.meeting.Callback2;
import rtc.meeting.RoomManager;

import java.util.List;

public final class AddLiveRecordTask implements Runnable {
    public final LiveGuestListCallback roomPresenter;
    public final List recordList;
    public final LiveStatus liveStatus;
    public final Callback2 callback;

    @Override
    public final void run() {
        LiveGuestListCallback presenter = this.roomPresenter;
        List list = this.recordList;
        if (!list.isEmpty()) {
            liveStatus.setProgress(886);
            LiveRoomView roomView = presenter.liveRoom.roomView;
            if (roomView != null) {
                roomView.setLiveStatus(liveStatus);
            }
        }
        // An empty list skips the status step but is still appended and the callback still
        // succeeds.
        presenter.liveRoom.getRoomInfo().addLiveRecordInfoList(list);
        RoomManager.SingletonHolder.INSTANCE.enterMeetingIfTypeMatch(2);
        callback.onSuccess("");
    }

    public AddLiveRecordTask(LiveGuestListCallback presenter, List list, LiveStatus liveStatus, Callback2 callback) {
        this.roomPresenter = presenter;
        this.recordList = list;
      this.liveStatus = liveStatus;
      this.callback = callback;
    }
}
