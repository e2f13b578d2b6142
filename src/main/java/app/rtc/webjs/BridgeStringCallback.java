package app.rtc.webjs;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;

/**
 * Reporter for calls whose result is a plain String. Success goes through sendResult with no extra
 * payload, and failure goes through sendError, both keyed by methodName.
 */
public class BridgeStringCallback implements Reporter {

    public final RtcJsInterface bridge;
    public final String methodName;

    public BridgeStringCallback(RtcJsInterface bridge, String methodName) {
        this.bridge = bridge;
        this.methodName = methodName;
    }

    @Override
    public void call(Object str) {
        // A non-String result throws ClassCastException here.
        RtcJsInterface.sendResult(bridge, methodName, (String) str, null);
    }

    @Override
    public void error(String msg) {
        RtcJsInterface.sendError(bridge, methodName, msg);
    }

    @Override
    public void onErrorCode(int code, String msg) {
        CallbacksKt.onErrorCode(this, code, msg);
    }

    @Override
    public boolean interceptError(String msg) {
        return CallbacksKt.interceptError(this, msg);
    }

    @Override
    public boolean interceptMessage(String msg) {
        return CallbacksKt.interceptMessage(this, msg);
    }

    @Override
    public void callList(List list) {
        CallbacksKt.callList(this, list);
    }

    @Override
    public boolean interceptErrorCode(int code, String msg) {
        return CallbacksKt.interceptErrorCode(this, code, msg);
    }

}
