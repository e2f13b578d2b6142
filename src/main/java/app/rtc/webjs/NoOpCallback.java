package app.rtc.webjs;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;

public class NoOpCallback implements Reporter<String> {

    public NoOpCallback(RtcJsInterface rtcJSinterface) {
    }

    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
    }

    public void call(String str) {
    }

    public void onStatus(int i, String str) {
        CallbacksKt.reportError(this, i, str);
    }

    public void error(String str) {
    }
}
