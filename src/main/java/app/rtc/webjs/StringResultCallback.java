/*
 * Sends a string API result back to the page for the stored request id. Success posts code 0 with
 * the result as msg, failure posts code 1 with the error text, and both leave data empty. The
 * remaining Reporter hooks pass through to CallbacksKt.
 */
package app.rtc.webjs;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;

public class StringResultCallback implements Reporter
{
    public final RtcJsInterface rtcInterface;
    public final String requestId;

    public StringResultCallback(final RtcJsInterface rtcInterface, final String requestId) {
        this.rtcInterface = rtcInterface;
        this.requestId = requestId;
    }

    @Override
    public boolean handleCode(final int code, final String message) {
        return CallbacksKt.canHandleCode(this, code, message);
    }

    @Override
    public void call(Object result) {
        // A result that is not a String fails this cast with a ClassCastException before any reply
        // is posted.
        final String s = (String)result;
        this.rtcInterface.postCallbackResult(0, s, "", this.requestId);
    }

    @Override
    public void error(String message) {
        // The error text goes to the page unchanged as the msg.
        this.rtcInterface.postCallbackResult(1, message, "", this.requestId);
    }

    @Override
    public void onStatus(final int code, final String message) {
        CallbacksKt.reportError(this, code, message);
    }

    @Override
    public boolean isValid(final String message) {
        return CallbacksKt.canHandle(this, message);
    }

    @Override
    public boolean matches(final String message) {
        return CallbacksKt.canRetry(this,message);
    }

    @Override
    public void onList(final List list) {
        CallbacksKt.dispatchList(this, list);
    }
}
