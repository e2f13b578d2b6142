package app.rtc.webjs;

import app.callback.CallbacksKt;
import app.callback.Reporter;

import java.util.List;

/**
 * 选择分享文件结果回推给 H5，回调标识为 {@code chooseShareFileCallback}。
 */
public class ChooseShareFileCallback implements Reporter {

    public final RtcJsInterface host;
    public final String callbackId;



    public ChooseShareFileCallback(RtcJsInterface host, String callbackId) {
        this.host = host;
        this.callbackId = callbackId;
    }

    @Override
    public void call(Object data) {

        String pbResult = (String) data;
        RtcJsInterface.notifySuccess(host, callbackId, pbResult, null);
    }

    @Override
    public void error(String msg) {
        RtcJsInterface.notifyError(host, callbackId, msg);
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
