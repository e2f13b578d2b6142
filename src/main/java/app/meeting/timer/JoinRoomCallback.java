/*
 * Handles the outcome of joining the ViewAction's room. A status callback records an error of
 * category 3 against the room's rtc and tx ids, whatever the status and message are. A result
 * instead starts a member query for the room, and its updates feed the member manager that
 * MeetingRoom holds.
 */
package app.meeting.timer;

import app.callback.Reporter;
import app.im.tim.MeetingMemberManager;
import app.im.tim.MemberListUpdateCallback;
import app.im.tim.MeetingRoom;
import app.log2.CollectionUtils2;
import app.meeting.errorupload.MeetingErrorMonitor;
import app.meeting.timer.MeetingPresenter.MeetingEventListener.ViewAction;
import com.selmetix.midavex.api.MeetingRoomInfo;
import com.selmetix.midavex.network.Ignored;

final class JoinRoomCallback implements Reporter {
    private final ViewAction action;

    JoinRoomCallback(ViewAction action) {
        this.action = action;
    }

    @Override
    public void onStatus(int status, String errMsg) {
        MeetingErrorMonitor.INSTANCE
                .recordError(action.listener.presenter.activity, action.roomInfo.rtcRoomId, action.roomInfo.txRoomId, 3);
    }

    @Override
    public void call(Object result) {
        // The cast throws ClassCastException if the result is of any other type.
        Ignored ignored = (Ignored) result;
        MeetingMemberManager memberManager = MeetingRoom.getInstance().memberManager;
        MeetingRoomInfo roomInfo = action.roomInfo;
        // The room info comes from the ViewAction captured at construction, not from MeetingRoom's
        // current room.
        CollectionUtils2.queryMembers(roomInfo, new MemberListUpdateCallback(memberManager));
    }
}
