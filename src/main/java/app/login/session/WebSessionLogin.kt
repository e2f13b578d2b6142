/*
 * Logs in again with a cached session identifier and reports the outcome as an integer code.
 * prepareLogin makes one attempt against the current server. finishLogin and executeLogin replay a
 * stored Store, trying each server from SkyServerHelper in list order until a result other than -1
 * comes back. State travels through the SkyClient passed in: its sessionId, authData and
 * serverBlock are set before each loginWrapper.login call and read back afterwards. On success the
 * auth data and winning server are persisted; a positive code other than 100006 with retries left
 * triggers one more run with a refreshed Store on a new client.
 */
package app.login.session

import android.os.SystemClock
import app.login.keepalive.SkyClient
import app.login.site.SkyServerHelper
import app.login.state.FlagSettings
import app.login.state.RegionSettings
import app.login.state.Store
import app.login.state.LoginUserInfo
import app.sky.login.strategy.LoginStepHandler
import app.store.TaskExecutor
import app.util.AppUtils2
import com.blankj.utilcode.util.NetworkUtils
import com.selmetix.init.config.SkyServerBlock
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.data.AuthData
import com.selmetix.sky.login.plug.SkyPluginSet
import app.common.CommonUtils

/**
 * loginCache both supplies session and auth data and receives them after success, while
 * loginWrapper performs each individual login attempt.
 */
class WebSessionLogin(
    private val loginCache: LoginCache,
    private val loginWrapper: LoginRunner
) : LoginStepHandler {

    /**
     * Returns -2 when the network check fails, the login code when a cached session exists, and -1
     * when there is no current server or no cached session.
     */
    override fun prepareLogin(client: SkyClient): Int {
        TaskExecutor.execute(LoginStartTask(0, "autoSessionLogin"))
        var result: Int = -1
        // The reachability check is bounded at 3000 ms, so an unreachable network is detected
        // before any server is chosen.
        if (!CommonUtils.isAvailableTimeout("", "", 3000L)) {
            val time: Long = SystemClock.elapsedRealtime()
            TaskExecutor.execute(LogMessageTask(time, "网络不可用"))
            TaskExecutor.execute(LoginLogTask("autoSessionLogin", 0))
            return -2
        }
        val serverBlock: SkyServerBlock? = SkyServerHelper.getCurrentServer()
        // Without a current server no attempt is made, and -1 is returned before the closing log
        // task is queued.
        serverBlock ?: return result
        loginCache.sessionId?.let {
            RegionSettings()
            val loginSettings: FlagSettings = FlagSettings()
            LoginUserInfo()
            loginSettings.pending = true
            // The cached session id goes into both the settings name and the client, which also
            // takes the cached auth data and the current server for this single attempt.
            loginSettings.name = it
            client.sessionId = it
            client.authData = loginCache.authData
            client.serverBlock = serverBlock
            result = loginWrapper.login(client, loginSettings)
        } ?: run {
            AppUtils2.postEvent(SystemClock.elapsedRealtime(), "缓存Session已不在")
        }
        TaskExecutor.execute(LoginLogTask("autoSessionLogin", 0))
        return result
    }

    override fun finishLogin(client: SkyClient): Int {
        // A refreshed Store from SkyPluginSet is preferred and gets retryCount 1, so executeLogin
        // may retry once more; otherwise the cached Store is replayed unchanged. With nothing
        // pending, -1 is returned.
        loginCache.pendingLoginMeta?.let {
            var nextLoginMeta: Store? = SkyPluginSet.getInstance().refreshLoginMeta(it)
            return if (nextLoginMeta != null) {
                nextLoginMeta!!.current.retryCount = 1
                executeLogin(client, nextLoginMeta!!)
            } else {
                executeLogin(client, it)
            }
        }
        return -1
    }

    /**
     * 执行登录
     */
    override fun executeLogin(client: SkyClient, loginMeta: Store): Int {
        // Each call starts from a fresh copy of the full server list and consumes it front to
        // back, stopping at the first result other than -1.
        val serverList: MutableList<SkyServerBlock> = SkyServerHelper.getServerList().toMutableList()
        val sessionSettings: FlagSettings? = loginMeta.getAs(FlagSettings::class.java)
        // A Store without FlagSettings cannot supply the session name, so -1 is returned before
        // any client field is touched.
        if (null == sessionSettings) {
            AppUtils2.postEvent(SystemClock.elapsedRealtime(), "WebSessionLogin sessionInfo == null")
            return -1
        }
        sessionSettings.pending = true
        var result: Int = -1
        val name: String = sessionSettings.name
        client.sessionId = name
        // When cached AuthData exists, it is updated in place with the session name before being
        // attached to the client.
        val authData: AuthData? = loginCache.authData
        authData?.sessionId = name
        client.authData = authData
        while (result == -1 && serverList.isNotEmpty()) {
            val serverBlock: SkyServerBlock = serverList.removeAt(0)
            client.serverBlock = serverBlock
            result = loginWrapper.login(client, loginMeta.current)
            // For a server the helper does not contain, the plugin check's result replaces the
            // login result and so decides whether the loop continues.
            if (!SkyServerHelper.containsServer(serverBlock)) {
                result = SkyPluginSet.getInstance().checkLoginPlugins(client, loginWrapper, loginMeta)
            }
            // Termination is checked after every attempt, whatever the result, and returns -100009
            // without persisting anything.
            if (client.terminated) {
                val time: Long = SystemClock.elapsedRealtime()
                TaskExecutor.execute(LogMessageTask(time, "当前登录被终止\u05b9"))
                TaskExecutor.execute(LoginLogTask("VisaLogin-safeLogin", 0))
                return -100009
            }
        }
        if (result == 0) {
            // 同步会话成功获取的用户信息
            val authInfo: AuthData? = client.authData
            if (authInfo != null) {
                // AccountID and UserID both take client.userId; the auth session id is overwritten
                // only when the client carries a non-empty one.
                authInfo.AccountID = client.userId
                authInfo.UserID = authInfo.AccountID
                if (client.sessionId.isNotEmpty()) {
                    authInfo.sessionId = client.sessionId
                }
            }
            // The auth data is saved together with the server that produced the success, which is
            // also stored as the last server.
            loginCache.saveAuthData(client.authData, client.serverBlock)
            client.serverBlock?.let {
                SkyServerHelper.saveLastServer(it)
            }
            AppUtils2.postEvent(SystemClock.elapsedRealtime(), "登录成功")
        } else if (result > 0) {
            val flagSettings = loginMeta.current
            // A retry happens only for positive codes other than 100006 while retryCount is above
            // zero. Example: retryCount 1 gives the refreshed Store retryCount 0, so its nested
            // executeLogin cannot retry again.
            if (result != 100006 &&
                flagSettings.retryCount > 0) {
                    loginMeta?.let {
                        val refreshLoginMeta: Store? = SkyPluginSet.getInstance().refreshLoginMeta(it)
                        if (null != refreshLoginMeta) {
                            val flagSettings = loginMeta.current
                            val retryCount: Int = flagSettings.retryCount
                            refreshLoginMeta.current.retryCount = retryCount - 1
                            // The retry runs on a new SkyClient, leaving the caller's client with
                            // the failed attempt's state. A nested failure of any kind becomes -1,
                            // and if no refreshed Store is returned the positive code is kept.
                            val sdkClient: SkyClient = SkyProcessor.getInstance().createSkyClient()
                            val loginResult: Int = executeLogin(sdkClient, refreshLoginMeta)
                            if (loginResult == 0) {
                                result = loginResult
                            } else {
                                result = -1
                            }
                        }
                    }
                }
        }
        return result
    }
}
