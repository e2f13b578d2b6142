/*
 * JSON counterpart of the discarding reporter: call and error do nothing, so the page gets no
 * reply, while onList and onStatus go to the CallbacksKt helpers.
 */
package app.rtc.webjs;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;

public class NoOpJsonCallback implements Reporter<JSONObject> {

    public NoOpJsonCallback(RtcJsInterface rtcJSinterface) {
    }

    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
    }

    public void call(JSONObject result) {
    }

    public void onStatus(int code, String message) {
        CallbacksKt.reportError(this, code, message);
    }

    public void error(String message) {
    }
}
