/*
 * Builds a text report from entries held in the LogCache base. The first line gives the network
 * state, the user id and name, and whether the processor is neither logged in nor connecting. Then
 * each entry that is an ERROR or whose key contains activeKey is listed with its time offset from
 * beginTime. addEntry bumps count for REQUEST entries and limit for ERROR entries right away, then
 * hands the storing to TaskExecutor.
 */
package app.sky.session

import app.log.cache.AddEntryTask
import app.log.cache.LogCache
import app.store.TaskExecutor
import com.selmetix.sky.SkyProcessor

internal object SkyLogFormatter : LogCache() {

    override fun format(beginTime: Long, activeKey: String): String {
        val sb = StringBuffer()
        val kc = StringBuilder()
        SkyProcessor.getInstance().run {
            kc.append(" 网路状态 state = ${KickMemberCallback.instance.status.networkState} $userId+$userName  是否sky登出 ")
                .append(!loginManager.loggedIn && !loginManager.connecting)
        }
        sb.append("${kc}\n")
        var i: Long
        for (entry in entries) {
            if ((entry.methodType == "ERROR" ||
                            entry.key.contains(activeKey))) {
                i = entry.timestamp - beginTime
                // Entries stamped at or before beginTime are dropped. For example, timestamp 1500
                // and beginTime 1000 give "***+500ms [key-ERROR-value".
                if (i > 0) {
                    sb.append("***+" + i + "ms [" + entry.key + "-" + entry.methodType + "-" + entry.value + " \n")
                }
            }
        }
        return "SKY 日志:>>\n$sb"
    }


    fun addEntry(key: String, methodType: String, value: String) {
        // Counters change on the caller's thread, before the entry task is queued.
        if (methodType == "REQUEST") {
            count++
        }
        if (methodType == "ERROR") {
            limit++
        }
        TaskExecutor.execute(AddEntryTask(SkyLogFormatter, key, methodType, value))
    }
}
