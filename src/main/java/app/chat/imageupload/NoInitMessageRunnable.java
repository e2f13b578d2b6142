/*
 * Reports through the held callback, on run, that room entry got no initial message, with source
 * RoomCase and code -2.
 */
package app.chat.imageupload;

import rtc.meeting.Callback2;

public final class NoInitMessageRunnable implements Runnable {

    public final Callback2 callback;

    @Override
    public final void run() {
        callback.onError("RoomCase", -2, " enter room no init message ");
    }

    public NoInitMessageRunnable(Callback2 callback) {
        super();
        this.callback = callback;
    }
}
