/*
 * Holds a repeat period, its time unit and a mutable list of runnables.
 */
package app.calendar

import java.util.concurrent.TimeUnit

class DelayedTaskQueue(
    @JvmField val period: Long,
    @JvmField val timeUnit: TimeUnit,
) {
    @JvmField val tasks: MutableList<Runnable> = ArrayList()
}
