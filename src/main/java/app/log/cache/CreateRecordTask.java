/*
 * Starts tracking for a LogBatch. It creates a LogItem under the batch's key, stores it in the
 * batch's printItems map and records the first method call with its time and a copy of the values.
 */
package app.log.cache;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class CreateRecordTask implements Runnable {
    public final LogBatch owner;
    public final String method;
    public final long time;
    public final String[] values;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(method, "$method");
        Intrinsics.checkNotNullParameter(values, "$value");
        LogItem printItem = new LogItem(owner.key, owner);
        // put replaces any item already stored for this key, so earlier records under it leave the
        // map.
        owner.printItems.put(owner.key, printItem);
        printItem.addRecord(method, time, Arrays.copyOf(values, values.length));
    }

    public CreateRecordTask(LogBatch owner, String method, long time, String[] values) {
        this.owner = owner;
        this.method = method;
        this.time = time;
        this.values = values;
    }
}
