/*
 * Holds retry counters and a fixed delay table of 1, 2, 4 and 15 seconds; totalDelay is their sum,
 * 22000 ms.
 */
package app.login.keepalive

import android.os.SystemClock

class RetryBackoff {
    var retryCount = 0
    var accumulatedDelay = 0L
    var lastFailureTime = 0L

    /**
     * 重置重试次数
     * @param status 为 true 时仅在距上次重置超过2秒时才重置
     */
    fun reset(status: Boolean) {
        if (status) {
            // With status true the reset is throttled: within 2000 ms of the last throttled reset
            // the counters stay as they are.
            if (SystemClock.elapsedRealtime() - lastFailureTime > 2000L) {
                retryCount = 0
                accumulatedDelay = 0L
                lastFailureTime = SystemClock.elapsedRealtime()
            }
            return
        }
        // With false both counters clear at once and lastFailureTime is kept.
        accumulatedDelay = 0L
        retryCount = 0
    }

    val delays = arrayOf(1000L, 2000L, 4000L, 15000L)

    val totalDelay = delays.sum()
}
