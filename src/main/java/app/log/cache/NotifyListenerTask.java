/*
 * Appends one method record, with its timestamp and a copy of the values, to the LogItem currently
 * tracked under a key in LogManager.printItems. If no item is tracked for the key, the record is
 * dropped. This covers calls made before tracking starts or after CancelTimeoutTask has removed
 * the item.
 */
package app.log.cache;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyListenerTask implements Runnable {
    public final String key;
    public final String method;
    public final long timestamp;
    public final String[] values;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(key, "$key");
        Intrinsics.checkNotNullParameter(method, "$method");
        Intrinsics.checkNotNullParameter(values, "$value");
        LogItem printItem = LogManager.printItems.get(key);
        if (printItem != null) {
            printItem.addRecord(method, timestamp, Arrays.copyOf(values, values.length));
        }
    }

    public NotifyListenerTask(String key, String method, long timestamp, String[] values) {
        this.key = key;
        this.method = method;
        this.timestamp = timestamp;
        this.values = values;
    }
}
