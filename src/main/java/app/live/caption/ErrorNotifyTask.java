/*
 * Wraps an error code and message in a Runnable that reports them as a LIVE error to a callback
 * when run.
 */
package app.live.caption;

import kotlin.jvm.internal.Intrinsics;
import rtc.meeting.Callback2;

public final class ErrorNotifyTask implements Runnable {

    public final int code;

    public final Callback2 callback;

    public final String message;

    public ErrorNotifyTask(final Callback2 callback, final int code, final String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        final String errorMsg = this.message != null ? this.message : "";
        // A null message is passed on as an empty string, so this check holds.
        Intrinsics.checkNotNullParameter(errorMsg, "$errorMsg");
        // With no callback the error is dropped. Otherwise the code is passed on unchanged: code 5
        // with message null arrives as ("LIVE", 5, "").
        if (callback != null) {
            callback.onError("LIVE", code, errorMsg);
        }
    }
}
