/*
 * A cache row whose methodType is compared against the two constants below.
 */
package app.log.cache

/**
 * 日志缓存中的单条记录
 */
class LogEntry(val key: String, val methodType: String, val value: String, val timestamp: Long) {

    companion object {
        const val METHOD_REQUEST = "request"
        const val METHOD_RESPONSE = "response"
    }
}
