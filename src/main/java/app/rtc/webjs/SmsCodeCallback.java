/*
 * Reporter for sending an SMS code. A successful String result is posted to the page as the
 * message with code 0. Any failure is posted with code 1 and the fixed text "sendSmsCode" instead
 * of the error message. The other Reporter methods delegate to CallbacksKt.
 */
package app.rtc.webjs;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;

/**
 * 短信验证码回调处理类
 */
public class SmsCodeCallback implements Reporter {

    public final RtcJsInterface bridge;
    public final String methodName;

    public SmsCodeCallback(RtcJsInterface bridge, String methodName) {
        this.bridge = bridge;
        this.methodName = methodName;
    }

    @Override
    public void call(Object result) {
        // A non-null result that is not a String throws ClassCastException.
        String json = (String) result;
        bridge.postCallbackResult(0, json, "", methodName);
    }

    @Override
    public void error(String msg) {
        bridge.postCallbackResult(1, "sendSmsCode", "", methodName);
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
