/*
 * Ends tracking for a key: it removes the key's LogItem from LogManager.printItems, marks its
 * LogBatch as reported and removes that batch's posted timeout Runnable from the TaskExecutor
 * handler.
 */
package app.log.cache;

import java.util.Map;

import app.store.TaskExecutor;
import kotlin.jvm.internal.Intrinsics;

public final class CancelTimeoutTask implements Runnable {
    public final String key;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(key, "$key");
        Map<String, LogItem> printItems = LogManager.printItems;
        if (printItems.get(key) != null) {
            LogItem printItem = printItems.remove(key);
            if (printItem != null) {
                LogBatch config = printItem.config;
                if (config != null) {
                    // FlushLogTask skips any item whose batch is marked reported.
                    config.reported = true;
                    // Without this removal, the batch's timeout Runnable would still fire later
                    // for this key.
                    TaskExecutor.getHandler().removeCallbacks(config.timeoutTask);
                }
            }
        }
    }

    public CancelTimeoutTask(String key) {
        this.key = key;
    }
}
