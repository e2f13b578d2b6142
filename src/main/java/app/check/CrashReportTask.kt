package app.check

import com.selmetix.log.log1.Logger

/** Posted a while after a safe login: marks in the log that the login's device check is due. */
object CrashReportTask : Runnable {
    override fun run() {
        Logger.instance.log("sky_login", "[安全检查]-登录后设备检查")
    }
}
