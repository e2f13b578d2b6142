/*
 * Turns an API result holding a JSON array into a reply to the page. On success the array goes
 * back as structured data, and on failure a fixed failure reply goes back, both tagged with the
 * request id given at construction. The remaining Reporter hooks pass straight through to the
 * shared CallbacksKt helpers.
 */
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
    public boolean handleCode(final int code, final String message) {
        return CallbacksKt.canHandleCode(this, code, message);
    }

    @Override
    public void call(Object result) {
        // The result must be a non-null JSONArray, because callWebCallback serializes the data for
        // its log line before it builds the reply with code 0 and msg "success".
        final JSONArray jsonArray = (JSONArray)result;
        this.rtcInterface.callWebCallback(0, "success", jsonArray, this.requestId);
    }

    @Override
    public void error(String msg) {
        // Replies through postCallbackResult with code 1, msg "failure" and an empty data string.
        this.rtcInterface.postCallbackResult(1, "failure", "", this.requestId);
    }

    @Override
    public void onStatus(final int code, final String message) {
        CallbacksKt.reportError(this, code, message);
    }

    @Override
    public boolean isValid(final String message) {
        return CallbacksKt.canHandle(this,message);
    }

    @Override
    public boolean matches(final String message) {
        return CallbacksKt.canRetry(this,message);
    }

    @Override
    public void onList(final List list) {
        CallbacksKt.dispatchList(this, list);
    }

}
