/*
 * Runs registered LazyWorker tasks by launch level and can block the calling thread briefly for
 * levels 0 and 1. initLevel chooses the levels, and runLazyWorkers dispatches the matching workers
 * and removes them from the shared map so later calls skip them. A call with a level lower than
 * the last accepted one is ignored. Level 4 skips that check, runs levels 0, 1 and 4, and neither
 * updates currentLevel nor waits.
 */
package app.launcher

import app.store.TaskExecutor
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.log.log1.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class AppLauncher {
    companion object {
        private val lazyWorkerMap = ConcurrentHashMap<String, LazyWorker>()
        private val levelLocks = hashMapOf(
            0 to LaunchState(),
            1 to LaunchState()
        )
        private val counter = AtomicInteger(0)
        /**
         * Starts at -1, so the first call with any non-negative level is accepted.
         */
        private var currentLevel = -1

        val instance = AppLauncher()
    }

    /**
     * Workers in wrapLevels are dispatched and removed; those only in syncLevels are removed
     * without running.
     */
    fun runLazyWorkers(
        wrapLevels: List<Int>,
        syncLevels: List<Int>,
    ) {
        val taskIdList = mutableListOf<String>()
        lazyWorkerMap.values.forEach {
            if (it.level in wrapLevels) {
                taskIdList.add(it.tag)
                val runnable = LazyInitRunnable(it)
                if (it.isAsync) {
                    // A zero delay goes to TaskExecutor; a positive delay posts the task to the UI
                    // thread after that many milliseconds.
                    if (it.delayMillis == 0L) TaskExecutor.execute(runnable)
                    else ThreadUtils.runOnUiThreadDelayed(TaskRunnable(runnable), it.delayMillis)
                } else {
                    ThreadUtils.runOnUiThread(runnable)
                }
            }
            if (it.level in syncLevels) {
                taskIdList.add(it.tag)
            }
        }
        taskIdList.forEach {
            lazyWorkerMap.remove(it)
        }
    }
    fun initLevel(level: Int) {
        if (level == 4) {
            Logger.instance.log("appLauncher", " 执行初始化 level=$level")
            runLazyWorkers(listOf(0, 1, 4), ArrayList())
            return
        }
        // An equal level passes. After initLevel(1), initLevel(0) returns at once, but
        // initLevel(1) again runs workers registered since.
        if (level < currentLevel) return

        currentLevel = level
        Logger.instance.log("appLauncher", " 执行初始化 level=$level")
        runLazyWorkers(LevelRegistry.levels.filter { it <= level }, ArrayList())
        if (level != 0 && level != 1) return
        val lock = levelLocks[level] ?: return
        lock.stateLock.lock()
        if (lock.pendingCount.get() > 0) {
            Logger.instance.log("appLauncher", " waitInitSdkForMainThread $level start wait")
            try {
                // Waits at most 1000 ms. The return value is ignored, so a timeout continues the
                // same way as a signal.
                lock.initCondition.await(1000, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } finally {
                Logger.instance.log("appLauncher", " waitInitSdkForMainThread $level end wait")
            }
        }
        lock.stateLock.unlock()
    }
}
