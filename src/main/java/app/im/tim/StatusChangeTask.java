/*
 * Runnable that reports a status-change failure to the callback under the tag changeStatusForPSTN,
 * with the stored code and message; a null callback makes it a no-op.
 */
package app.im.tim;

import rtc.meeting.Callback2;

public final class StatusChangeTask implements Runnable {
    public final Callback2 callback;

    public final int code;

    public final String message;

    public StatusChangeTask(Callback2 callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    public final void run() {
        Callback2 callback = this.callback;
        int code = this.code;
        String message = this.message;
        if (callback != null) {
            callback.onError("changeStatusForPSTN", code, message);
        }
    }
}
