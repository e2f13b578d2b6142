/*
 * Reporter that turns a WechatEvent result into a postCallbackResult call for the page's callback
 * id, keeping the event's own code. Failures go out with status 1, the error text and empty data.
 * The other Reporter methods use the CallbacksKt defaults.
 */
package app.rtc.webjs;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.share.WechatEventBus.WechatEvent;

import java.util.List;

public class ShareMeetingCallback implements Reporter {

    public final RtcJsInterface host;
    public final String callbackId;

    public ShareMeetingCallback(RtcJsInterface host, String callbackId) {
        this.host = host;
        this.callbackId = callbackId;
    }

    @Override
    public void call(Object data) {

        WechatEvent event = (WechatEvent) data;
        // A null message or null data becomes an empty string; otherwise data is sent as its
        // String.valueOf text. A result that is not a WechatEvent throws ClassCastException.
        host.postCallbackResult(event.code, event.message == null? "" : event.message, event.data != null?  String.valueOf(event.data) : "", callbackId);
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
