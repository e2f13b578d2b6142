/*
 * Reporter used by SendMailHandler for its downloadFile request. It sends the String result or the
 * error text back to the page under its callback id through RtcJsInterface's notify helpers.
 */
package app.rtc.webjs;

import app.callback.CallbacksKt;
import app.callback.Reporter;

import java.util.List;

/**
 * 与 {@link JoinMeetingResultCallback} 行为一致。
 */
public class SendMailCallback implements Reporter {

    public final RtcJsInterface host;
    public final String callbackId;



    public SendMailCallback(RtcJsInterface host, String callbackId) {
        this.host = host;
        this.callbackId = callbackId;
    }

    @Override
    public void call(Object data) {

        String pbResult = (String) data;
        // A result that is not a String throws ClassCastException before the page hears anything.
        RtcJsInterface.notifySuccess(host, callbackId, pbResult, null);
    }

    @Override
    public void error(String msg) {
        RtcJsInterface.notifyFailure(host, callbackId, msg);
    }

    @Override
    public void onStatus(int code, String msg) {
        // Status, validity, retry, list and code handling all come from the shared defaults in
        // CallbacksKt.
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
}
