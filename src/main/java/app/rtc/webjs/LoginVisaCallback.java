/*
 * Reporter for the loginVisa bridge call. A successful JSONObject result goes back to the page
 * through callWebCallback with code 0 and the message "loginVisa success". A failure goes through
 * postCallbackResult with code 1, the error text and an empty third argument. The other Reporter
 * methods delegate to CallbacksKt.
 */
package app.rtc.webjs;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;

/**
 * 登录回调处理类
 */
public class LoginVisaCallback implements Reporter {

    public final RtcJsInterface bridge;
    public final String methodName;

    public LoginVisaCallback(RtcJsInterface bridge, String methodName) {
        this.bridge = bridge;
        this.methodName = methodName;
    }

    @Override
    public void call(Object result) {
        // A non-null result of any other type throws ClassCastException here.
        JSONObject json = (JSONObject) result;
        bridge.callWebCallback(0, "loginVisa success", json, methodName);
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
