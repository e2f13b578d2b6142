package app.meeting.signal

import android.os.Handler
import android.os.Looper

/**
 * 超时定时器相关
 */
class TimeoutHandler(
    var callback: Callback
) {

    /**
     * Bound to the main looper, so posted tasks run on the UI thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val timeoutTask: Runnable = NetworkLostTask(this)

    interface Callback
}
