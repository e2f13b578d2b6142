/*
 * Checks, on a background intent, whether the app seems to run on an emulator or a small tablet,
 * then reports the findings and ends the process. Only the BAZ action does work, and only when
 * both extras equal the keys held by SafeStateHolder. It reads system properties through a shell
 * getprop call, ROM info, ABIs and screen data into one SafeReportBuilder. It reports that text,
 * waits, runs a native check and reports again with its result. It waits once more and exits. The
 * shared SafeStateHolder supplies the keys and receives the flag and both reports.
 */
package com.selmetix.safe

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ShellUtils
import com.blankj.utilcode.util.Utils

import core.modules.common.util.DeviceUtils
import core.modules.safe.SafeReportBuilder
import core.modules.safe.state.SafeStateHolder

import kotlin.system.exitProcess

/**
 * IntentService hands each intent to onHandleIntent on a worker thread, one at a time.
 */
class SafeIntentService : IntentService("SafeIntentService") {
    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            when (it.action) {
                ACTION_FOO -> {
                    val param1 = it.getStringExtra(EXTRA_PARAM1)
                    val param2 = it.getStringExtra(EXTRA_PARAM2)
                }
                ACTION_BAZ -> {

                    val param1 = it.getStringExtra(EXTRA_PARAM1)
                    val param2 = it.getStringExtra(EXTRA_PARAM2)

                    // Comparison is by equals, so a missing extra passes only if the held key is
                    // also null; a mismatch returns without any report or exit.
                    if (SafeStateHolder.keyParam1 != param1 || SafeStateHolder.keyParam2 != param2) {
                        return
                    }
                    val msg = SafeReportBuilder()
                    var isEmulator = false
                    try {
                        // Runs getprop without root; props stays null, and no emulator verdict is
                        // made, when there is no success output.
                        val successMsg = ShellUtils.execCmd("getprop", false).successMsg
                        val props = successMsg?.split("\n")
                        val tils = RomUtils.getRomInfo()
                        if (props != null) {
                            var b8086: Boolean = false
                            var isFromProp = false
                            // 系统属性数量偏少
                            val dpi = props.size < 50
                            // Under 100 lines, the raw output is also logged with newlines and
                            // spaces dropped and colons turned to dashes, so "[a]: [b]" becomes
                            // "[a]-[b]".
                            msg.add("|props-size=${props.size}")
                            if(props.size < 100){
                                msg.addLine("|props=${successMsg.replace("\n", "")
                                        .replace(" ","")
                                        .replace(":", "-")
                                }")
                            }
                            msg.add("|emulator-props=")
                            // isFromProp turns true if any line contains the ROM name, ignoring
                            // case; b8086 latches true once any abilist line mentions x86.
                            props.forEach { prop ->
                                if (prop.contains(tils.name, true)) {
                                    isFromProp = true
                                }
                                if (prop.contains("ro.vendor.product.cpu.abilist")) {
                                    if (!b8086) b8086 = prop.contains("x86")
                                    msg.add("abilist:$prop,")
                                }
                            }


                            if (!b8086) {// 属性中没有 x86 的支持信息
                                // contentToString gives text such as "[arm64-v8a, armeabi-v7a]",
                                // which is searched for x86.
                                val content = Build.SUPPORTED_ABIS.contentToString()
                                b8086 = content.contains("x86")
                                msg.add("abilist:$content,")
                            }

                            if (b8086) {
                                msg.add("isSupportX8:true,")
                            }

                            msg.add("roomName:${tils.name},")

                            if (!isFromProp) {
                                msg.add("findRomNameKey:false")
                            }
                            // Any one sign is enough: ROM name not found, fewer than 50 property
                            // lines, or x86 support; 40 lines with ARM ABIs and a found ROM name
                            // still counts as an emulator.
                            if (!isFromProp || dpi || b8086) {
                                DeviceUtils.log("Build 当前设备识别失败 roomName=${tils}")
                                isEmulator = true
                            } else {
                                DeviceUtils.log("Build 当前设备识别成功 roomName=${tils}")
                                isEmulator = false
                            }
                        }
                    } catch (e: Throwable) {
                        // A failed probe counts as not an emulator, so the flag is not raised by
                        // errors.
                        isEmulator = false
                        e.printStackTrace()
                    }
                    if (isEmulator) {
                        // The flag is only ever raised here, never cleared.
                        SafeStateHolder.setFlag(true)
                    }
                    msg.add("|emulator-screen=${ScreenUtils.getAppScreenWidth()}x${ScreenUtils.getAppScreenHeight()}")

                    var isPad = false
                    val screenLayoutSize =
                        Utils.getApp().resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
                    if (screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                        isPad = true
                    }
                    // 2. 通过系统特征判断
                    val characteristics = RomUtils.getSystemProperty("ro.build.characteristics")
                    if (characteristics != null) {
                        // Matches "tablet" in any case, or as a lowercase part of a longer value
                        // such as "nosdcard,tablet".
                        if ("tablet".equals(characteristics, true) || characteristics.contains("tablet")) {
                            isPad = true
                        }
                    }

                    if (isPad) {
                        msg.add("|emulator-isTablet=true")
                        val wm = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val screenWidthInches: DisplayMetrics = DisplayMetrics()
                        wm.getDefaultDisplay().getMetrics(screenWidthInches)
                        // Diagonal in inches from pixels over dpi per axis: 1200 px at 200 xdpi is
                        // 6, 1920 px at 200 ydpi is 9.6, so sqrt(36 + 92.16) ≈ 11.3.
                        val screenWidthInches1 = Math.pow((screenWidthInches.widthPixels / screenWidthInches.xdpi).toDouble(), 2.0)
                        val screenHeightInches = Math.pow((screenWidthInches.heightPixels / screenWidthInches.ydpi).toDouble(), 2.0)
                        val inches = Math.sqrt(screenHeightInches + screenWidthInches1)
                        // A tablet of 7 inches or more gets padDisplay=false; a smaller one gets
                        // true.
                        if (inches >= 7.0) {
                            msg.addLine("|emulator-padDisplay=false")
                        } else {
                            msg.add("|emulator-padDisplay=true")
                        }
                    } else {
                        msg.addLine("|emulator-isTablet=false")
                        msg.addLine("|emulator-padDisplay=false")
                    }
                    // The first report goes out before the native check runs.
                    SafeStateHolder.report(msg.build())

                    try {
                        // An interrupt throws a fresh InterruptedException, which skips every
                        // later step, exitProcess included.
                        Thread.sleep(1000)
                    } catch (e: InterruptedException) {
                        throw InterruptedException()
                    }
                    // A true result adds so-checkX86=true to the rebuilt report and raises the
                    // flag as well.
                    val checkSafeMessage = SecurityInit.checkSafeMessage(SafeStateHolder.keyParam2, "")

                    if (checkSafeMessage) {
                        SafeStateHolder.report(msg.build() + "|so-checkX86=true")
                        SafeStateHolder.setFlag(true)
                    } else {
                        SafeStateHolder.report(msg.build() + "|so-checkX86=false")
                    }

                    try {
                        Thread.sleep(1000)
                    } catch (e: InterruptedException) {
                        throw InterruptedException()
                    }
                    // Ends the whole app process, with every component running in it, not just
                    // this service.
                    exitProcess(0)
                }
            }
        }
    }

    companion object {
        /**
         * Actions and extra keys are private, so intents are built with these same strings.
         */
        private const val ACTION_FOO = "com.selmetix.safe.action.FOO"
        private const val ACTION_BAZ = "com.selmetix.safe.action.BAZ"

        private const val EXTRA_PARAM1 = "com.selmetix.safe.extra.PARAM1"
        private const val EXTRA_PARAM2 = "com.selmetix.safe.extra.PARAM2"
    }
}
