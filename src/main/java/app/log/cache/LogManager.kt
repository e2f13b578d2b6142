/*
 * Singleton registry that registers the device, HTTP and page-change caches under fixed string
 * keys on first access and hands log calls to TaskExecutor.
 */
package app.log.cache

import app.store.TaskExecutor

/**
 *
 *  功能: 日志管理对象
 *
 */
object LogManager {
    /** 对所有日志开启单独的标记 */
    @JvmField val printItems: MutableMap<String, LogItem> = mutableMapOf()
    /** 所有的缓存对象放入一个 Map 集合管理 */
    @JvmField val caches: MutableMap<String, LogCache> = mutableMapOf()

    // 静态初始化，注册各种缓存对象.
    init {
        registerCache("BaseLogCache", DeviceLogCache.instance)
        registerCache("HttpsLogCache", HttpLogCache.instance)
        registerCache("PageChangeLogCache", PageChangeLogCache.instance)
    }

    /**
     * 异步打印日志的简单接口.<br/>
     */
    fun log(key: String, method: String, vararg values: String?) {
        val startTime = System.currentTimeMillis()
        // The timestamp is taken on the calling thread, so the queued task carries the time of the
        // call, not the time it runs.
        TaskExecutor.execute(FlushLogTask(key, method, startTime, values))
    }

    /**
     * 链式日志操作
     */
    fun logChain(key: String, method: String, vararg value: String?): LogManager {
        val startTime = System.currentTimeMillis()
        TaskExecutor.execute(NotifyListenerTask(key, method, startTime, value))
        // Returning the object lets callers chain further logChain calls.
        return this
    }

    /**
     * 注册单个的日志对象.<br/>
     */
    fun registerCache(key: String, absBaseLogCache: LogCache) {
        // Registering an existing key replaces the earlier cache.
        caches[key] = absBaseLogCache
    }

}
