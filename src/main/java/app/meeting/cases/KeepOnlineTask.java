/*
 * Runs on the case's handler. Each run posts the next run 20 seconds ahead before it reports, so
 * the loop continues even if the report never calls back.
 */
package app.meeting.cases;

import app.log.LogFacade;
import app.log2.CollectionUtils2;

import java.util.Objects;

/**
 * Keep-alive task: while the case is alive, schedules the next round and sends {@code ONLINE}.
 */
public final class KeepOnlineTask implements Runnable {

    public final KeepOnlineCase keepOnlineCase;

    public KeepOnlineTask(KeepOnlineCase keepOnlineCase) {
        this.keepOnlineCase = keepOnlineCase;
    }

    @Override
    public final void run() {
        KeepOnlineCase onlineCase = keepOnlineCase;

        Objects.requireNonNull(onlineCase);

        LogFacade.warnWithTag("Meeting/KeepOnlineCase", "KeepOnlineCase mKeepLiveTask");

        // Once onDestroy has cleared the flag, the chain ends here, because nothing is scheduled
        // again.
        if (!onlineCase.alive) {

            LogFacade.errorWithTag("Meeting/KeepOnlineCase", "KeepOnlineCase destroyed");

            return;
        }

        onlineCase.scheduleNext(20000L);

        CollectionUtils2.reportStatus("ONLINE", new KeepOnlineCallback(onlineCase));
    }
}
