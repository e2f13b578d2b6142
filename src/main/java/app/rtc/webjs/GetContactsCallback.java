/*
 * Reporter that answers a page's request through the bridge's postCallbackResult, tagged with the
 * page's callback id. On success it passes the String result as the message with status 0. On
 * failure it passes the error text with status 1. Both send an empty JSON array, "[]", as data.
 * The other Reporter methods use the shared defaults in CallbacksKt.
 */
package app.rtc.webjs;

import com.alibaba.fastjson.JSONArray;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.log.LogFacade;

import java.util.List;

public class GetContactsCallback implements Reporter {

    public final RtcJsInterface host;
    public final String callbackId;

    public GetContactsCallback(RtcJsInterface host, String callbackId) {
        this.host = host;
        this.callbackId = callbackId;
    }

    @Override
    public void call(Object data) {

        // The result must be a String; anything else throws ClassCastException before the page is
        // answered.
        String pbResult = (String) data;
        host.postCallbackResult(0,pbResult, String.valueOf(new JSONArray()), callbackId);
        LogFacade.warn("rtcCall back SUCCESS All===>" + callbackId);
    }

    @Override
    public void error(String msg) {
        host.postCallbackResult(1, msg, String.valueOf(new JSONArray()), callbackId);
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
