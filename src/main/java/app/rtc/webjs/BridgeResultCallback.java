/*
 * Relays a String result from a Reporter back to the web page under one fixed callback id, through
 * the bridge's postCallbackResult.
 */
package app.rtc.webjs;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;

public class BridgeResultCallback implements Reporter<String> {
    public final String callbackId;
    public final RtcJsInterface bridge;

    public BridgeResultCallback(RtcJsInterface rtcJSinterface, String callbackId) {
        this.bridge = rtcJSinterface;
        this.callbackId = callbackId;
    }

    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
    }

    /**
     * Success goes out as code 0, with the result in the message slot and an empty data string.
     */
    public void call(String result) {
        this.bridge.postCallbackResult(0, result, "", this.callbackId);
    }

    public void error(String message) {
        // Failure posts code 1 with the message text and empty data.
        this.bridge.postCallbackResult(1, message, "", this.callbackId);
    }

    public void onStatus(int code, String message) {
        CallbacksKt.reportError(this, code, message);
    }
}
