/*
 * Builds a timing trace for one login in memory. The constructor stamps the account name, the
 * wall-clock start time and the thread id, and recordStep appends the time elapsed since
 * construction for each step. finish writes the whole trace to the sky_login log once a duration
 * reaches thresholdMs, then disables the timer and nulls the shared companion instance, so later
 * calls on it do nothing. The companion also offers shortcuts that post events or queue start and
 * end tasks on TaskExecutor.
 */
package app.login.session

import android.os.SystemClock
import app.store.DateFormats
import app.store.TaskExecutor
import app.util.AppUtils2
import com.blankj.utilcode.util.NetworkUtils
import com.selmetix.log.log2.WLog2
import com.selmetix.sky.api.SkyInitApi
import java.util.Date

/**
 * 登录时间，用于记录登录各步骤的耗时。
 *
 * @param loginName 用于展示登录的账号
 * @param thresholdMs 结束记录的阈值
 */
class LoginTimer(
        @JvmField val loginName: String,
        @JvmField val thresholdMs: Int) {

    companion object {

        /**
         * Shared current timer; finish sets it back to null once the trace is flushed.
         */
        @JvmField
        var instance: LoginTimer? = null

        @JvmStatic
        fun logInfo(log: String) {
            WLog2.log(SkyInitApi.context, WLog2.LogLevel.M_INFO, "sky_login", log)
        }

        /**
         * Returns the companion so that calls can be chained, as in log(a).postEnd(b, c).
         */
        fun log(info: String): Companion {
            AppUtils2.postEvent(SystemClock.elapsedRealtime(), info)

            return this
        }

        fun postStart(invoke: String, translationY: Int) {
            TaskExecutor.execute(LoginStartTask(translationY, invoke))
        }

        fun postEnd(invoke: String, code: Int): Companion {
            TaskExecutor.execute(LoginLogTask(invoke, code))

            return this
        }
    }

    @JvmField val logBuilder = StringBuilder();
    @JvmField val startTime = SystemClock.elapsedRealtime()
    @JvmField var lastTime = startTime
    @JvmField var enabled = true

    init {
        logBuilder.append("****** 开始 \n Sky登录：$loginName 时间: ${
            DateFormats.getInstance().getFormat("HH:mm:ss.SSS")
                    .format(Date())
        } >> ${Thread.currentThread().id}\n")
    }

    fun recordStep(nowMs: Long, msg: String) {
        if (!enabled) {
            return
        }
        // Elapsed time is measured from construction rather than from lastTime, so each line shows
        // a running total; a start at 1000 and a step at 1350 record 350ms.
        val currentElapsed = nowMs - startTime
        logBuilder.append(AppUtils2.newBuilderWith("总计").append(currentElapsed).append("ms ").append(msg).append(" >> ").append(Thread.currentThread().id).append("\n ")
                .toString())
        lastTime = nowMs
    }

    fun finish(name: String, millis: Int) {
        if (!enabled) {
            return
        }

        val nowMs = SystemClock.elapsedRealtime()
        // Below the threshold the call only records a leave step and keeps the timer active; at or
        // above it, the trace is closed and written out.
        if (millis < thresholdMs) {
            recordStep(nowMs, "离开方法$name")
            return
        }
        enabled = false
        if (NetworkUtils.isAvailable()) {
                // The measured delay spans only the NetworkUtils.isAvailable call, from nowMs to
                // the moment just after it returns.
                logBuilder.append(
                        AppUtils2.newBuilderWith("当前网络延迟 ").append(
                                SystemClock.elapsedRealtime() - nowMs
                        ).append("ms").toString()
                )

        } else {
            logBuilder.append("测试当前网络不可用")
        }
        logBuilder.append("****** 结束")
        WLog2.log(SkyInitApi.context, WLog2.LogLevel.M_INFO, "sky_login", logBuilder.toString())
        instance = null
    }
}
