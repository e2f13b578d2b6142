/*
 * Reports the outcome of a log upload to the page under a fixed callback id.
 */
package app.rtc.webjs;

import android.text.TextUtils;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;

public class UploadLogCallback implements Reporter<String> {
    public final String callbackId;
    public final RtcJsInterface bridge;

    public UploadLogCallback(RtcJsInterface rtcJSInterface, String callbackId) {
        this.bridge = rtcJSInterface;
        this.callbackId = callbackId;
    }

    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
    }

    public void call(String result) {
        // A non-empty result counts as success and is sent as data with code 0; null or empty
        // counts as failure with code 1.
        if (!TextUtils.isEmpty(result)) {
            this.bridge.postCallbackResult(0, "uploadLog success", result, this.callbackId);
        } else {
            this.bridge.postCallbackResult(1, "uploadLog fail", "", this.callbackId);
        }
    }

    public void onStatus(int code, String message) {
        // The status code and message are ignored, and any status report is answered as the same
        // failure.
        this.bridge.postCallbackResult(1, "uploadLog fail", "", this.callbackId);
    }
}
