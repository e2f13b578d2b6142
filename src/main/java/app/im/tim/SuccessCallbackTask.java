/*
 * Runnable that reports success with an empty string to the stored callback, and does nothing when
 * the callback is null.
 */
package app.im.tim;

import rtc.meeting.Callback2;

public final class SuccessCallbackTask implements Runnable {
    public final Callback2 callback;

    public SuccessCallbackTask(Callback2 callback) {
        this.callback = callback;
    }

    public final void run() {
        Callback2 callback = this.callback;
        if (callback != null) {
            callback.onSuccess("");
        }
    }
}
