/*
 * Schedules automatic reconnects of the Sky session, posting ReconnectAttemptTask on the
 * SkyProcessor handler after delays taken from RetryBackoff. canReconnect gates every scheduling.
 * init registers lifecycle callbacks that pass qualifying activities and their fragments'
 * activities to KeepAliveScheduler. It also registers app-status listeners. On return to
 * foreground without a connected session, the backoff is reset and a reconnect is scheduled at
 * once. Going to background without keep-alive allowance posts BackgroundTask after 60 s, and
 * returning to foreground cancels it.
 */
package app.login.keepalive

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.feature.FeatureChecker
import app.launcher.AppLifecycleManager
import app.launcher.LauncherCallbacks
import app.login.network.NetworkReporter
import app.login.session.LoginTimer
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.selmetix.init.component.ActivityLifecycle
import com.selmetix.log.log1.Logger
import com.selmetix.log.log2.WLog2
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.SkyInitApi

class ReconnectManager(val helper: ReconnectHelper) {

    fun reportNetwork(networkType: String, code: Int) {
        NetworkReporter.report(networkType, code)
    }

    fun scheduleKeepAlive() {
        if (!canReconnect()) {
            return
        }
        // The first attempt (retryCount 0) runs immediately and records its time as the base that
        // later offsets are measured from.
        var delay = 0L
        backoffPolicy.apply {
            if (retryCount == 0) {
                accumulatedDelay = SystemClock.elapsedRealtime()
            } else {
                // Offset of this retry: whole cycles of the delay table plus the delays used so far in the current cycle
                val pos = retryCount - 1
                val completeCycles = pos / delays.size
                var baseDelay = completeCycles * totalDelay

                val remainingPos = pos % delays.size
                // For example, with delays of 1000, 2000 and 4000 ms and retryCount 5, pos is 4
                // and one full cycle has passed. The offset is then totalDelay + 1000 + 2000.
                for (i in 0..remainingPos) {
                    baseDelay += delays[i]
                }
                delay = accumulatedDelay + baseDelay - SystemClock.elapsedRealtime()
                // If the target time has already passed, the base is moved so that this attempt
                // lands at now, and later attempts count from here instead of firing in a burst.
                if (delay < 0) {
                    accumulatedDelay = SystemClock.elapsedRealtime() - baseDelay
                    delay = 0
                }
            }
        }
        handler.postDelayed(keepAliveTask, delay)
        Logger.instance.log("sky_login", StringBuilder("Sky保活重连次数=").append(backoffPolicy.retryCount).append(" 间隔=").append(delay).append("ms").toString())
        backoffPolicy.apply {
            val pos = retryCount
            retryCount++
            // Report once the last delay of a cycle has been used
            if (pos % delays.size == delays.size - 1) {
                reportNetwork("SKY", -1001)
            }
        }
    }

    val backoffPolicy = RetryBackoff()

    val handler: Handler
        get() = SkyProcessor.InstanceHolder.instance.getHandler()

    @JvmField val activityRecords = KeepAliveScheduler(this)

    /**
     * Fragment creation re-registers the hosting activity's hash with KeepAliveScheduler.
     */
    var fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentActivityCreated(fm: FragmentManager, fragment: Fragment, savedInstanceState: Bundle?) {
            super.onFragmentActivityCreated(fm, fragment, savedInstanceState)
            fragment.activity?.also { activityRecords.scheduleKeepAlive(it.hashCode()) }
        }
    }

    fun canReconnect(): Boolean {
        // The checks run in order, and the first failing one logs its reason and stops scheduling.
        if (!helper.isSessionValid()) {
            LoginTimer.logInfo("[重连管理]-SKY不符合自动重登录条件(未登录)")
            return false
        }
        if (helper.isSessionInvalid()) {
            LoginTimer.logInfo("[重连管理]-SKY不符合自动重登录条件(正在登录)")
            return false
        }

        val current = AppLifecycleManager.InstanceHolder.instance.currentActivity()
        if (current is FeatureChecker && current.isEnabled()) {
            WLog2.log(SkyInitApi.context, WLog2.LogLevel.M_INFO, "sky_login", "[重连管理]-SKY不符合自动重登录条件(登录界面)")
            return false
        }

        // In background, reconnects go ahead only while keepAliveCount is above zero.
        if (!AppUtils.isAppForeground() && keepAliveCount <=0 ) {
            WLog2.log(SkyInitApi.context, WLog2.LogLevel.M_INFO, "sky_login", "[重连管理]-SKY不符合自动重登录条件(后台且未容许后台保活)")
            return false
        }

        return true
    }

    val pendingTask: Runnable = PendingTask(this)

    val keepAliveTask: Runnable = ReconnectAttemptTask(this)

    /**
     * Above zero, this allows reconnects in background and keeps onBackground from posting
     * BackgroundTask.
     */
    var keepAliveCount: Int = 0

    val backgroundTask: Runnable = BackgroundTask(this)

    init {
        ActivityLifecycle.getInstance().addCallback(object : LauncherCallbacks() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Only FragmentActivity screens whose FeatureChecker is disabled are tracked. The
                // fragment callbacks are registered recursively, so nested fragments trigger them
                // too.
                if (activity is FragmentActivity && activity is FeatureChecker &&!(activity as FeatureChecker).isEnabled()) {
                    activityRecords.scheduleKeepAlive(activity.hashCode())
                    activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                // The same condition as at creation decides unregistration, so only activities
                // that were registered get unregistered.
                if (activity is FragmentActivity && activity is FeatureChecker &&!(activity as FeatureChecker).isEnabled()) {
                    activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
                }
            }
        })
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity) {
                handler.removeCallbacks(backgroundTask)
                if (!helper.isSessionConnected()) {
                    backoffPolicy.reset(false)
                    scheduleKeepAlive()
                }
            }

            override fun onBackground(activity: Activity) {
                if (keepAliveCount <= 0) {
                    handler.postDelayed(backgroundTask, 60 * 1000L)
                }
            }
        })
    }

    @JvmField var lastActiveTime = SystemClock.elapsedRealtime()

    /** Sky requests sent, and their count at the last check (SkyProcessor warns of more than 50 in 5 s). */
    @JvmField var maxRetries = 0
    @JvmField var lastState = 0

    /** Stops the reconnect attempts that are scheduled. */
    fun stop() {
        // The backoff state is left as it is, so a later scheduleKeepAlive continues the same
        // sequence.
        handler.removeCallbacks(keepAliveTask)
    }

    fun reset() {
        // The idle task and listeners are cleared and pendingTask removed first. ResetTask is then
        // posted to the handler, so it runs after messages already queued there.
        activityRecords.idleTask.cancel()
        activityRecords.listeners.clear()
        handler.removeCallbacks(pendingTask)
        handler.post(ResetTask(this))
    }
}
