package app.login.keepalive

/** Drops the requests recorded in the idle window. */
class PendingTask(private val manager: ReconnectManager) : Runnable {
    override fun run() {
        manager.activityRecords.listeners.clear()
    }
}
