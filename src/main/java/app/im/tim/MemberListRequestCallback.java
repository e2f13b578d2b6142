/*
 * Reporter for a member-list request whose result refreshes video availability. The response is
 * handed to a VideoAvailableTask run through ThreadUtils.execute. A status report is only logged
 * with its code and description, and the other Reporter methods defer to CallbacksKt helpers.
 */
package app.im.tim;

import java.util.List;

import com.selmetix.lib.utils.thread.ThreadUtils;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.log.LogFacade;
import rtc.api.data.ResponseMemberListData;

public class MemberListRequestCallback implements Reporter {

    public final MeetingMemberManager memberManager;

    public MemberListRequestCallback(MeetingMemberManager memberManager) {
        this.memberManager = memberManager;
    }

    @Override
    public void call(Object result) {
        ResponseMemberListData arg = (ResponseMemberListData) result;
        // Nothing is read from the response here; VideoAvailableTask does all processing,
        // including the null-list check.
        ThreadUtils.execute(new VideoAvailableTask(this, arg));
    }

    @Override
    public void onStatus(int statusCode, String desc) {
        LogFacade.error(
                "onStreamTypeMsg requestAllMembers errorMsg: "
                        + desc + " errorCode: " + statusCode);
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
