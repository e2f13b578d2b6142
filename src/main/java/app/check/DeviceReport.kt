/*
 * Builds a device integrity report as a SafeResult. Short key=value flags go into its message, and
 * longer evidence goes into its detail. getReport runs five scans in a fixed order: root,
 * environment, class loaders and stack, signature with application and package manager proxies,
 * then debug state. It caches the result in cachedReport until a refresh is requested. The root
 * scan sets hasFailure, which the stack scan reads later, so the order matters.
 */
package app.check

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.preference.PreferenceManager
import app.context.AppContextHolder
import app.flags.GlobalFlags
import app.log2.CollectionUtils2
import app.store.LiteCache
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.selmetix.init.component.ActivityLifecycle
import com.selmetix.log.log1.Logger
import java.io.File
import java.lang.reflect.Field
import kotlin.system.exitProcess

/**
 * 扫描设备信息
 */
object DeviceReport {
    private val keyOne = CollectionUtils2.reverse(CollectionUtils2.crypt("")).toString()
    private val keyTwo = CollectionUtils2.reverse(CollectionUtils2.crypt("")).toString()
    /**
     * Used as the message key for the combined result of the class-loader, Xposed, data-path and
     * permission checks in reportStackTrace.
     */
    private val keyThree = CollectionUtils2.reverse(CollectionUtils2.crypt("")).toString()
    private val keyFour = CollectionUtils2.crypt("")

    /**
     * Name sources that the class-loader scan passes to ClassLoaderChecker one by one; the list
     * also serves as the lock that serialises report building in getReport.
     */
    internal val checkers: List<NameSource> = listOf(PrimaryNames(), HookNameSet())

    /**
     * Substrings matched against each frame's full text in the stack scan. A frame containing any
     * of them is not reported, so the framework launch path, this scanner's own classes and the
     * crash handler do not count as foreign frames.
     */
    private val hookMethodNames = arrayOf(
        "dalvik.system.VMStack.getThreadStackTrace",
        "java.lang.Thread.getStackTrace",
        DeviceReport::class.java.name,
        EmulatorDetector::class.java.name,
        ActivityLifecycle::class.java.name,
        "android.app.Application",
        "android.app.Activity",
        "ComponentActivity",
        "FragmentActivity",
        "com.android.internal.os",
        "android.app.Instrumentation",
        "android.app.ActivityThread",
        "android.os.Looper",
        "android.os.Handler",
        "java.lang.reflect.Method",
        "java.lang.reflect.Method.invoke(Native Method)",
        "com.android.internal.os.ZygoteInit",
        "CrashHandler",
        "MethodAndArgsCaller",
        "TransactionExecutor",
        "LaunchActivityItem",
        "com.selmetix.log.crash",
    )

    /**
     * Last report built by getReport; null until the first call, and replaced whenever a refresh
     * rebuilds it.
     */
    var cachedReport: SafeResult? = null

    private fun reportDebugState(result: SafeResult) {
        // The debug flag is true only for the exact string "1", so it reads false whenever the
        // native library failed to load and fetchValue returns an empty string.
        result.addMessage("|isDebug=${NativeGuard.fetchValue(SkyConfig.configKey, "") == "1"}")
        result.addDetail("|debugFlag=${AppUtils.isAppDebug()}")
    }

    private fun reportRootState(result: SafeResult) {
        // ro.secure is read through the hidden SystemProperties.get via reflection; any failure
        // yields null, which falls through to the file-existence check.
        val secureProp = try {
            Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java)
                .invoke(null, "ro.secure") as String?
        } catch (e: Throwable) {
            null
        }
        // hasFailure becomes true when ro.secure is exactly "0" or when any listed path exists; an
        // exception while probing files counts as no failure.
        result.hasFailure = try {
            if (secureProp == "0") {
                true
            } else {
                arrayOf(
                    CollectionUtils2.crypt(""),
                    CollectionUtils2.crypt(""),
                    CollectionUtils2.crypt(""),
                    CollectionUtils2.crypt(""),
                    CollectionUtils2.crypt(""),
                    CollectionUtils2.crypt(""),
                    CollectionUtils2.crypt(""),
                    CollectionUtils2.crypt(""),
                    CollectionUtils2.crypt(""),
                    CollectionUtils2.crypt(""),
                    CollectionUtils2.crypt(""),
                ).any {
                    File(it + "").exists()
                }
            }
        } catch (e: Exception) {
            false
        }

