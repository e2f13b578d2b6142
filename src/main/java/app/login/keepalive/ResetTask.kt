package app.login.keepalive

/** After the link closed: the backoff starts over (at most once per 2 s) and a reconnect is scheduled. */
class ResetTask(private val manager: ReconnectManager) : Runnable {
    override fun run() {
        manager.backoffPolicy.reset(true)
        manager.scheduleKeepAlive()
    }
}
