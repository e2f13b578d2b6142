/*
 * Keeps page-change entries and prints those stamped within ten seconds before a reference time,
 * or any time after it, one line each with its offset. New entries are added through TaskExecutor.
 */
package app.log.cache

import app.store.TaskExecutor

/**
 *
 *  功能: 页面切换的日志条目
 *
 */
class PageChangeLogCache : LogCache() {

    companion object {
        @JvmField val instance: PageChangeLogCache = PageChangeLogCache()
    }

    override fun format(time: Long, activeKey: String): String {
        val log = StringBuffer()
        for (entry in entries) {
            val offset = entry.timestamp - time
            if (offset > -10000) {
                log.append("***+" + offset + "ms [" + entry.key + "-" + entry.methodType + "-" + entry.value + "] \n")
            }
        }

        return "页面跳转:>>\n$log"
    }

    fun logPage(key: String, methodType: String, value: String) {
        TaskExecutor.execute(AddEntryTask(this, key, methodType, value))
    }
}
