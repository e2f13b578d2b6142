package app.rtc.webjs;

import com.alibaba.fastjson.JSONArray;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.log.LogFacade;

import java.util.List;

public class RtcCallCallback implements Reporter {

    public final RtcJsInterface host;
    public final String callbackId;

    public RtcCallCallback(RtcJsInterface host, String callbackId) {
        this.host = host;
        this.callbackId = callbackId;
    }

    @Override
    public void call(Object data) {

        String pbResult = (String) data;
        host.postCallbackResult(0,pbResult, String.valueOf(new JSONArray()), callbackId);
        LogFacade.warn("rtcCall back SUCCESS All===>" + callbackId);
    }

    @Override
    public void error(String msg) {
        host.postCallbackResult(1, msg, String.valueOf(new JSONArray()), callbackId);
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
}
