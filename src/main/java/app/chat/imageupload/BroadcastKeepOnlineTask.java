package app.chat.imageupload;

import java.util.Objects;

import app.log.LogFacade;

/**
 * Polling step that reposts mHeartbeatTask with a 30000 delay while the room is a broadcast room and the
 * case keeps running; either turning false ends the loop.
 */
public final class BroadcastKeepOnlineTask implements Runnable {
    public final KeepOnlineCase owner;

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        LogFacade.debugWithTag("Loong/LiveKeepOnlineCase", "KeepOnlineCase mBroadcastingTask");
        if (owner.mRoomHolder.getLiveStatus().isBroadcastRoom() && owner.mKeepRunning) {
            owner.repostDelayed(owner.mHeartbeatTask, 30000L);
        } else {
            LogFacade.debugWithTag("Loong/LiveKeepOnlineCase", "KeepOnlineCase end");
        }
    }

    public BroadcastKeepOnlineTask(KeepOnlineCase owner) {
        this.owner = owner;
    }
}
