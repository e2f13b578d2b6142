package app.login.keepalive

import com.selmetix.sky.SkyProcessor

/** One reconnect attempt of the backoff: wakes the Sky connect while the link is down and schedules the next. */
class ReconnectAttemptTask(private val manager: ReconnectManager) : Runnable {
    override fun run() {
        if (!manager.helper.isSessionConnected()) {
            SkyProcessor.getInstance().awakeConnect()
            manager.scheduleKeepAlive()
        }
    }
}
