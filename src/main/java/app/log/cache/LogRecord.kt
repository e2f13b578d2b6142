package app.log.cache

/**
 * 一次完成的 http 请求和响应, as HttpLogCache.record keeps it.
 */
class LogRecord(
    @JvmField val url: String,
    @JvmField val method: String?,
    @JvmField val body: String?,
    @JvmField val code: Int,
    @JvmField val message: String?,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long
)
