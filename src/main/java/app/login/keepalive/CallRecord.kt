/*
 * Holds per-key CallLimiter state: how many calls were made, when the window started, and whether
 * the warning was issued.
 */
package app.login.keepalive

import android.os.SystemClock

class CallRecord {
    var count: Int = 0
    var windowStart: Long = SystemClock.elapsedRealtime()
    var inBlocked: Boolean = false
}
