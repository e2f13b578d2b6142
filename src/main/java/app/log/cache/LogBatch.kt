package app.log.cache

import android.util.ArrayMap

/**
 *
 *  功能: 日志标记对象
 *       用此对象来标记某段日志.
 *
 */
class LogBatch(key: String, printItemList: MutableMap<String, LogItem>) {

    /** 此对象的唯一标记，用于在打印日志时作为前缀过滤全局日志 */
    @JvmField val key: String = key
    /** 全局日志标记对象 */
    @JvmField val printItems: MutableMap<String, LogItem> = printItemList
    /** 上报函数是否调用过 */
    @JvmField var reported: Boolean = false
    /** 记录日志的行数，用此统计用户操作行为，如下滑次数，点击节目次数 */
    @JvmField var count: Int = 0
    /** 超时毫秒数 */
    var timeoutMillis: Long = 6000L
    /** 超时的任务 */
    @JvmField val timeoutTask: Runnable = TimeoutTask(this)
    /** 可自定义的上报参数 */
    @JvmField var extras: ArrayMap<String, String> = ArrayMap()
    /** 是否开启日志 */
    var enabled: Boolean = true
    /** 过滤前缀 */
    @JvmField var prefix: String = ""
    /** The log file the batch goes to, and its level. */
    @JvmField var fileName: String = ""
    @JvmField var level: Int = 0
    /** Whether the timeout task finishes the batch when no end event comes. */
    @JvmField var autoFinish: Boolean = true
}
