/*
 * Throttles calls per string key. Each key's CallRecord counts calls since its window start.
 * isRateLimited reports whether more than maxCalls happened within 5 s, and warns only on the
 * first limited call of a window. All records are dropped at most once every 5 minutes.
 */
package app.login.keepalive

import android.os.SystemClock
import com.blankj.utilcode.util.ToastUtils
import com.selmetix.log.log1.Logger
import com.selmetix.sky.api.SkyInitApi
import java.util.concurrent.ConcurrentHashMap

object CallLimiter {
    var lastCleanup = SystemClock.elapsedRealtime()

    // Limited once more than maxCalls calls happen within 5 s of the record's window start
    @JvmStatic
    fun isRateLimited(key: String, maxCalls: Int): Boolean {
        val record: CallRecord
        synchronized(calls) {
            // getOrPut runs under the lock so that concurrent first calls for one key share a
            // single record.
            record = calls.getOrPut(key) { CallRecord() }
        }
        record.count++
        var isLimited: Boolean= false
        if (record.count > maxCalls) {
            val now = SystemClock.elapsedRealtime()
            // With maxCalls 3, a fourth call 2 s after the window start is limited. A fourth call
            // at 6 s instead resets the count and starts a new window, and is not limited.
            if (now - record.windowStart < 5000L) {
                isLimited = true
            } else {
                record.inBlocked = false
                record.count = 0
                record.windowStart = now
            }
            // inBlocked keeps the log and toast to once per window instead of once per rejected
            // call.
            if (isLimited&&!record.inBlocked) {
                record.inBlocked = true
                val msg = (StringBuilder("警告：")
                    .append(5000L)
                    .append("毫秒内调用超过")
                    .append(maxCalls)
                    .append("次, 将实行调用限制,")
                    .append(key).toString())
                Logger.instance.log("sky_login", msg)
                if (SkyInitApi.isDebug()) {
                    ToastUtils.showShort(msg)
                }
            }
        }
        // Drop all records every 5 minutes
        synchronized(calls) {
            val now = SystemClock.elapsedRealtime()
            if (now - lastCleanup > 5 * 60 * 1000L) {
                calls.clear()
                lastCleanup = now
            }
        }
        return isLimited
    }

    /**
     * Keys come from callers, and records live only until the next 5-minute clear.
     */
    val calls = ConcurrentHashMap<String, CallRecord>()
}
