/*
 * A Runnable that stores an error code and message and delivers them to the callback's onError,
 * tagged "RoomCase", whenever it is run.
 */
package app.chat.imageupload;

import rtc.meeting.Callback2;

public final class RoomCaseErrorLogTask implements Runnable {
    public final Callback2 callback;
    public final int code;
    public final String message;

    public RoomCaseErrorLogTask(Callback2 callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        // The values are fixed at construction, so every run reports the same error.
        this.callback.onError("RoomCase", this.code, this.message);
    }
}
