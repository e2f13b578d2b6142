package meeting.join.input;

import app.callback.CallbacksKt;
import app.callback.Reporter;

import java.util.List;

/**
 * Join callback for the input sheet. Everything except call delegates to the shared helpers in
 * CallbacksKt.
 */
public class JoinCallbackImpl implements Reporter {
    public final MeetingNumberInputSheet sheet;
    public JoinCallbackImpl(MeetingNumberInputSheet sheet) {
        super();
        this.sheet = sheet;
    }

    @Override
    public void call(Object object) {
        // object is unboxed to boolean, so a non-Boolean throws; true closes the sheet at once.
        if ((boolean)object) {
            sheet.dismissImmediately();
        }
    }


    @Override
    public boolean isValid(String s) {
        return CallbacksKt.canHandle(this, s);
    }


    @Override
    public void onStatus(int i, String s) {
        CallbacksKt.reportError(this, i, s);
    }


    @Override
    public boolean handleCode(int i, String s) {
        return CallbacksKt.canHandleCode(this, i, s);
    }


    @Override
    public void onList(List list) {
        CallbacksKt.dispatchList(this, list); }

    @Override
    public boolean matches(String s) {
        return CallbacksKt.canRetry(this, s);
    }

    @Override
    public void error(String s) {
        CallbacksKt.onFailure(this, s);
    }
}
