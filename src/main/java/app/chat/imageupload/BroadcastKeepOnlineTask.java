package app.chat.imageupload;

import java.util.Objects;

import app.log.LogFacade;

/**
 * Polling step that reposts pollTask with a 30000 delay while the room is a broadcast room and the
 * case is active; either turning false ends the loop.
 */
public final class BroadcastKeepOnlineTask implements Runnable {
    public final KeepOnlineCase owner;

    @Override
    public final void run() {
        KeepOnlineCase keepOnlineCase = this.owner;
        Objects.requireNonNull(keepOnlineCase);
        LogFacade.debugWithTag("Loong/LiveKeepOnlineCase", "KeepOnlineCase mBroadcastingTask");
        if (keepOnlineCase.roomHolder.getLiveStatus().isBroadcastRoom() && keepOnlineCase.active) {
            keepOnlineCase.repostDelayed(keepOnlineCase.pollTask, 30000L);
        } else {
            LogFacade.debugWithTag("Loong/LiveKeepOnlineCase", "KeepOnlineCase end");
        }
    }

    public BroadcastKeepOnlineTask(KeepOnlineCase owner) {
        this.owner = owner;
    }
}
