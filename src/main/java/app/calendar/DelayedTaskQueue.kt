package app.calendar

import java.util.concurrent.TimeUnit

/**
 * Stores the delay together with its unit beside a mutable task list. Nothing here runs the tasks.
 */
class DelayedTaskQueue(
    val delay: Long,
    val unit: TimeUnit,
) {
    val tasks: MutableList<Runnable> = ArrayList()
}
