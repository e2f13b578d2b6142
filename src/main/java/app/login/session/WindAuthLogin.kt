/*
 * Logs in with a cached token or a stored Store, trying servers from SkyServerHelper in list order
 * until an attempt returns something other than -1. prepareLogin builds FlagSettings from the
 * cached session id and copies active and visible from the pending Store. finishLogin passes the
 * pending Store straight to executeLogin. The outcome of each attempt comes back through the
 * SkyClient, whose session, auth data and server are written to loginCache, SkyServerHelper and
 * LiteCache on success. On code 100008 the auth data and server are still kept, and every failure
 * is posted with its error description.
 */
package app.login.session

import android.content.Context
import android.os.SystemClock
import app.login.keepalive.SkyClient
import app.login.site.SkyServerHelper
import app.login.state.FlagSettings
import app.login.state.RegionSettings
import app.login.state.Store
import app.login.state.LoginUserInfo
import app.log2.CollectionUtils2
import app.sky.login.strategy.LoginStepHandler
import app.store.LiteCache
import app.store.TaskExecutor
import app.util.AppUtils2
import com.alibaba.fastjson.JSON
import com.selmetix.init.config.SkyServerBlock
import com.selmetix.log.log2.WLog2
import com.selmetix.sky.api.SkyInitApi
import com.selmetix.sky.login.plug.SkyPluginSet

class WindAuthLogin(
    private val loginCache: LoginCache,
    private val loginWrapper: LoginRunner,
) : LoginStepHandler {

    /**
     * 预处理登录
     */
    override fun prepareLogin(client: SkyClient): Int {
        TaskExecutor.execute(LoginStartTask(0, "autoSessionLogin"))
        val serverList: MutableList<SkyServerBlock> = SkyServerHelper.getServerList().toMutableList()
        var result: Int = -1
        // With no cached session no attempt is made and -1 is returned, although the closing log
        // task is still queued.
        loginCache.sessionId?.let { token ->
            RegionSettings()
            val loginSettings = FlagSettings()
            LoginUserInfo()
            loginSettings.name = token
            // 沿用缓存登录信息中的设置，缺省为 true
            val loginMeta: Store? = loginCache.pendingLoginMeta
            loginSettings.active = loginMeta?.current?.active ?: true
            loginSettings.visible = loginMeta?.current?.visible ?: true
            client.sessionId = token
            client.authData = loginCache.authData
            // Unlike executeLogin, this loop checks neither termination nor plugins; it stops only
            // at the first result other than -1 or when the servers run out.
            while (result == -1 && serverList.isNotEmpty()) {
                val serverBlock: SkyServerBlock = serverList.removeAt(0)
                client.serverBlock = serverBlock
                result = loginWrapper.login(client, loginSettings)
            }
            // On success only the winning server is saved; auth data is not persisted here.
            if (result == 0) {
                client.serverBlock?.let {
                    SkyServerHelper.saveLastServer(it)
                }
            }
        } ?: run {
            AppUtils2.postEvent(SystemClock.elapsedRealtime(), "缓存Session已不在")
        }
        TaskExecutor.execute(LoginLogTask("autoSessionLogin", 0))
        return result
    }

    override fun finishLogin(client: SkyClient): Int {
        loginCache.pendingLoginMeta?.let {
            // The pending Store is used as is, without a refresh, and -1 is returned when none is
            // cached.
            return executeLogin(client, it)
        }
        return -1
    }

    /**
     * 执行登录
     */
    override fun executeLogin(client: SkyClient, loginMeta: Store): Int {
        TaskExecutor.execute(LoginStartTask(0, "WindAuthLogin-safeLogin"))
        val serverList: MutableList<SkyServerBlock> = SkyServerHelper.getServerList().toMutableList()
        var result: Int = -1
        while (result == -1 && serverList.isNotEmpty()) {
            val serverBlock: SkyServerBlock = serverList.removeAt(0)
            client.serverBlock = serverBlock
            result = loginWrapper.login(client, loginMeta.current)
            // Server nodes are synced only after a successful attempt. For servers the helper does
            // not contain, the plugin check then runs and its result replaces the 0.
            if (result == 0) {
                LoginCache.syncServerNodes(client.authData, client.serverBlock)
                if (!SkyServerHelper.containsServer(serverBlock)) {
                    result = SkyPluginSet.getInstance().checkLoginPlugins(client, loginWrapper, loginMeta)
                }
            }
            // Termination aborts only a successful attempt; a terminated client whose code stays
            // -1 keeps moving through the remaining servers.
            if (result == 0 && client.terminated) {
                AppUtils2.postEvent(SystemClock.elapsedRealtime(), "当前登录被终止")
                return -100009
            }
        }
        if (result == 0) {
            // On success the client's session id becomes the cached session and is set on the
            // server. Auth data is stored both through loginCache and as JSON under
            // login_auth_data.
            val sessionID: String? = client.sessionId
            val sdkServer: SkyServerBlock? = client.serverBlock
            loginCache.sessionId = sessionID
            if (null != sdkServer) {
                sdkServer.setSession(sessionID)
                SkyServerHelper.saveLastServer(sdkServer)
            }
            loginCache.saveAuthData(client.authData, client.serverBlock)
            client.serverBlock?.let {
                SkyServerHelper.saveLastServer(it)
            }
            client.authData?.let {
                LiteCache.putString("login_auth_data", JSON.toJSONString(it))
            }
            AppUtils2.postEvent(SystemClock.elapsedRealtime(), "登录成功")
        } else {
            // Code 100008 is a failure that still puts the client's auth data in loginCache and
            // records the current server as the last server; null auth data leaves the cache
            // unchanged.
            if (result == 100008) {
                client.authData?.let {
                    loginCache.authData = it
                }
                client.serverBlock?.let {
                    val msg: String = "未验证设备登录记录当前站点：$it"

                    val context: Context? = SkyInitApi.context
                    WLog2.log(context, WLog2.LogLevel.M_INFO, "sky_login", msg)

                    // 存储当前站点
                    SkyServerHelper.saveLastServer(it)
                }
            }
            // Every non-zero result is reported with its error description, including -1 after all
            // servers fail.
            val name: String = CollectionUtils2.getErrorDesc(result)
            val msg: String = "登录失败 code = $name"
            AppUtils2.postEvent(SystemClock.elapsedRealtime(), msg)
        }
        TaskExecutor.execute(LoginLogTask("WindAuthLogin-safeLogin", 0))
        return result
    }
}
