package app.rtc.webjs;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;

public class BridgeResultCallback implements Reporter<String> {
    public final String callbackId;
    public final RtcJsInterface bridge;

    public BridgeResultCallback(RtcJsInterface rtcJSinterface, String str) {
        this.bridge = rtcJSinterface;
        this.callbackId = str;
    }

    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
    }

    public void call(String str) {
        this.bridge.postCallbackResult(0, str, "", this.callbackId);
    }

    public void error(String str) {
        this.bridge.postCallbackResult(1, str, "", this.callbackId);
    }

    public void onStatus(int i, String str) {
        CallbacksKt.reportError(this, i, str);
    }
}
