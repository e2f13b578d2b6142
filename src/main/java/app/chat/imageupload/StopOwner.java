package app.chat.imageupload;

import com.selmetix.midavex.network.Ignored;

import app.callback.Reporter;

/** The close request's reporter (/live/close): its callback belongs to the room case that sent it. */
public abstract class StopOwner implements Reporter<Ignored> {
    public final LiveRoomCase roomCase;

    public StopOwner(LiveRoomCase roomCase) {
        this.roomCase = roomCase;
    }
}
