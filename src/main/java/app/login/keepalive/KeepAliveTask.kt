package app.login.keepalive

/**
 * Runs at the end of an idle window: when Sky requests went out in it while the link is down, a
 * reconnect is scheduled; the window's request list is then cleared.
 */
class KeepAliveTask(private val idleTask: KeepAliveScheduler.IdleTask, private val scheduler: KeepAliveScheduler) : Runnable {
    override fun run() {
        val manager = scheduler.owner
        if (scheduler.listeners.isNotEmpty() && !manager.helper.isSessionConnected()) {
            manager.scheduleKeepAlive()
        }
        scheduler.listeners.clear()
    }
}
