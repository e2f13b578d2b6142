/*
 * Adds a last record to the LogItem tracked for a key and builds a multi-line report from its
 * records and from linked LogCache contents. It writes the report through WLog2 when the batch
 * count allows, then ends tracking for the key. In debug builds the report text is built even when
 * it is not written.
 */
package app.log.cache;

import android.app.Application;
import android.os.Looper;
import android.util.ArrayMap;

import com.blankj.utilcode.util.AppUtils;
import com.selmetix.log.log2.WLog2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import app.context.AppContextHolder;
import app.store.TaskExecutor;
import app.util.AppUtils2;
import kotlin.jvm.internal.Intrinsics;

public final class FlushLogTask implements Runnable {
    public final String key;
    public final String method;
    public final long time;
    public final String[] values;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(key, "$key");
        Intrinsics.checkNotNullParameter(method, "$method");
        Intrinsics.checkNotNullParameter(values, "$values");
        LogItem printItem = LogManager.printItems.get(key);
        // A missing item, or one whose batch is already reported, is ignored, so a flush after
        // CancelTimeoutTask has run does nothing.
        if (printItem != null && !printItem.config.reported) {
            printItem.addRecord(method, time, Arrays.copyOf(values, values.length));
            // i is config.count plus one when the item has finished. For example, count 0 on a
            // finished item gives 1, so the report is written; count 0 on an unfinished item gives
            // 0, so nothing is written.
            int i = printItem.config.count;
            if (printItem.finished) {
                i++;
            }
            // In a debug build the text is assembled even when i is 0, but the check on i further
            // down still keeps it from being written.
            if (i > 0 || AppUtils.isAppDebug()) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(AppUtils2.newBuilderWith("开始记录 ************** ")
                        .append(printItem.activeKey)
                        .append(" 当前时间=")
                        .append(printItem.startTimeText).append('\n').toString());
                // Each stored record goes on its own line, prefixed with ">>>".
                Iterator<String> iterator = printItem.records.iterator();
                while (iterator.hasNext()) {
                    stringBuffer.append(new StringBuilder().append(">>>").append(iterator.next()).append(" \n").toString());
                }
                stringBuffer.append(" * \n");
                // extras maps an entry key to a cache name. For each entry whose value names a
                // cache in LogManager.caches, that cache's format output for the item's start time
                // and the entry key is appended, followed by a separator. Entries with no matching
                // cache add no text.
                ArrayMap<String, String> extras = printItem.config.extras;
                ArrayList<Object> arrayList = new ArrayList<Object>(extras.size());
                Iterator<Map.Entry<String, String>> arrEntryIt = extras.entrySet().iterator();
                while (arrEntryIt.hasNext()) {
                    Map.Entry<String, String> entry = arrEntryIt.next();
                    LogCache cache = LogManager.caches.get(entry.getValue());
                    StringBuffer it = null;
                    if (cache != null) {
                        long startTime = printItem.startTime;
                        String extraKey = entry.getKey();
                        Intrinsics.checkNotNullExpressionValue(extraKey, "it.key");
                        stringBuffer.append(Intrinsics.stringPlus(cache.format(startTime, extraKey), " \n * \n"));
                        it = stringBuffer;
                    }
                    arrayList.add(it);
                }
                stringBuffer.append(Intrinsics.stringPlus("结束记录 ************** ", printItem.activeKey));
                if (i > 0) {
                    // An empty prefix falls back to the tag "ActiveLogger".
                    boolean prefix =  printItem.config.prefix.length() == 0;
                    String prefixRes = prefix ? "ActiveLogger" : printItem.config.prefix;
                    Application context = AppContextHolder.application;
                    // If AppContextHolder holds no Application, this throws instead of logging.
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    WLog2.log(context, WLog2.LogLevel.M_INFO, prefixRes, stringBuffer.toString());
                }
            }
            // Tracking ends after every flush that got past the reported check, whether or not
            // anything was written.
            Intrinsics.checkNotNullParameter(key, "key");
            CancelTimeoutTask cancelTimeoutTask = new CancelTimeoutTask(key);
            // On the handler's own looper the cancel runs inline; from any other thread it is
            // posted there, so the map removal and callback removal happen on the handler thread.
            if(Intrinsics.areEqual(Looper.myLooper(), TaskExecutor.getHandler().getLooper())) {
                cancelTimeoutTask.run();
            } else {
                TaskExecutor.post(cancelTimeoutTask);
            }
        }
    }

    public FlushLogTask(String key, String method, long time, String[] values) {
        this.key = key;
        this.method = method;
        this.time = time;
        this.values = values;
    }
}
