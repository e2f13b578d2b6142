package app.chat.imageupload;

import com.selmetix.midavex.live.room.api.data.RoomMeta;

import app.callback.Reporter;

/** The start request's reporter (/live/start): its tasks reach the room case that sent it. */
public abstract class JoinAuthOwner implements Reporter<RoomMeta.TrtcJoinAuthInfo> {
    public final LiveRoomCase roomCase;

    public JoinAuthOwner(LiveRoomCase roomCase) {
        this.roomCase = roomCase;
    }
}
