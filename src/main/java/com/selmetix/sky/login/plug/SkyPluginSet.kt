/*
 * Holds plugins grouped in lists under string keys and fans login and message events out to them.
 * Each method that locks copies the list while holding its monitor, then calls the plugins outside
 * the lock inside runCatching, so an exception from one plugin is swallowed and does not stop the
 * loop. checkLoginPlugins stops at the first nonzero code, refreshLoginMeta stops at the first
 * non-null Store, and getMsgHandlerPlugins filters handlers by type. One lazily created instance
 * is reached through getInstance.
 */
package com.selmetix.sky.login.plug

import android.os.SystemClock
import app.login.keepalive.SkyClient
import app.login.session.LoginRunner
import app.login.session.LogMessageTask
import app.login.state.Store
import app.store.TaskExecutor
import com.blankj.utilcode.util.StringUtils
import com.selmetix.sky.iface.ILoginPlugin
import com.selmetix.sky.iface.IRefreshLoginMetaPlugin
import com.selmetix.sky.iface.ISkyMsgHandlerPlugin
import com.selmetix.sky.iface.ISkyPlugin
import java.util.concurrent.ConcurrentHashMap

class SkyPluginSet private constructor() {
    /**
     * The keys read here are "ILoginPlugin", "onSkyMessagePlugin" and "IRefreshPlugin"; a missing
     * key means no plugin is called for that event.
     */
    @JvmField
    val plugins = ConcurrentHashMap<String, MutableList<ISkyPlugin>>()

    fun notifyAfterSafeLogin(
        resultCode: Int,
        client: SkyClient,
        loginMeta: Store
    ) {
        val td = plugins["ILoginPlugin"]
        if (td != null) {
            val tmp: MutableList<ISkyPlugin> = mutableListOf()
            synchronized(td) {
                tmp.addAll(td)
            }
            // map is used only to visit each plugin; the list of Result values it builds is
            // discarded, so any failures are dropped.
            tmp.map {
                runCatching {
                    (it as ILoginPlugin).afterSafeLogin(resultCode, client, loginMeta)
                }
            }
        }
    }

    fun notifyBeforeSafeLogin() {
        val td = plugins["ILoginPlugin"]
        if (td != null) {
            val tmp: MutableList<ISkyPlugin> = mutableListOf()
            synchronized(td) {
                tmp.addAll(td)
            }
            tmp.map {
                runCatching {
                    (it as ILoginPlugin).beforeSafeLogin()
                }
            }
        }
    }

    fun checkLoginPlugins(
        client: SkyClient,
        loginWrapper: LoginRunner,
        loginMeta: Store
    ): Int {
        TaskExecutor.execute(
            LogMessageTask(
                SystemClock.elapsedRealtime(),
                "进入 >>> 登录后校验阶段 checkIsNeedToReconnected"
            )
        )
        var result = 0
        val td = plugins["ILoginPlugin"]
        if (td != null) {
            val tmp: MutableList<ISkyPlugin> = mutableListOf()
            synchronized(td) {
                tmp.addAll(td)
            }
            tmp.forEach {
                runCatching {
                    // If the cast or the call throws, result keeps its previous value, which is
                    // still 0 because any nonzero value would already have returned, so a throwing
                    // plugin counts as passing.
                    result = (it as ILoginPlugin).checkIsNeedToReconnected(
                        client,
                        loginWrapper,
                        loginMeta
                    )
                    if (result != 0) {
                        TaskExecutor.execute(
                            LogMessageTask(
                                SystemClock.elapsedRealtime(),
                                " plugin = ${it.javaClass} 校验失败"
                            )
                        )
                    }
                }
                // Example: plugins returning 0, 100006 and 0 in turn make this return 100006 after
                // the second plugin, and the third plugin is never called.
                if (result != 0) return result
            }
        }
        return result
    }

    fun getMsgHandlerPlugins(type: String): MutableList<ISkyMsgHandlerPlugin> {
        val result: MutableList<ISkyMsgHandlerPlugin> = mutableListOf()
        val td = plugins["onSkyMessagePlugin"]
        if (td != null && td.isNotEmpty()) {
            // Entries that are not ISkyMsgHandlerPlugin are skipped, and a missing or empty list
            // yields an empty result.
            td.forEach {
                runCatching {
                    if (it is ISkyMsgHandlerPlugin) {
                        if (StringUtils.equalsIgnoreCase(type, it.supportSkyType())) {
                            result.add(it)
                        }
                    }
                }
            }
        }
        return result
    }

    fun refreshLoginMeta(oldMeta: Store): Store? {
        var result: Store? = null
        val td = plugins["IRefreshPlugin"]
        if (td != null) {
            val tmp: MutableList<ISkyPlugin> = mutableListOf()
            synchronized(td) {
                tmp.addAll(
                    td
                )
            }
            // firstOrNull is used only to stop early, and its return value is discarded because
            // result holds the Store. A failed cast or a throwing refresh leaves result null, so
            // the next plugin is tried.
            tmp.firstOrNull {
                runCatching {
                    it as IRefreshLoginMetaPlugin
                    result = it.refreshLoginMeta(oldMeta)
                }
                result != null
            }
        }
        return result
    }
    companion object {
        /**
         * lazy's default synchronized mode creates the single instance once, even when several
         * threads call this at the same time.
         */
        private val instance: Lazy<SkyPluginSet> =
            lazy { SkyPluginSet() }

        @JvmStatic
        fun getInstance(): SkyPluginSet {
            return instance.value
        }
    }
}
