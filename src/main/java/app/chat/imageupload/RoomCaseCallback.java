/*
 * Wraps a callback for a room case. Errors pass through unchanged, while a success replaces
 * whatever result arrives with the case's room info, read from its view at that moment.
 */
package app.chat.imageupload;

import rtc.meeting.Callback2;

public class RoomCaseCallback implements Callback2<Object> {
    public final LiveRoomCase roomCase;
    public final Callback2 callback;

    @Override
    public void onError(String source, int code, String message) {
        callback.onError(source, code, message);
    }

    @Override
    public void onSuccess(Object object) {
        callback.onSuccess(roomCase.getRoomInfo());
    }

    public RoomCaseCallback(LiveRoomCase roomCase, Callback2 callback) {
        super();
        this.roomCase = roomCase;
        this.callback = callback;
    }
}
