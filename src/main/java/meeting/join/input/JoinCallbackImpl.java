/*
 * Reporter that the keypad and frequent-room paths pass to joinMeetingByCode. A true result
 * dismisses the sheet at once, and every other Reporter method forwards to the matching
 * CallbacksKt helper with this instance.
 */
package meeting.join.input;

import app.callback.CallbacksKt;
import app.callback.Reporter;

import java.util.List;

public class JoinCallbackImpl implements Reporter {
    public final MeetingNumberInputSheet sheet;
    public JoinCallbackImpl(MeetingNumberInputSheet sheet) {
        super();
        this.sheet = sheet;
    }

    @Override
    public void call(Object object) {
        // Unboxes the result, so a null or non-Boolean object throws; false leaves the sheet open.
        if ((boolean)object) {
            sheet.dismissImmediately();
        }
    }


    @Override
    public boolean isValid(String message) {
        return CallbacksKt.canHandle(this, message);
    }


    @Override
    public void onStatus(int code, String message) {
        CallbacksKt.reportError(this, code, message);
    }


    @Override
    public boolean handleCode(int code, String message) {
        return CallbacksKt.canHandleCode(this, code, message);
    }


    @Override
    public void onList(List list) {
        CallbacksKt.dispatchList(this, list); }

    @Override
    public boolean matches(String message) {
        return CallbacksKt.canRetry(this, message);
    }

    @Override
    public void error(String message) {
        CallbacksKt.onFailure(this, message);
    }
}
