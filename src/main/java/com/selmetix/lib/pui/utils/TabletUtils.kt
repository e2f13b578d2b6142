/*
 * Decides whether the device counts as a tablet. One check reads the current screen configuration:
 * the screen-size class must be at least large, and the shorter screen side must be at least
 * 400dp. The other check reads the system build characteristics property and looks for "tablet".
 * isTablet passes when both screen checks hold, or when the property check holds.
 */
package com.selmetix.lib.pui.utils

import android.content.Context
import android.content.res.Configuration

object TabletUtils {
    private fun isTabletSize(context: Context): Boolean {
        val listener = context.resources.configuration.screenWidthDp//宽度
        val listenerHeight = context.resources.configuration.screenHeightDp //高度
        // Uses the shorter side so rotation does not change the answer: 600x960dp gives 600 and
        // passes, while 360x780dp gives 360 and fails.
        val screenLength = if (listener > listenerHeight) listenerHeight else listener //取较小值判断 最小的长度是否不小于400
        return screenLength >= 400
    }

    /**
     * The context argument is not read; the answer comes only from the system property.
     */
    fun isPad(context: Context?): Boolean {
        try {
            // Any failure while reading the property is printed and treated as not a pad.
            // RomUtils keeps its property reader private: android.os.SystemProperties is read as it does
            val prop: String = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
                .invoke(null, "ro.build.characteristics") as String
            when {
                "tablet".equals(prop, ignoreCase = true) -> {
                    return true
                }
                // This fallback is case-sensitive, so a value such as "default,tablet" matches
                // here.
                prop.contains("tablet") -> {
                    return true
                }
                "phone".equals(prop, ignoreCase = true) || prop.contains("phone") -> return false
                else -> return false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }

    fun isTablet(context: Context): Boolean {
        // Because && binds tighter than ||, the two screen checks must both pass, or isPad alone
        // decides.
        return (context.resources
            .configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE && isTabletSize(context)
                || isPad(context)
    }
}
