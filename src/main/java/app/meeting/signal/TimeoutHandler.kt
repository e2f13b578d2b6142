/*
 * Holds a main-looper Handler, a NetworkLostTask built around this instance, and a nullable
 * callback.
 */
package app.meeting.signal

import android.os.Handler
import android.os.Looper

/**
 * 超时定时器相关
 */
class TimeoutHandler(
    @JvmField var callback: Callback?
) {

    @JvmField val handler: Handler = Handler(Looper.getMainLooper())
    @JvmField val timeoutTask: Runnable = NetworkLostTask(this)

    interface Callback
}
