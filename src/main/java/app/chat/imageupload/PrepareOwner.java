package app.chat.imageupload;

import com.selmetix.midavex.live.room.api.data.RoomMeta;

import app.callback.Reporter;

/** The preparation room's reporter (/live/enterPreparationRoom): its task reaches the room case that asked. */
public abstract class PrepareOwner implements Reporter<RoomMeta.LivePrepareInfo> {
    public final LiveRoomCase roomCase;

    public PrepareOwner(LiveRoomCase roomCase) {
        this.roomCase = roomCase;
    }
}
