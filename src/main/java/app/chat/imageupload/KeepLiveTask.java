package app.chat.imageupload;

import java.util.Objects;

import app.log.LogFacade;
import app.log2.CollectionUtils2;

/**
 * Keep-alive step. While active, it calls keepOnline and reposts mStartLiveTask with a 300000
 * delay; clearing mKeepRunning stops it at the next run.
 */
public final class KeepLiveTask implements Runnable {
    public final KeepOnlineCase owner;

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        LogFacade.debugWithTag("Loong/LiveKeepOnlineCase", "KeepOnlineCase mKeepLiveTask");
        if (!owner.mKeepRunning) {
            LogFacade.debugWithTag("Loong/LiveKeepOnlineCase", "KeepOnlineCase end");
        } else {
            CollectionUtils2.keepOnline(owner.mRoomHolder.getRoomInfo(), owner.mFlagId, new StartLiveErrorCallback(owner));
            // The repost happens right after keepOnline is issued, without waiting for its result.
            owner.repostDelayed(owner.mStartLiveTask, 300000L);
        }
    }

    public KeepLiveTask(KeepOnlineCase owner) {
        this.owner = owner;
    }
}
