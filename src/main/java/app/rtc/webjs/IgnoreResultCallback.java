/*
 * Reporter that discards results. call only casts the data to Ignored, error does nothing, and
 * status, validity, retry, list and code handling pass through to the shared CallbacksKt helpers.
 * The constructor does not store the host it receives.
 */
package app.rtc.webjs;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import com.selmetix.midavex.network.Ignored;

import java.util.List;

public class IgnoreResultCallback implements Reporter {

    public IgnoreResultCallback(RtcJsInterface host) {

    }

    @Override
    public void call(Object data) {
        // The cast still throws ClassCastException when the data is neither null nor an Ignored.
        final Ignored ignored = (Ignored) data;
    }

    @Override
    public void onStatus(int code, String msg) {
        CallbacksKt.reportError(this, code, msg);
    }

    @Override
    public boolean isValid(String msg) {
        return CallbacksKt.canHandle(this, msg);
    }

    @Override
    public boolean matches(String msg) {
        return CallbacksKt.canRetry(this, msg);
    }

    @Override
    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
    }

    @Override
    public boolean handleCode(int code, String msg) {
        return CallbacksKt.canHandleCode(this, code, msg);
    }

    @Override
    public void error(String msg) {
    }
}
