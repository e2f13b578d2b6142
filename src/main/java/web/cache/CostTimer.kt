/*
 * Measures wall-clock time per module name: startTiming stores a start time, and logElapsed logs
 * the difference or does nothing if no start was recorded for that module.
 */
package web.cache

import app.log.LogFacade

object CostTimer {
    private val timestamps = mutableMapOf<String, Long>()

    @JvmStatic
    fun startTiming(module: String) {
        timestamps[module] = System.currentTimeMillis()
    }

    @JvmStatic
    fun logElapsed(module: String) {
        timestamps[module]?.let { start ->
            val elapsed = System.currentTimeMillis() - start
            LogFacade.warnWithTag("W3CWebHybrid", "$module---cost---${elapsed}ms")
        }
    }
}
