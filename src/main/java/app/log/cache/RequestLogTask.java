/*
 * Turns one finished HTTP request record into two entries in the shared HttpLogCache. The first is
 * a request entry with the URL, method and body, stamped at the start time. The second is a
 * response or error entry with the code, message and duration, stamped at the end time. It also
 * bumps the cache's total and non-200 counters and keeps the raw record in
 * HttpLogCache.recordCache.
 */
package app.log.cache;

import app.util.AppUtils2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArrayDeque;

/**
 * Http请求 LogRecord 数据添加Runnable
 */
public final class RequestLogTask implements Runnable {
    public final LogRecord data;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(data, "$data");
        String url = data.url;
        LogCache instance = HttpLogCache.instance;
        // Both counters are updated outside the entries lock.
        instance.count++;
        String logType;
        // Only code 200 counts as a response; any other code, including other 2xx codes, is logged
        // as "error" and counted in limit.
        if (data.code == 200) {
            logType = "response";
        } else {
            instance.limit++;
            logType = "error";
        }
        String requestStr = AppUtils2.concatThreeStrings("请求地址: ",url," \n 请求类型: ")
                .append(data.method)
                .append("\n 请求体: ")
                .append(data.body)
                .toString();
        StringBuilder builder = AppUtils2.newBuilderWith("响应: code=")
                .append(data.code)
                .append(" message=").append(data.message)
                .append(" 响应时长: ");
        long duration = data.endTime - data.startTime;
        // A negative duration is shown as 10000ms. For example, start 5000 and end 4000 reports
        // 10000ms, while start 1000 and end 1250 reports 250ms.
        String responseStr = builder.append(duration < 0L ? 10000L : duration).append("ms")
                .toString();
        synchronized (instance.entries) {
            // The trim follows the same rule as AddEntryTask: at 175 or more entries the 50 oldest
            // go first. Two entries are added afterwards, so the deque can reach 176.
            if (instance.entries.size()>= 175) {
                for (int i=0; i < 50; i++) {
                    HttpLogCache.instance.entries.removeLast();
                }
            }
            LogCache current = HttpLogCache.instance;
            // The request is added before the response, so the response sits nearer the head and
            // reads as the newer entry.
            current.entries.addFirst(new LogEntry(url, "request", requestStr, data.startTime));
            current.entries.addFirst(new LogEntry(url, logType, responseStr, data.endTime));
        }
        ArrayDeque<LogRecord> queue = HttpLogCache.recordCache;
        // recordCache has its own lock, separate from the entries lock.
        synchronized (queue) {
            queue.addFirst(data);
        }
    }

    public RequestLogTask(LogRecord data) {
        this.data = data;
    }
}
