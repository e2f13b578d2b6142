package app.rtc.webjs;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;

public class ArrayResultCallback implements Reporter
{
    public final RtcJsInterface rtcInterface;
    public final String requestId;

    public ArrayResultCallback(final RtcJsInterface rtcInterface, final String requestId) {
        this.rtcInterface = rtcInterface;
        this.requestId = requestId;
    }

    @Override
    public boolean handleCode(final int n, final String s) {
        return CallbacksKt.canHandleCode(this, n, s);
    }

    @Override
    public void call(Object o) {
        final JSONArray jsonArray = (JSONArray)o;
        this.rtcInterface.callWebCallback(0, "success", jsonArray, this.requestId);
    }

    @Override
    public void error(String msg) {
        this.rtcInterface.postCallbackResult(1, "failure", "", this.requestId);
    }

    @Override
    public void onStatus(final int n, final String s) {
        CallbacksKt.reportError(this, n, s);
    }

    @Override
    public boolean isValid(final String s) {
        return CallbacksKt.canHandle(this,s);
    }

    @Override
    public boolean matches(final String s) {
        return CallbacksKt.canRetry(this,s);
    }

    @Override
    public void onList(final List list) {
        CallbacksKt.dispatchList(this, list);
    }

}