        result.addMessage("|${CollectionUtils2.reverse("TOOR")}=${result.hasFailure}")
        // Build fields are joined into one comma-separated detail entry, and the ROM name is
        // appended directly after the release version with no separator.
        result.addDetail(
            "|BUILD="
                    + "DEVICE:" + Build.DEVICE +
                    ",BOARD:" + Build.BOARD +
                    ",PRODUCT:" + Build.PRODUCT +
                    ",MANUFACTURER:" + Build.MANUFACTURER +
                    ",MODEL:" + Build.MODEL +
                    ",BOOTLOADER:" + Build.BOOTLOADER +
                    ",SUPPORTED_ABIS:" + Build.SUPPORTED_ABIS.contentToString() +
                    ",SDK_VERSION:" + Build.VERSION.SDK_INT +
                    ",RELEASE_VERSION:" + Build.VERSION.RELEASE + ""
                    + RomUtils.getRomInfo().name
        )
        //root手机不让用
        if (AppContextHolder.application.packageName == "") {
            // Only when the package check above matches and the device was flagged does the app
            // show a toast and exit with code -1 one second later, which leaves time for the toast
            // to appear.
            if (result.hasFailure) {
                ToastUtils.showShort("Root手机禁止使用当前App")
                ThreadUtils.runOnUiThreadDelayed({
                    exitProcess(-1)
                }, 1000)
            }
        }
    }

    private fun reportEnvironment(result: SafeResult) {
        runCatching {
            val virtualProp = LiteCache.getString(EmulatorDetector2.VIRTUAL_PROP_TAG)
            // True if a cached virtual-environment marker is present and not "0", or if either
            // detector reports an emulator. For example, a cached "1" sets it even when both
            // detectors return false.
            val boolean =
                (virtualProp != null && virtualProp != "" && virtualProp != "0")
                        ||
                        DeviceUtils.isEmulator()
                        ||
                        EmulatorDetector2.isEmulator()
            result.addMessage("|${CollectionUtils2.reverse("rotalume")}=$boolean")
            // A separate SafeResult collects the ROM property and screen checks, so only their
            // detail text is copied into this report, not their messages or flags.
            val checkResult = SafeResult()
            EmulatorDetector.checkRomProps(checkResult)
            EmulatorDetector.checkEmulatorScreen(checkResult)
            result.addDetail(checkResult.detailBuilder.toString())

            // A cached virtual-environment message, if there is one, is appended as further
            // detail; when there is none, an empty string is added instead.
            val virtualMessage = LiteCache.getString(EmulatorDetector2.VIRTUAL_MESSAGE_TAG)
            val detailMsg = virtualMessage ?: ""
            result.addDetail(detailMsg)
        }
    }

    private fun reportSignature(result: SafeResult) {
        runCatching {
            val key = CollectionUtils2.reverse("erutangis").toString()
            val signature = CollectionUtils2.getAppSignature(AppContextHolder.application)
            // Both values come from the same call. The full value goes to NativeGuard.verifyTag,
            // while only its first 40 characters are reported below; for example, a 64-character
            // value is cut to 40, and a shorter one is kept whole.
            val signingInfo = CollectionUtils2.getAppSignature(AppContextHolder.application)
            result.addMessage(
                "|${CollectionUtils2.reverse("kOerutangis")}=${
                    NativeGuard.verifyTag(CollectionUtils2.reverse("erutangis").toString(), signingInfo)
                }"
            )
            result.addMessage(
                "|${key}=${if (signature.length >= 40) signature.substring(0, 40) else signature}"
            )
            // Both proxy checks prefix their message keys with the same key string.
            reportProxyApp(key, result)
            reportProxyPm(key, result)
        }
    }

    /**
     * 扫描堆栈
     */
    private fun reportStackTrace(stackTrace: Array<StackTraceElement>, result: SafeResult) {
        //检测类
        runCatching {
            val str = StringBuilder()
            str.append("|${CollectionUtils2.reverse("kcehCdesopx")}=[")

            // map is used only for its side effects: every checker runs and appends to str, and
            // any one returning true marks the result as an error.
            checkers.map {
                if (ClassLoaderChecker.checkLoader(str, it)) {
                    result.isError = true
                }
            }

            // This marker is appended only when the error flag is still unset after the
            // class-loader checks.
            if (!result.isError) {
                str.append("findXpClass:null,")
            }

            //Xposed检测
            if (EmulatorDetector.findXposedStack(stackTrace, str)
            ) {
                result.isError = true
            }

            //data目录检测
            if (EmulatorDetector.checkDataPath(str)) {
                result.isError = true
            }

            //非正常状态检测
            if (result.hasFailure) {
                if (AppUtils.getAppPackageName() == "windinfo.android") {
                    if (!(PreferenceManager.getDefaultSharedPreferences(AppContextHolder.application)
                            .getBoolean("isPoliciesAgreed", false))
                        &&
                        !GlobalFlags.enabled
                    ) {
                        if (Build.VERSION.SDK_INT >= 24) {
                            if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                str.append("checkByPermissions:异常-隐私协议同意前存在读取内置存储权限,")
                                result.isError = true
                            }
                        }
                    }
                }
            }
            str.append("]")
            // The message carries only the combined boolean, while str, closed with "]", carries
            // the findings of every check in this block.
            result.addMessage("$keyThree=${result.isError}")
            result.addDetail(str.toString())
        }

        //堆栈检测
        runCatching {
            // once performCreate or Looper.loop is reached, frames from the second one after it on
            // are reported unless they match a known caller
            val sb = StringBuilder()
            var unsafeStack = false
            var i = 2
            var isActivity = true
            // Trace: the marker frame and the next one only lower i from 2 to 0, so the third
            // frame counting the marker is the first one compared. After that, i keeps falling and
            // every later frame is checked.
            stackTrace.forEach { item ->
                if (i <= 0) {
                    // Matching uses the frame's full toString text, so both class prefixes and
                    // method names count. An unmatched frame adds its class name to the list and
                    // sets unsafeStack.
                    if (!hookMethodNames.any {
                            item.toString().contains(it)
                        }
                    ) {
                        sb.append(item.className + ",")
                        unsafeStack = true
                    }
                }
                if (!item.toString()
                        .contains("android.app.Activity.performCreate")
                ) {
                    if (item.toString().contains("android.os.Looper.loop"))
                        isActivity = false
                } else {
                    isActivity = false
                }
                if (!isActivity) {
                    i -= 1
                }
            }
            result.addMessage("|unsafeStack=$unsafeStack")
            result.addDetail(
                "|stack=[" +
                        sb +
                        "]"
            )
        }

    }

    private fun reportProxyApp(
        key: String,
        result: SafeResult
    ) {
        // The running Application is fetched reflectively from ActivityThread; if that fails, the
        // holder's application is used instead.
        val application = try {
            val activityThread = Class.forName("android.app.ActivityThread")
            val getApplication = activityThread.getMethod("getApplication")
            val currentActivityThread =
                activityThread.getMethod("currentActivityThread").invoke(null)
            getApplication.invoke(currentActivityThread) as Application
        } catch (e: Exception) {
            AppContextHolder.application
        }

        // Class name declared in the manifest; it falls back to a placeholder on failure and can
        // be null when no custom Application class is declared.
        val className: String = try {
            val packageManager = AppContextHolder.application.packageManager
            packageManager.getPackageInfo(AppContextHolder.application.packageName, 0).applicationInfo.className
        } catch (e: Exception) {
            e.printStackTrace()
            "xxxxx"
        }
        val stubApp = "com.stub.StubApp"
        val mockApp = "MockApp"
        val appClassName = className
        // proxyApp is true when the runtime class name contains none of the stub, mock or declared
        // names, with null entries skipped. For example, a declared app.MainApp running as
        // app.MainApp gives false, while a wrapper class with an unrelated name gives true.
        if (
            listOf(null, stubApp, mockApp, appClassName)
                .none {
                    it != null && application.javaClass.name.contains(it)
                }
        ) {
            result.addMessage("|$key-proxyApp=true")
        } else {
            result.addMessage("|$key-proxyApp=false")
        }
        result.addDetail("|application=" + application.javaClass.name)
    }

    private fun reportProxyPm(
        key: String,
        result: SafeResult
    ) {
        var pmName = ""
        // Any failure to read the field prints the error and returns before the proxyPm message or
        // detail is added.
        try {
            val packageManager: PackageManager = AppContextHolder.application.packageManager
            val mPmField: Field = packageManager.javaClass.getDeclaredField("")
            mPmField.isAccessible = true
            pmName = mPmField[packageManager].javaClass.name
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val proxyName = "android.content.pm.IPackageManager\$Stub\$Proxy"
        val actualName = pmName
        // proxyPm is true whenever the field's runtime class is not exactly the stock binder proxy
        // class, and the actual name is recorded in the detail.
        if (proxyName != actualName) {
            result.addMessage("|$key-proxyPm=true")
        } else {
            result.addMessage("|$key-proxyPm=false")
        }
        result.addDetail("|pmName=$actualName")
    }

    /**
     * 告警检测
     */
    fun getReport(refresh: Boolean, stackTrace: Array<StackTraceElement>): SafeResult {
        // A cached report is returned as is unless refresh is true, so stackTrace only matters
        // when a new report is built.
        if (cachedReport == null || refresh) {
            synchronized(checkers) {
                val result = SafeResult()
                // The scans share one runCatching, so a throw from one skips the ones after it,
                // yet the partial result is still logged and cached.
                runCatching {
                    reportRootState(result)
                    reportEnvironment(result)
                    reportStackTrace(stackTrace, result)
                    reportSignature(result)
                    reportDebugState(result)
                }

                Logger.instance.log("", "result=${CollectionUtils2.crypt(result.toString())}")
                cachedReport = result
            }
        }
        // Non-null here because the branch above assigns it whenever it was null.
        return cachedReport!!
    }
}
