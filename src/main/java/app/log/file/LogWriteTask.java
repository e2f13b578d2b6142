/*
 * Turns one log call into a formatted line and routes it. Each run counts the write and derives a
 * per-day folder under WLog2's log top dir from the record's own timestamp. It then builds a
 * tagged, time-stamped line and wraps it in a LogFileEntry. Unbuffered entries go straight to
 * LogWriter.writeFile. Buffered ones are kept in a per-save-file chain in the shared
 * LogWriter.chains map, and the first entry of a chain also posts the ExpiryTask that later
 * empties it.
 */
package app.log.file;

import android.app.Application;
import android.os.Handler;

import com.selmetix.log.log2.WLog2;

import app.context.AppContextHolder;
import app.store.DateFormats;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class LogWriteTask implements Runnable {
    public final String saveFileName;
    public final WLog2.LogLevel level;
    public final String message;
    /**
     * Epoch milliseconds. Both the day folder and the printed time come from this value, not from
     * when run executes.
     */
    public final long timestamp;
    public final boolean buffered;
    public final Handler handler;

    public LogWriteTask(String saveFileName, WLog2.LogLevel level, String message, long timestamp, boolean buffered, Handler handler) {
        this.saveFileName = saveFileName;
        this.level = level;
        this.message = message;
        this.timestamp = timestamp;
        this.buffered = buffered;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(saveFileName, "$saveFileName");
        Intrinsics.checkNotNullParameter(level, "$thisLevel");
        Intrinsics.checkNotNullParameter(message, "$logMessage");
        Intrinsics.checkNotNullParameter(handler, "$handler");
        // Bumped before any check, so every run adds to the count that ExpiryTask compares with
        // 2000, including buffered runs and a run that then throws.
        LogWriter.writtenCount++;
        Date date = new Date(timestamp);
        String dayName = DateFormats.getInstance().getFormat("yyyyMMdd").format(date);
        Application application = AppContextHolder.application;
        if (application != null) {
            File file = new File(WLog2.getLogTopDir(application.getApplicationContext()), dayName);
            String time = DateFormats.getInstance().getFormat("[HH:mm:ss.SSS]").format(date);
            // With tag T, time [09:05:03.007] and message m, the line is "T [09:05:03.007] # m "
            // followed by a newline.
            String line = String.format("%s %s # %s \n", Arrays.copyOf(new Object[]{level.getTag(), time, message}, 3));
            Intrinsics.checkNotNullExpressionValue(line, "format(format, *args)");
            LogFileEntry logFileEntry = new LogFileEntry(file, saveFileName, line);
            if (buffered) {
                HashMap<String, LogChainHead> chains = LogWriter.chains;
                LogChainHead logChainHead;
                synchronized (chains) {
                    logChainHead = chains.get(saveFileName);
                }
                if (logChainHead == null) {
                    LogNode logNode = new LogNode(logFileEntry, null);
                    LogChainHead newChain = new LogChainHead(saveFileName, logNode);
                    synchronized (chains) {
                        chains.put(saveFileName, newChain);
                    }
                    // The pending chain is handed to LogWriter by ExpiryTask after 10 s
                    handler.postDelayed(new ExpiryTask(saveFileName), 10000L);
                    return;
                }
                // Append the entry at the tail of the pending chain
                LogNode tail = logChainHead.head;
                // Walks from head to the last node on every append, so each append costs more as
                // the chain grows; length is only a running count kept beside the walk.
                while (tail.next != null) {
                    LogNode next = tail.next;
                    Intrinsics.checkNotNull(next);
                    tail = next;
                }
                logChainHead.length++;
                tail.next = new LogNode(logFileEntry, null);
                return;
            }
            LogWriter.writeFile(logFileEntry.dir, saveFileName, logFileEntry.getAppendString());
            LogWriter.flushStats();
            return;
        }
        // Reached only when AppContextHolder.application is null. The intrinsic throws and nothing
        // is written, but the counter above has already moved.
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }
}
