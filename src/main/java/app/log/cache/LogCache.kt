package app.log.cache

import kotlin.collections.ArrayDeque

/**
 *
 *  功能: 日志缓存的抽象.
 *       1. 保存记录
 *       2. 格式化的导出
 */
abstract class LogCache {
    /** 日志记录的限制数量 */
    @JvmField var limit: Int = 0
    /** 实际记录的条数 */
    @JvmField var count = 0
    /** 缓存记录 */
    @JvmField val entries: ArrayDeque<LogEntry> = ArrayDeque(200)

    /**
     * 格式化输出日志
     */
    abstract fun format(time: Long, activeKey: String): String
}
