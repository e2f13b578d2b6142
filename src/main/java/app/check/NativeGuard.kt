/*
 * Loads a native protection library and exposes two guarded lookups into it. Initialisation runs
 * once, on first use. It checks the app signature and the library file's MD5, and exits the
 * process after 200 ms if either check fails. It then loads the library and sets libLoaded only on
 * success; until then, verifyTag and fetchValue return false or an empty string.
 */
package app.check

import android.text.TextUtils
import app.context.AppContextHolder
import app.log2.CollectionUtils2
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.sf.Native
import com.selmetix.log.log2.WLog2
import java.io.File
import kotlin.system.exitProcess

object NativeGuard {
    /**
     * Set only after both loadLibrary and Native.i succeed; it stays false after an
     * UnsatisfiedLinkError.
     */
    private var libLoaded = false

    init {
        val context = AppContextHolder.application!!
        if (CollectionUtils2.getAppSignature(context).run {
                !contains(context.packageName + "")
                        &&
                        !contains("")
                        &&
                        !contains("")
            }) {
            // A bus event is posted before the delayed exit, and the 200 ms delay lets the event
            // be handled first.
            BusUtils.post("tixe")
            ThreadUtils.runOnUiThreadDelayed({
                exitProcess(-1)
            }, 200)
        }

        val packageResourcePath = context.packageResourcePath
        val resourceFile = File(packageResourcePath)
        if (resourceFile.exists()) {
            if (resourceFile.parentFile != null) {
                val soLib = File(resourceFile.parentFile!!, "lib/arm64/libeasyprotector.so")
                if (soLib.exists()) {
                    // The MD5 of the bundled arm64 library is compared with a fixed string; a
                    // non-empty mismatch is logged and ends the process the same way.
                    val fileMd5 = EncryptUtils.encryptMD5File2String(soLib)
                    if (!TextUtils.isEmpty(fileMd5) && !StringUtils.equals("", fileMd5)) {
                        WLog2.logNotOptimize("safe", "" + fileMd5)
                        BusUtils.post("tixe")
                        ThreadUtils.runOnUiThreadDelayed({
                            exitProcess(-1)
                        }, 200)
                    }
                } else {
                    CollectionUtils2.log("safe", "md5, libeasyprotector exists = false")
                }
            }
        } else {
            CollectionUtils2.log("safe", "c-md5, packageResourcePath exists = false")
        }

        try {
            System.loadLibrary("easyprotector")
            Native.i(AppContextHolder.application)
            libLoaded = true
        } catch (e: UnsatisfiedLinkError) {
            e.printStackTrace()
        }
    }

    fun verifyTag(tag: String, extra: String): Boolean {
        var tag = tag
        var extra = extra

        // Without the native library this always answers false; empty arguments become DEFAULT
        // before being passed on.
        if (!libLoaded) {
            return false
        }
        if ("" == tag) {
            tag = "DEFAULT"
        }
        if ("" == extra) {
            extra = "DEFAULT"
        }
        val context = AppContextHolder.application!!
        // Native.s is consulted only when Native.ss accepts the same context, tag and extra;
        // otherwise the result is false.
        if (Native.ss(context, tag, extra)) {
            val context = AppContextHolder.application
            return Native.s(context, tag, extra)
        }
        return false
    }

    fun fetchValue(tag: String, extra: String): String {
        var tag = tag
        var extra = extra

        // Without the native library this always returns an empty string; empty arguments become
        // DEFAULT as in verifyTag.
        if (!libLoaded) {
            return ""
        }
        if ("" == tag) {
            tag = "DEFAULT"
        }
        if ("" == extra) {
            extra = "DEFAULT"
        }

        val context = AppContextHolder.application!!
        // Native.m is consulted only when Native.sr accepts the same arguments; otherwise an empty
        // string is returned.
        if (Native.sr(context, tag, extra)) {
            val context = AppContextHolder.application
            return Native.m(context, tag, extra)
        }
        return ""

    }
}
