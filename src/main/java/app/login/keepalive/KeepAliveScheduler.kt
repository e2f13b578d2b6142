/*
 * Keeps one keep-alive run queued on the owner's handler, keyed by an integer type.
 * scheduleKeepAlive resets the shared IdleTask and posts it after delayMillis. When the task fires
 * it runs its action and then cancels itself, so a new request can post it again. listeners holds
 * PendingEntry items that compare equal by id alone.
 */
package app.login.keepalive

import java.util.Vector

class KeepAliveScheduler(val owner: ReconnectManager) {

    @JvmField val idleTask = IdleTask()

    @JvmField val listeners: Vector<PendingEntry> = Vector()

    /**
     * 调度登录保活
     * @param pendingCode 登录类型
     */
    fun scheduleKeepAlive(pendingCode: Int) {
        // A repeat request for the type already pending is dropped, so the 3000 ms timer is not
        // restarted; a different type cancels the queued run first.
        if (idleTask.pending && idleTask.type == pendingCode) {
            return
        }
        idleTask.cancel()
        idleTask.type = pendingCode
        idleTask.pending = true
        idleTask.startTime = System.currentTimeMillis()
        owner.handler.postDelayed(idleTask, idleTask.delayMillis)
    }

    class PendingEntry(val id: Int, val timestamp: Long) {
        override fun equals(other: Any?): Boolean =
                if (other is PendingEntry) {
                    if (other.id == id) true else false
                } else {
                    super.equals(other)
                }

        override fun hashCode() = id
    }

    inner class IdleTask : Runnable {

        var type = 0
        var startTime = 0L
        var delayMillis = 3000L
        var pending = false
        var action: Runnable = KeepAliveTask(this, this@KeepAliveScheduler)

        fun cancel() {
            startTime = 0L
            if (pending) {
                owner.handler.removeCallbacks(this)
                type = 0
            }
            pending = false
        }

        override fun run() {
            action.run()
            // Clearing pending after the action lets the next scheduleKeepAlive post again, even
            // for the same type.
            cancel()
        }
    }
}
