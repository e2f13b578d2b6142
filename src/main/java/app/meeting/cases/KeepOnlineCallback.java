/*
 * Receives the result of the ONLINE status report that KeepOnlineTask sends. On an error status it
 * cancels any pending keep-alive run and posts it again on the case's handler, so the loop keeps
 * going after failures. It waits 5 seconds for codes 500100 and 500101 and 2 seconds for any other
 * code. The other Reporter methods pass this callback on to the shared CallbacksKt helpers.
 */
package app.meeting.cases;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.log.LogFacade;

import java.util.List;

public class KeepOnlineCallback implements Reporter {
    public final KeepOnlineCase keepOnlineCase;

    public KeepOnlineCallback(KeepOnlineCase keepOnlineCase) {
        this.keepOnlineCase = keepOnlineCase;
    }

    @Override // app.callback.Reporter
    public void onStatus(int code, String message) {
        LogFacade.warnWithTag("Meeting/KeepOnlineCase", "KeepOnlineCase error");
        KeepOnlineCase onlineCase = this.keepOnlineCase;
        // Removing first leaves at most one pending run after the re-post below, even if the
        // 20-second round posted by KeepOnlineTask is still queued. This needs the handler that
        // KeepOnlineCase.onCreate creates.
        onlineCase.handler.removeCallbacks(onlineCase.keepAliveTask);
        // These two codes retry after a longer delay.
        if (code == 500101 || code == 500100) {
            KeepOnlineCase slowRetryCase = this.keepOnlineCase;
            slowRetryCase.handler.postDelayed(slowRetryCase.keepAliveTask, 5000);
            return;
        }
        KeepOnlineCase fastRetryCase = this.keepOnlineCase;
        // For example, code 400 is retried after 2000 ms. The alive flag is not checked here;
        // after onDestroy the re-posted task only logs and stops.
        fastRetryCase.handler.postDelayed(fastRetryCase.keepAliveTask, 2000);
    }

    @Override // app.callback.Reporter
    public boolean isValid(String message) {
        return CallbacksKt.canHandle(this, message);
    }

    @Override // app.callback.Reporter
    public boolean matches(String message) {
        return CallbacksKt.canRetry(this, message);
    }

    @Override // app.callback.Reporter
    public void call(Object result) {
        CallbacksKt.dispatch(this, result);
    }

    @Override // app.callback.Reporter
    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
    }

    @Override // app.callback.Reporter
    public boolean handleCode(int code, String message) {
        return CallbacksKt.canHandleCode(this, code, message);
    }

    @Override // app.callback.Reporter
    public void error(String message) {
        CallbacksKt.onFailure(this, message);
    }
}
