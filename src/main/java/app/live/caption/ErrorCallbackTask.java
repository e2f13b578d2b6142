/*
 * Carries a status code and message in a Runnable that hands them to a reporter's onStatus when
 * run.
 */
package app.live.caption;

import app.callback.Reporter;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorCallbackTask implements Runnable {

    public final Reporter callback;

    public final int code;

    public final String message;

    public ErrorCallbackTask(final Reporter callback, final int code, final String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        final Reporter reporter = this.callback;
        final String errorMsg = this.message;
        // A null message throws here, even when there is no reporter to receive it.
        Intrinsics.checkNotNullParameter(errorMsg, "$errorMsg");
        // A null reporter makes the task do nothing.
        if (reporter != null) {
            reporter.onStatus(code, errorMsg);
        }
    }
}
