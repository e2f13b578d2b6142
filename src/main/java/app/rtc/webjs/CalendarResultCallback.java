/*
 * Reports the outcome of an add-to-calendar request both to the page and to the user. Each outcome
 * posts a code 0 or code 1 reply for the stored request id and then shows a short toast. The other
 * Reporter hooks pass through to CallbacksKt.
 */
package app.rtc.webjs;

import com.selmetix.lib.pui.toast.PUIToast;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.web.StringResources;

public class CalendarResultCallback implements Reporter
{
    public final RtcJsInterface rtcInterface;
    public final String requestId;

    public CalendarResultCallback(final RtcJsInterface rtcInterface, final String requestId) {
        this.rtcInterface = rtcInterface;
        this.requestId = requestId;
    }

    @Override
    public boolean handleCode(final int code, final String message) {
        return CallbacksKt.canHandleCode(this, code, message);
    }

    @Override
    public void call(Object result) {
        // The result string becomes the reply's msg and the data field stays empty; the toast
        // shows the fixed success text, not the result.
        final String s = (String)result;
        this.rtcInterface.postCallbackResult(0, s, "", this.requestId);
        PUIToast.showShortToast(StringResources.add_to_calendar_success);
    }

    @Override
    public void error(String message) {
        // The same message text goes to the page with code 1 and is shown as the toast.
        this.rtcInterface.postCallbackResult(1, message, "", this.requestId);
        PUIToast.showShortToast(message);
    }

    @Override
    public void onStatus(final int code, final String message) {
        CallbacksKt.reportError(this, code, message);
    }

    @Override
    public boolean isValid(final String message) {
        return CallbacksKt.canHandle(this, message);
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
