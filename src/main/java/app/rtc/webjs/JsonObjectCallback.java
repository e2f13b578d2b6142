/*
 * Unpacks a JSON object result and posts its code, msg and data fields to the page through
 * host.postCallbackResult under the stored callback id. error posts code 1 with the message and
 * empty data. The other Reporter methods pass through to CallbacksKt.
 */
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

        // The data must be a JSONObject; a null here makes the getIntValue call below throw
        // NullPointerException.
        JSONObject pbResult = (JSONObject) data;
        // Missing fields get defaults: getIntValue gives 0 for an absent code, and a null msg or
        // data becomes an empty string. For example, {"code":2,"data":{"a":1}} posts code 2, an
        // empty message and the data text {"a":1}.
        host.postCallbackResult(pbResult.getIntValue("code"),
                (pbResult.getString("msg") == null ? "" :pbResult.getString("msg")),
                (pbResult.get("data") != null ? String.valueOf(pbResult.get("data")) : ""), callbackId);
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

    @Override
    public void error(String msg) {
        host.postCallbackResult(1, msg, "", callbackId);
    }
}
