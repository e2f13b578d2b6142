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
        KeepOnlineCase keepOnlineCase = this.owner;
        Objects.requireNonNull(keepOnlineCase);
        LogFacade.debugWithTag("Loong/LiveKeepOnlineCase", "KeepOnlineCase mKeepLiveTask");
        if (!keepOnlineCase.mKeepRunning) {
            LogFacade.debugWithTag("Loong/LiveKeepOnlineCase", "KeepOnlineCase end");
        } else {
            CollectionUtils2.keepOnline(keepOnlineCase.mRoomHolder.getRoomInfo(), keepOnlineCase.mFlagId, new StartLiveErrorCallback(keepOnlineCase));
            // The repost happens right after keepOnline is issued, without waiting for its result.
            keepOnlineCase.repostDelayed(keepOnlineCase.mStartLiveTask, 300000L);
        }
    }

    public KeepLiveTask(KeepOnlineCase owner) {
        this.owner = owner;
    }
}
