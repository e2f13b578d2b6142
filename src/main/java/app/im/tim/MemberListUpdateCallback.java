/*
 * Reporter for a member-list refresh: each result is posted to the session's handler as a
 * MemberListUpdateTask, which syncs the manager's members. Status reports go to
 * CallbacksKt.reportError, and the remaining Reporter methods go to the other CallbacksKt helpers.
 */
package app.im.tim;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import rtc.api.data.ResponseMemberListData;

public class MemberListUpdateCallback implements Reporter {

    public final MeetingMemberManager memberManager;

    public MemberListUpdateCallback(MeetingMemberManager memberManager) {
        this.memberManager = memberManager;
    }

    @Override
    public void call(Object result) {
        ResponseMemberListData arg = (ResponseMemberListData) result;
        MeetingRoom meetingRoom = memberManager.session;
        // This is the same session handler that MemberListCallback posts to for a given manager,
        // so init and refresh work for that manager goes through one handler.
        meetingRoom.handler.post(new MemberListUpdateTask(this, arg));
    }

    @Override
    public void onStatus(int code, String message) {
        CallbacksKt.reportError(this, code, message);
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
    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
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
