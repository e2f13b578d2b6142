/*
 * Gates login reconnection on two checks: a package-and-signature verification delegated to
 * NativeGuard, and a runtime check for debuggers and emulators. checkIsNeedToReconnected returns 0
 * to allow, or a distinct code for each failed check, and debug builds skip both checks. A failed
 * environment check also schedules a "tixe" bus post two seconds later. The receiver for "unsafe"
 * bus messages either forwards a status to SkyProcessor or posts that same tag when SkyProcessor
 * is not ready.
 */
package com.selmetix.sky.login.plug

import android.content.Context
import android.os.Looper
import app.check.DeviceReport
import app.check.EmulatorDetector2
import app.check.NativeGuard
import app.login.keepalive.SkyClient
import app.login.session.LoginRunner
import app.login.state.Store
import app.util.AppUtils2.getPackageAndSignature
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.SkyInitApi
import com.selmetix.sky.iface.ILoginPlugin
import com.selmetix.sky.utils.NumberUtils

/**
 * 安全逻辑校验 与 登录 相关的
 */
class SafeLoginPlugin(
    val enableSignatureChecked: Boolean = true,
    val enableSafeChecked: Boolean = true
) :
    ILoginPlugin {
    init {
        // Registration on construction is what makes receiver reachable for the "unsafe" bus tag.
        BusUtils.register(this)
    }

    override fun checkIsNeedToReconnected(
        client: SkyClient,
        loginWrapper: LoginRunner,
        loginMeta: Store
    ): Int {
        if (SkyInitApi.isDebug()) {
            return 0
        }
        // 签名检测,如果签名没通过的话，不能让上号
        if (enableSignatureChecked && !checkErutangis()) {
            return 100006
        }
        // 运行环境检测（调试、模拟器）
        if (enableSafeChecked && checkUnSafeEnvironment()) {
            return 100007
        }
        return 0
    }

    private fun checkErutangis(): Boolean {
        // 校验包名与签名
        val tag = "erutangis".reversed()
        val context: Context = SkyInitApi.context
        val packageAndSignature = getPackageAndSignature(context)
        // The tag is the reversed literal above, and the native side checks it against the package
        // and signature read from the init context.
        return NativeGuard.verifyTag(tag, packageAndSignature)
    }

    override fun afterSafeLogin(resultCode: Int, client: SkyClient, loginMeta: Store) {
    }

    override fun beforeSafeLogin() {
    }

    @BusUtils.Bus(tag = "unsafe")
    fun receiver(message: String) {
        if (SkyProcessor.isSkyReady()) {
            // The message text is parsed as an int and sent along with status 5.
            val needToReconnected = NumberUtils.valueOfInt(message)
            SkyProcessor.InstanceHolder.instance.notifyStatus(5, needToReconnected)
        } else {
            BusUtils.post("tixe")
        }
    }

    private fun checkUnSafeEnvironment(): Boolean {
        //主线程堆栈
        val stackTrace = Looper.getMainLooper().thread.stackTrace

        //是否被调试
        var isDebugger = DeviceReport.getReport(
            false,
            stackTrace
        ).isDebugged

        //是否在DA、DDMS模式
        if (!isDebugger) {
            // The native check is asked only when the device report saw no debugger, so a positive
            // report skips this call.
            isDebugger = NativeGuard.verifyTag("checkIsDebugSignature", "")
        }

        //是否模拟器
        var isUsingEmulator = !isDebugger && DeviceUtils.isEmulator()
        // Each detector runs only while every earlier one was negative: DeviceUtils is consulted
        // first, and EmulatorDetector2 only if DeviceUtils also says no.
        if (!isDebugger && !isUsingEmulator) {
            isUsingEmulator =
                EmulatorDetector2.isEmulator
        }

        val check = isDebugger || isUsingEmulator
        if (check) {
            // The post runs on the UI thread after 2000 ms, while the failure result is returned
            // to the caller at once.
            ThreadUtils.runOnUiThreadDelayed({ BusUtils.post("tixe") }, 2000)
        }
        return check
    }
}
