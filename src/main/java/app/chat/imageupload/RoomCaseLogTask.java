/*
 * Defers a "RoomCase" error report: it holds a callback, a code and a message, and passes them to
 * onError on run.
 */
package app.chat.imageupload;

import rtc.meeting.Callback2;

public final class RoomCaseLogTask implements Runnable {
    public final Callback2 callback;
    public final int code;
    public final String message;

    public RoomCaseLogTask(Callback2 callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        // Delivery happens on whatever thread or queue runs this task.
        this.callback.onError("RoomCase", this.code, this.message);
    }
}
