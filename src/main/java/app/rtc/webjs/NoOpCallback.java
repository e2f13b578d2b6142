/*
 * Reporter<String> that discards both success results and error messages, while list and status
 * calls still go to the shared CallbacksKt helpers.
 */
package app.rtc.webjs;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;

public class NoOpCallback implements Reporter<String> {

    public NoOpCallback(RtcJsInterface rtcJSinterface) {
    }

    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
    }

    public void call(String result) {
    }

    public void onStatus(int code, String message) {
        CallbacksKt.reportError(this, code, message);
    }

    public void error(String message) {
    }
}
