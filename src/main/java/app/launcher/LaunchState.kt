/*
 * Per-level wait state: a pending-task counter, plus a lock and a condition created from that
 * lock, used together by AppLauncher.
 */
package app.launcher

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

class LaunchState {
    // 待初始化任务数量
    val pendingCount = AtomicInteger(0)

    // 初始化锁和条件
    val stateLock = ReentrantLock()
    val initCondition: Condition = stateLock.newCondition()
}
