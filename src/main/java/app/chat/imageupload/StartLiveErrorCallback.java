/*
 * Reporter for the start-live request. On status 500100 or 500101 it schedules the owning case's
 * start-live task again after 30 seconds. All other methods hand off to the shared CallbacksKt
 * helpers.
 */
package app.chat.imageupload;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;

public class StartLiveErrorCallback implements Reporter {

    public final KeepOnlineCase keepOnlineCase;

    public StartLiveErrorCallback(KeepOnlineCase keepOnlineCase) {
        this.keepOnlineCase = keepOnlineCase;
    }

    @Override
    public void onStatus(int statusCode, String text) {
        // Retry after 30 seconds on these server status codes
        if (statusCode == 500101 || statusCode == 500100) {
            Runnable runnable = keepOnlineCase.mStartLiveTask;
            // Removing first means a pending start-live post is replaced by the 30-second retry
            // instead of running twice.
            keepOnlineCase.mHandler.removeCallbacks(runnable);
            keepOnlineCase.mHandler.postDelayed(runnable, 30000);
        }
    }

    @Override
    public boolean isValid(String text) {
        return CallbacksKt.canHandle(this, text);
    }

    @Override
    public boolean matches(String text) {
        return CallbacksKt.canRetry(this, text);
    }

    @Override
    public void call(Object result) {
        CallbacksKt.dispatch(this, result);
    }

    @Override
    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
    }

    @Override
    public boolean handleCode(int statusCode, String text) {
        return CallbacksKt.canHandleCode(this, statusCode, text);
    }

    @Override
    public void error(String text) {
        CallbacksKt.onFailure(this, text);
    }
}
