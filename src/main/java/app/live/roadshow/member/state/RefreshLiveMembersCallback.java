/*
 * Looks for one user in the live room's guest list and, when found, joins them into the member
 * state. onList compares each MeetingUser uid with the numeric userId. For a match it posts a task
 * that converts the user with the room info and passes the result to userJoinIm. A status reply is
 * only logged, so a failure reaches no caller. The other Reporter methods delegate to CallbacksKt.
 */
package app.live.roadshow.member.state;

import com.selmetix.lib.utils.thread.ThreadUtils;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.log.LogFacade;

import java.util.List;

import rtc.api.data.MeetingMember;
import rtc.api.data.MeetingUser;

public class RefreshLiveMembersCallback implements Reporter {

    public final LiveRoomManager liveRoom;
    /**
     * Must hold a decimal int, since onList parses it on every pass; for example "42" matches the
     * user whose uid is 42.
     */
    public final String userId;

    public RefreshLiveMembersCallback(LiveRoomManager liveRoomManager, String userId) {
        liveRoom = liveRoomManager;
        this.userId = userId;
    }

    @Override
    public void onStatus(int code, String errorMsg) {
        LogFacade.errorWithTag("Loong/LiveRoom", "refreshLiveMembers queryLiveGuestList errorMsg:" + errorMsg);
    }

    @Override
    public void onList(List list) {
        LogFacade.errorWithTag("Loong/LiveRoom", "refreshLiveMembers queryLiveGuestList call list:" + list.toString());
        // Every element is cast to MeetingUser, and every match, duplicates included, posts its
        // own join task.
        for (int i = 0; i < list.size(); i++) {
            LogFacade.errorWithTag("Loong/LiveRoom", "queryLiveGuestList i=" + i + "/userId:" + userId + "/uid:" + ((MeetingUser) list.get(i)).getUid());
            if (Integer.valueOf(userId).intValue() == ((MeetingUser) list.get(i)).getUid()) {
                final MeetingUser meetingUser = (MeetingUser) list.get(i);
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        liveRoom.memberManager.userJoinIm(meetingUser.parse(liveRoom.getRoomInfo()));
                    }
                });
            } else {
                new MeetingMember().copy();
            }
        }

    }

    @Override
    public boolean isValid(String message) {
        return CallbacksKt.canHandle(this, message);
    }

    @Override
    public boolean matches(String message) {
        return CallbacksKt.canRetry(this, message);
    }

    @Override
    public void call(Object value) {
        CallbacksKt.dispatch(this, value);
    }

    @Override
    public boolean handleCode(int code, String message) {
        return CallbacksKt.canHandleCode(this, code, message);
    }

    @Override
    public void error(String message) {
        CallbacksKt.onFailure(this, message);
    }

}
