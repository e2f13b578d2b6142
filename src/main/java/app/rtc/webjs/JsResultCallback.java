package app.rtc.webjs;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.share.WechatEvent;

import java.util.List;

public class JsResultCallback implements Reporter {

    public final RtcJsInterface host;
    public final String callbackId;

    public JsResultCallback(RtcJsInterface host, String callbackId) {
        this.host = host;
        this.callbackId = callbackId;
    }

    @Override
    public void call(Object data) {

        WechatEvent event = (WechatEvent) data;
        host.postCallbackResult(event.code, event.message == null? "" : event.message, event.data != null?  String.valueOf(event.data) : "", callbackId);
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
