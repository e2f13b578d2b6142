package app.rtc.webjs;

import com.alibaba.fastjson.JSONObject;

import app.callback.CallbacksKt;
import app.callback.Reporter;

import java.util.List;

public class JsonObjectCallback implements Reporter {

    public final RtcJsInterface host;
    public final String callbackId;

    public JsonObjectCallback(RtcJsInterface host, String callbackId) {
        this.host = host;
        this.callbackId = callbackId;
    }

    @Override
    public void call(Object data) {

        JSONObject pbResult = (JSONObject) data;
        host.postCallbackResult(pbResult.getIntValue("code"),
                (pbResult.getString("msg") == null ? "" :pbResult.getString("msg")),
                (pbResult.get("data") != null ? String.valueOf(pbResult.get("data")) : ""), callbackId);
    }

    @Override
    public void onFailure(int code, String msg) {
        CallbacksKt.onFailure(this, code, msg);
    }

    @Override
    public boolean handleMessage(String msg) {
        return CallbacksKt.handleMessage(this, msg);
    }

    @Override
    public boolean handleError(String msg) {
        return CallbacksKt.handleError(this, msg);
    }

    @Override
    public void onList(List list) {
        CallbacksKt.onList(this, list);
    }

    @Override
    public boolean handleFailure(int code, String msg) {
        return CallbacksKt.handleFailure(this, code, msg);
    }

    @Override
    public void error(String msg) {
    }
}
