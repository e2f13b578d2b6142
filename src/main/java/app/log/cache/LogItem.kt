/*
 * Tracks the timing of one logged operation. Construction stamps the start time, and each
 * addRecord call appends a text line with the gap since the previous record and the total since
 * the start.
 */
package app.log.cache

import app.store.DateFormats
import java.util.Date

/**
 *
 *  功能: 日志标记条目
 *
 */
class LogItem(@JvmField val activeKey: String, @JvmField val config: LogBatch) {

    /** 上次的日志打印时间 */
    var lastTime: Long
    /** 起始时间、日志打印的开始时间 */
    @JvmField var startTime: Long
    /** 起始时间具体文字 */
    @JvmField var startTimeText: String
    /** 所有的打印记录 */
    @JvmField val records: MutableList<String> = mutableListOf()
    /** 操作是否完成，如果超时完成，将不再允许 log */
    @JvmField var finished: Boolean = false

    init {
        startTime = System.currentTimeMillis()
        lastTime = startTime
        startTimeText = DateFormats.getInstance().getFormat("HH:mm:ss.SSS").format(Date())
    }

    /**
     * 追加一条日志打印记录
     * @param method 日志标签
     * @param time 时间戳
     * @param values 消息体
     */
    fun addRecord(method: String, time: Long, vararg values: String) {
        // For example, with startTime 1000, lastTime 1200 and time 1500, the line shows +300ms and
        // allCost=500ms, and lastTime then moves to 1500.
        val sectionTime = time - lastTime
        val rangTime = time - startTime

        records.add("+" + sectionTime + "ms " + " allCost=" + rangTime + "ms 方法=" + method + ": " + values.contentToString())

        lastTime = time
    }
}
