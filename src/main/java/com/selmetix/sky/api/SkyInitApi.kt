/*
 * Holds process-wide login SDK state in a singleton: the login config, flags, an application
 * context and a logger that Java callers reach as static members.
 */
package com.selmetix.sky.api

import android.annotation.SuppressLint
import android.content.Context

import com.blankj.utilcode.util.AppUtils
import com.selmetix.sky.ISkyLogger
import app.context.AppContextHolder
import app.login.keepalive.LoginConfig

@SuppressLint("StaticFieldLeak")
object SkyInitApi {
    lateinit var config: LoginConfig
    @JvmField
    var debugFlag = false
    @JvmField
    var initialized = false
    @JvmField
    var context: Context? = null
    @JvmField
    var logger: ISkyLogger? = null
    @JvmStatic
    fun getLogger(): ISkyLogger {
        if (logger == null) {
            // Overrides nothing, so ISkyLogger's default members act, and getLogger never returns
            // null.
            logger = object : ISkyLogger {
            }
        }
        return logger!!
    }
    @JvmStatic
    fun isDebug(): Boolean = AppContextHolder.initialized || AppUtils.isAppDebug()
}
