/*
 * Ends the buffering window for one save-file key. It takes that key's pending chain out of
 * LogWriter.chains and has LogWriter flush it. It then checks LogWriter's running write counter
 * and, once that passes 2000, logs the accumulated IO time and zeroes both counters.
 */
package app.log.file;

import app.log2.CollectionUtils2;
import com.selmetix.log.log2.WLog2;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class ExpiryTask implements Runnable {
    public final String key;

    public ExpiryTask(String key) {
        this.key = key;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(key, "$key");
        HashMap<String, LogChainHead> chains = LogWriter.chains;
        LogChainHead chain;
        synchronized (chains) {
            // The chain is removed rather than read, so any record arriving afterwards starts a
            // new chain with its own expiry instead of joining one that is already being flushed.
            chain = chains.remove(key);
        }
        if (chain != null) {
            LogWriter.flushChain(chain);
        }
        // Report the accumulated IO time once more than 2000 entries were written
        if (LogWriter.writtenCount > 2000) {
            long costMillis = LogWriter.totalCostMillis;
            LogWriter.totalCostMillis = 0L;
            LogWriter.writtenCount = 0;
            StringBuilder builder = new StringBuilder().append(WLog2.ENABLE_OPTIMIZE_LOG ? "优化" : "未优化").append(",写入2000条数据, IO 总耗时：");
            builder.append(costMillis);
            CollectionUtils2.log(builder.toString());
        }
    }
}
