package app.login.keepalive

/** Posted after a login: starts the reconnect backoff when the link is down by then. */
class KeepAliveRunnable(private val manager: ReconnectManager) : Runnable {
    override fun run() {
        if (!manager.helper.isSessionConnected()) {
            manager.scheduleKeepAlive()
        }
    }
}
