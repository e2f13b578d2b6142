/*
 * Reporter for the playback heartbeat request. Its own logic is in onStatus: on status 500100 or
 * 500101 it schedules the owning case's playback heartbeat task again after 30 seconds. Every
 * other method hands off to the shared CallbacksKt helpers.
 */
package app.chat.imageupload;

import com.selmetix.midavex.network.Ignored;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;

public class HeartbeatErrorCallback implements Reporter<Ignored> {
    public final KeepOnlineCase keepOnlineCase;

    public HeartbeatErrorCallback(KeepOnlineCase keepOnlineCase) {
        this.keepOnlineCase = keepOnlineCase;
    }

    @Override
    public void onStatus(int statusCode, String text) {
        // Retry after 30 seconds on these server status codes
        if (statusCode == 500101 || statusCode == 500100) {
            Runnable runnable = keepOnlineCase.mPlaybackHeartbeatTask;
            // Removing first drops any pending post of the same runnable, so only the 30-second
            // retry is queued from here.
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
    public void call(Ignored result) {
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
