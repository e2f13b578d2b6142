package app.rtc.webjs;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import com.selmetix.midavex.network.Ignored;

import java.util.List;

public class IgnoreResultCallback implements Reporter {

    public IgnoreResultCallback(RtcJsInterface host) {

    }

    @Override
    public void call(Object data) {
        final Ignored ignored = (Ignored) data;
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
