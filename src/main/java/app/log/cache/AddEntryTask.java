/*
 * Records one keyed log entry at the head of a LogCache's shared entries deque, trimming the
 * oldest entries when the deque is full. The size check, trim and insert run under the deque's
 * lock, so any other code locking the same deque sees them as one step.
 */
package app.log.cache;

import kotlin.jvm.internal.Intrinsics;

/**
 * LogCache 记录操作 Runnable
 */
public final class AddEntryTask implements Runnable {
    public final LogCache cache;
    public final String key;
    public final String methodType;
    public final String value;

    @Override
    public final void run() {
        // Each captured field is checked first, so a null throws before the cache is touched.
        Intrinsics.checkNotNullParameter(cache, "this$0");
        Intrinsics.checkNotNullParameter(key, "$key");
        Intrinsics.checkNotNullParameter(methodType, "$methodType");
        Intrinsics.checkNotNullParameter(value, "$value");
        synchronized (cache.entries) {
            // At 175 or more entries, the 50 oldest at the tail are dropped before inserting, so
            // 175 entries fall to 125 and then become 126.
            if (cache.entries.size() >= 175) {
                for (int i = 0; i < 50; i++) {
                    cache.entries.removeLast();
                }
            }
            // The timestamp is taken when the task runs, not when it was created.
            cache.entries.addFirst(new LogEntry(key, methodType, value, System.currentTimeMillis()));
        }
    }

    public AddEntryTask(LogCache cache, String key, String methodType, String value) {
        this.cache = cache;
        this.key = key;
        this.methodType = methodType;
        this.value = value;
    }
}
