/*
 * A Runnable that keeps a code and message and, when run, passes them to the callback's onError
 * under the tag "RoomCase".
 */
package app.chat.imageupload;

import rtc.meeting.Callback2;

public final class RoomCaseCodeLogTask implements Runnable {
    public final Callback2 callback;
    public final int code;
    public final String message;

    public RoomCaseCodeLogTask(Callback2 callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        // Whoever runs this task decides when the error is delivered.
        this.callback.onError("RoomCase", this.code, this.message);
    }
}
