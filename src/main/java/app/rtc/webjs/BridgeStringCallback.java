/*
 * A Reporter that returns a string result or an error message for one named bridge method through
 * RtcJsInterface's static notifySuccess and notifyFailure helpers. The other Reporter methods pass
 * this callback to the shared defaults in CallbacksKt.
 */
package app.rtc.webjs;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;

public class BridgeStringCallback implements Reporter {

    public final RtcJsInterface bridge;
    public final String methodName;

    public BridgeStringCallback(RtcJsInterface bridge, String methodName) {
        this.bridge = bridge;
        this.methodName = methodName;
    }

    @Override
    public void call(Object result) {
        // The result must be a String or null; any other type throws ClassCastException.
        RtcJsInterface.notifySuccess(bridge, methodName, (String) result, null);
    }

    @Override
    public void error(String msg) {
        RtcJsInterface.notifyFailure(bridge, methodName, msg);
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
