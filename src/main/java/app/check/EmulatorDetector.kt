/*
 * Collects signs of an emulated or hooked environment as text. Each check appends what it saw to a
 * StringBuilder or SafeResult and returns true when its signal fires. checkDataPath and
 * checkRomProps look at the app's files path, system properties and supported ABIs.
 * findXposedStack matches stack frames against DeviceReport.checkers, and checkEmulatorScreen
 * records screen size and tablet status. activityCallback hands the stack of every activity
 * creation to StackDumpTask. The checks keep no state of their own and can run in any order.
 */
package app.check

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import app.context.AppContextHolder
import app.launcher.LauncherCallbacks
import app.log2.CollectionUtils2
import app.store.TaskExecutor
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ShellUtils
import com.blankj.utilcode.util.Utils

object EmulatorDetector{
    // Counts the '/' separators in the app's files directory path
    fun checkDataPath(builder: StringBuilder): Boolean {
        try {
            val dataAbsolutePath = AppContextHolder.context.filesDir.absolutePath
            builder.append("dataAbsolutePath:$dataAbsolutePath,")
            // The path is always appended first, so the report shows it even when the check
            // passes. For example, "/data/user/0/pkg/files" has 5 slashes and passes; a path needs
            // 7 or more to return true.
            val dataStartCount = CollectionUtils2.toCharList(dataAbsolutePath).filter { it.toString() == "/" }.size
            if (dataStartCount > 6) {
                builder.append("dataAbsolutePath-size:$dataStartCount,")
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Returns true at the first frame whose class name contains a checker's secondName or whose
     * file name contains its thirdName. Checkers are tried in list order, and each one scans the
     * whole trace. The matching frame is appended; with no match "null" is appended.
     */
    fun findXposedStack(stackTrace: Array<StackTraceElement>, builder: StringBuilder): Boolean {
        DeviceReport.checkers.forEach {
            for (e in stackTrace) {
                val className = e.className
                val fileName = e.fileName
                if ((className?.contains(it.secondName) == true) || (fileName?.contains(it.thirdName) == true)) {
                    builder.append("findXposedStackTrace:$e,")
                    return true
                }
            }
        }
        builder.append("findXposedStackTrace:null,")
        return false
    }

    fun checkEmulatorScreen(result: SafeResult): Boolean {
        // The app-area size is always recorded in both the log and the detail text before the
        // tablet test.
        result.addMessage("|emulator-screen=${ScreenUtils.getAppScreenWidth()}x${ScreenUtils.getAppScreenHeight()}")

        // Only the xlarge size class passes this test, not large.
        val is_largeScreen = (Utils.getApp().resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE
        val isTablet = RomUtils.getSystemProperty("ro.build.characteristics")?.let {
            "tablet".equals(it, ignoreCase = true) || it.contains("tablet")
        } ?: false
        if (is_largeScreen || isTablet) {
            result.addMessage("|emulator-isTablet=true")
            val dm = DisplayMetrics()
            (Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
            // Pixels divided by dpi give inches per side. For example, 720x1280 at 320 dpi is 2.25
            // x 4 inches, a diagonal of about 4.6, so padDisplay=true goes to the log. 1200x1920
            // at 240 dpi gives about 9.4 inches.
            val width = Math.pow((dm.widthPixels / dm.xdpi).toDouble(), 2.0)
            val height = Math.pow((dm.heightPixels / dm.ydpi).toDouble(), 2.0)
            // Physical diagonal in inches
            if (Math.sqrt(width + height) >= 7) {
                result.addDetail("|emulator-padDisplay=false")
            } else {
                result.addMessage("|emulator-padDisplay=true")
            }
        } else {
            result.addDetail("|emulator-isTablet=false")
            result.addDetail("|emulator-padDisplay=false")
        }

        return false
    }

    /**
     * The stack is read here, on the thread delivering the callback. Read inside the task, it
     * would be the executor thread's stack instead.
     */
    val activityCallback = object : LauncherCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            TaskExecutor.execute(StackDumpTask(Thread.currentThread().stackTrace))
        }
    }

    fun checkRomProps(result: SafeResult): Boolean {
        try {
            // On API 28 and up only Build.SUPPORTED_ABIS is checked, and any x86 entry returns
            // true. getprop is not run.
            if (Build.VERSION.SDK_INT >= 28) {
                val abiList = Build.SUPPORTED_ABIS.contentToString()
                result.addMessage("abilist:$abiList,")
                var isSupportX8 = abiList.contains("x86")
                if (isSupportX8) {
                    result.addMessage("isSupportX8:true,")
                    CollectionUtils2.log("Build 当前设备识别失败")
                    return true
                }
                return false
            }
            // Runs getprop through a shell without root and splits its output into one property
            // per line.
            val successMsg = ShellUtils.execCmd("getprop", false).successMsg
            val props = successMsg?.split("\n")
            val roomName = RomUtils.getRomInfo()
            props?.apply {
                // Fewer than 50 property lines alone makes the method return true. For example, 40
                // lines are flagged even when the ROM name is found.
                val isOnly30Size: Boolean = size < 50
                result.addMessage("|props-size=${this.size}")
                if (size < 100) {
                    // Short property dumps go whole into the detail text with newlines and spaces
                    // removed and ':' turned into '-', so '|' remains the only separator.
                    result.addDetail("|props=${successMsg!!.replace("\n", "").replace(" ", "").replace(":", "-")}")
                }
                result.addMessage("|e#m#u#l#ator-p#rops=".replace("#", ""))
                var findRomNameKey = false
                var isSupportX8 = false
                forEach {
                    // findRomNameKey becomes true if any line contains the ROM name, ignoring
                    // case.
                    if (it.contains(roomName.name, true)) {
                        findRomNameKey = true
                    }
                    if (it.contains("ro.vendor.product.cpu.abilist")) {
                        if (!isSupportX8) {
                            isSupportX8 = it.contains("x86")
                        }
                        result.addMessage("abilist:$it,")
                    }
                }
                // The build's own ABI list is the fallback when no vendor abilist line mentions
                // x86.
                if (!isSupportX8) {
                    val abiList = Build.SUPPORTED_ABIS.contentToString()
                    isSupportX8 = abiList.contains("x86")
                    result.addMessage("abilist:$abiList,")
                }
                if (isSupportX8) {
                    result.addMessage("isSupportX8:true,")
                }
                result.addMessage("roomName:${roomName.name},")
                if (!findRomNameKey) {
                    result.addMessage("findRomNameKey:false")
                }
                // Any one of three signals flags the device: no ROM name in the properties, too
                // few properties, or x86 support.
                if (!findRomNameKey || isOnly30Size || isSupportX8) {
                    CollectionUtils2.log("Build 当前设备识别失败 roomName=$roomName")
                    return true
                } else {
                    CollectionUtils2.log("Build 当前设备识别成功 roomName=$roomName")
                }
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }
}
