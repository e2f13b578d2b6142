/*
 * A stateless zero-argument lambda singleton that returns Build.MANUFACTURER, the Android device
 * manufacturer string.
 */
package com.selmetix.sky.login

import android.os.Build

import kotlin.jvm.internal.Lambda

object OtherInfoManufacturer : Lambda<String>(0), () -> String {
    override fun invoke(): String = Build.MANUFACTURER
}
