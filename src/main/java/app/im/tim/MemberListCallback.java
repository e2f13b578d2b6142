/*
 * Receives the full member list for a member manager and moves the work onto the session's
 * handler. A result posts a MemberListInitTask and an error posts a MemberListErrorTask, and both
 * end by calling the stored Callback2. The other Reporter methods defer to CallbacksKt helpers.
 */
package app.im.tim;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import rtc.meeting.Callback2;
import rtc.api.data.ResponseMemberListData;

public class MemberListCallback implements Reporter<ResponseMemberListData> {

    public final MeetingMemberManager memberManager;

    public final Callback2 callback;

    public MemberListCallback(MeetingMemberManager memberManager, Callback2 callback) {
        this.memberManager = memberManager;
        this.callback = callback;
    }

    @Override
    public void call(ResponseMemberListData result) {
        MeetingRoom meetingRoom = memberManager.session;
        // Posting runs the init on the handler's thread, whatever thread delivered the response.
        meetingRoom.handler.post(new MemberListInitTask(this, result, callback));
    }

    @Override
    public void error(String message) {
        MeetingRoom meetingRoom = memberManager.session;
        // The failure also reaches the callback from the handler, so callers see success and
        // failure from the same place.
        meetingRoom.handler.post(new MemberListErrorTask(callback));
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
}
