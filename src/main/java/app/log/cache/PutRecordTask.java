/*
 * Stores a fresh, empty LogItem for the owning LogBatch's key in the batch's printItems map. It
 * replaces any item already stored under that key and, unlike CreateRecordTask, adds no first
 * record.
 */
package app.log.cache;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PutRecordTask implements Runnable {
    public final LogBatch owner;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Map<String, LogItem> printItems = owner.printItems;
        String key = owner.key;
        printItems.put(key, new LogItem(key, owner));
    }

    public PutRecordTask(LogBatch owner) {
        this.owner = owner;
    }
}
