/*
 * Builds a single-line record of the device, product, model and SDK level from Build fields;
 * formatting ignores the cached entries, the time and the key.
 */
package app.log.cache

import android.os.Build
import app.util.AppUtils2

/**
 *
 *  功能: 手机设备日志信息
 *
 */
class DeviceLogCache : LogCache() {

    companion object {
        @JvmField
        val instance: DeviceLogCache = DeviceLogCache()
    }

    override fun format(time: Long, activeKey: String): String {

        return AppUtils2.appendIntChar(StringBuilder()
            .append("BASE:>> DEVICE=").append(Build.DEVICE)
            .append(" + PRODUCT=").append(Build.PRODUCT)
            .append(" + MODEL=").append(Build.MODEL)
            .append(" + SDK="), Build.VERSION.SDK_INT, ' ')
            .toString()
    }
}
