/*
 * Reporter that returns the outcome of opening a native page to the web caller named by
 * methodName. A JSONObject result goes back through callWebCallback with code 0 and an empty
 * message. An error goes through postCallbackResult with code 1 and the error text. The other
 * Reporter methods forward this instance to the CallbacksKt defaults.
 */
package app.rtc.webjs;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;

public class WebOpenNativePageCallback implements Reporter {

    public final RtcJsInterface bridge;
    public final String methodName;

    public WebOpenNativePageCallback(RtcJsInterface bridge, String methodName) {
        this.bridge = bridge;
        this.methodName = methodName;
    }

    @Override
    public void call(Object value) {
        // A non-null result that is not a JSONObject throws ClassCastException.
        JSONObject jsonObject = (JSONObject) value;
        bridge.callWebCallback(0, "", jsonObject, methodName);
    }

    @Override
    public void error(String msg) {
        bridge.postCallbackResult(1, msg, "", methodName);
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
}
