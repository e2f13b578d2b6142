/*
 * A subscriber that gives the room case's view a new speaker list when a response succeeds;
 * responses with a non-zero code are ignored here.
 */
package app.chat.imageupload;

import java.util.List;

import app.base.thread.ErrorSubscriber;
import rtc.api.netservice.ResponseBody;

public class RoomListSubscriber extends ErrorSubscriber {
    public final LiveRoomCase roomCase;

    public RoomListSubscriber(LiveRoomCase liveRoomCase) {
        this.roomCase = liveRoomCase;
    }

    @Override
    public void onNext(Object obj) {
        // Assumes each item is a ResponseBody; any other type throws ClassCastException.
        ResponseBody responseBody = (ResponseBody) obj;
        if (responseBody.code == 0) {
            this.roomCase.view.setSpeakers((List) responseBody.data);
        }
    }
}
