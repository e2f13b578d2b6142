/*
 * Runs when a LogBatch's wait expires. It marks the batch's tracked LogItem as finished, if one
 * exists, and then logs "TIMEOUT" for the key through LogManager. FlushLogTask adds one to the
 * batch count for a finished item, so a timed-out batch can still be written.
 */
package app.log.cache;

import kotlin.jvm.internal.Intrinsics;

public final class TimeoutTask implements Runnable {
    public final LogBatch owner;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        LogItem printItem = owner.printItems.get(owner.key);
        if (printItem != null) {
            printItem.finished = true;
        }
        LogManager.INSTANCE.log(owner.key, "TIMEOUT");
    }

    public TimeoutTask(LogBatch owner) {
        this.owner = owner;
    }
}
