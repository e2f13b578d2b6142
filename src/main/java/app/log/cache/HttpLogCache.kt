/*
 * Pairs the first request and first response entry whose keys contain a given key, removes that
 * pair from the cache and prints both with their offsets from a reference time. Finished exchanges
 * are recorded through TaskExecutor as a RequestLogTask, and the companion holds a shared deque
 * for such records.
 */
package app.log.cache

import app.store.TaskExecutor
import app.util.AppUtils2
import kotlin.collections.ArrayDeque

class HttpLogCache : LogCache() {
    companion object {
        /** Http日志缓存实例对象 */
        @JvmField val instance: HttpLogCache = HttpLogCache()
        /** 完成的 http 请求和响应记录 */
        @JvmField val recordCache: ArrayDeque<LogRecord> = ArrayDeque(200)
    }

    override fun format(time: Long, activeKey: String): String {
        var requestEntry: LogEntry? = null
        var responseEntry: LogEntry? = null

        // Only the first matching request and the first matching response are taken, and later
        // matches stay in entries.
        for (entry in entries) {
            if (entry.key.contains(activeKey)) {
                // 提取请求和响应
                if (null == requestEntry && LogEntry.METHOD_REQUEST == entry.methodType) {
                    requestEntry = entry
                }

                if (null == responseEntry && LogEntry.METHOD_RESPONSE == entry.methodType) {
                    responseEntry = entry
                }
            }
        }

        // 同时移除这一对请求响应.
        if (null != requestEntry && null != responseEntry) {
            entries.remove(requestEntry)
            entries.remove(responseEntry)
        }

        return AppUtils2.newBuilderWith("Http 日志: >>> 请求链接 ").append(requestEntry?.key).append(" \n")
                .append("*** +").append(if (requestEntry != null) requestEntry.timestamp - time else null).append("ms  ")
                .append(requestEntry?.value).append("\n").append("*** +").append(if (responseEntry != null) responseEntry.timestamp - time else null).append("ms  ")
                .append(responseEntry?.value).toString()
    }

    fun record(data: LogRecord) {
        TaskExecutor.execute(RequestLogTask(data))
    }
}
