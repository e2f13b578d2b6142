/*
 * Sends the outcome of a photo request back to the page under one callback id.
 */
package app.rtc.webjs;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;

public class GetPhotoCallback implements Reporter<JSONObject> {
    public final String callbackId;
    public final RtcJsInterface bridge;

    public GetPhotoCallback(RtcJsInterface rtcJSinterface, String callbackId) {
        this.bridge = rtcJSinterface;
        this.callbackId = callbackId;
    }

    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
    }

    public void call(JSONObject result) {
        // Success uses callWebCallback, so the JSONObject travels as structured data with code 0.
        this.bridge.callWebCallback(0, "getPhoto success", result, this.callbackId);
    }

    public void error(String message) {
        // Failure uses the string channel instead: code 1, the message, and empty data.
        this.bridge.postCallbackResult(1, message, "", this.callbackId);
    }

    public void onStatus(int code, String message) {
        CallbacksKt.reportError(this, code, message);
    }
}
