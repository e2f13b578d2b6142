/*
 * Coordinates logins through strategies. safeLogin picks a strategy from the settings type, runs a
 * full login, updates the state flags and keeps the strategy. autoLoginOnce and autoSessionLogin
 * then reuse that kept strategy's finishLogin or prepareLogin, so they return -1 until a safeLogin
 * has run. Each path ends in onLoginResult. On success it reschedules the session router, resets
 * retries, replaces the keep-alive, notifies the proxy plugins and resends queued requests. On
 * failure it posts a multi-ping and reports the status to the observer.
 */
package app.login.session

import android.os.SystemClock
import app.check.CrashReportTask
import app.login.keepalive.KeepAliveRunnable
import app.login.keepalive.SessionMultiPinger
import app.login.keepalive.SkyClient
import app.login.site.SkyServerHelper
import app.login.state.FlagSettings
import app.login.state.RegionSettings
import app.login.state.Store
import app.login.state.LoginUserInfo
import app.sky.login.strategy.LoginObserver
import app.sky.session.keepalive.state.KeepAliveState
import app.sky.login.strategy.LoginStepHandler
import app.store.TaskExecutor
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.data.AuthData
import com.selmetix.sky.iface.IProxySkyPlugin
import com.selmetix.sky.iface.ISkyPlugin
import com.selmetix.sky.login.plug.SkyPluginSet
import com.selmetix.sky.utils.ExceptionUtils

/**
 * 统一登录控制器（基于状态机和策略模式）。
 */
class LoginController(private val loginListener: LoginObserver) {

    @JvmField val loginCache = LoginCache() //登录相关数据缓存
    private val loginWrapper = LoginRunner()

    /**
     * Becomes true only on a safeLogin code of 0, and false on a positive code; a negative code
     * leaves it unchanged.
     */
    @JvmField @Volatile var loggedIn = false // 登录状态
    @JvmField @Volatile var connecting = false // 是否正在连接或登录中

    /**
     * Null until the first safeLogin, which replaces it on every call, even one that then fails or
     * throws.
     */
    private var currentStrategy: LoginStepHandler? = null
    // 登录状态：0 成功，-3 安全登录中，-4 会话登录中
    @JvmField var loginState: Int = -2

    // The keep-alive that the last successful safe login posted.
    private var loginKeepAlive: Runnable? = null

    /**
     * Code 0 takes the success path and any other code the failure path. safeLogin reports through
     * sendLoginStatus, while the automatic paths use sendNetStatus.
     */
    private fun onLoginResult(
        code: Int,
        safeLogin: Boolean,
        loginMeta: Store?,
        data: AuthData?,
        callback: AuthCallback?
    ) {
        if (code == 0) { //登录成功
            if (data != null) callback?.onAuthData(data)
            // Assumes the observer is a SkyProcessor; any other type makes this cast throw.
            val session = loginListener as SkyProcessor
            session.sessionRouter.schedule(6000)

            if (safeLogin) {
                loginListener.sendLoginStatus(code, loginMeta)
                TaskExecutor.postDelayed(CrashReportTask, 6602)
        }else loginListener.sendNetStatus(0,null)
            val reconnectPolicy = session.requestLimiter
            KeepAliveState.enabled = true
            // A successful login resets the reconnect retry count to 0.
            reconnectPolicy.backoffPolicy.retryCount = 0
            // Any queued keep-alive is removed first, so at most one is pending. Only a safe login
            // posts a new one, 5000 ms later; it is kept so the next login can remove it.
            reconnectPolicy.handler.removeCallbacks(reconnectPolicy.keepAliveTask)
            loginKeepAlive?.let { reconnectPolicy.handler.removeCallbacks(it) }
            if (safeLogin) {
                loginKeepAlive = KeepAliveRunnable(reconnectPolicy)
                reconnectPolicy.handler.postDelayed(loginKeepAlive!!, 5000)
            }
            val client = session.session
            if (client != null) {
                // 通知代理插件会话已登录
                val pluginSet = SkyPluginSet.getInstance()
                val worker = session.handler
                val userName = session.userName
                val plugins = pluginSet.plugins["IProxySkyPlugin"]
                if (plugins != null) {
                    // Plugins are copied under their lock so the plugin calls run outside it;
                    // runCatching keeps one plugin's exception from skipping the rest.
                    val snapshot = ArrayList<ISkyPlugin>()
                    synchronized(plugins) {
                        snapshot.addAll(plugins)
                    }
                    snapshot.map { plugin ->
                        runCatching { (plugin as IProxySkyPlugin).sessionLogin(worker, userName, client) }
                    }
                }
                //session重连成功后，再次重启之前未完成的请求
                val pendings = session.pendingRequests
                // Each entry with a non-null callback and key is re-attached to the client and
                // re-sent with a 10000 ms timeout. The map is then cleared entirely, including
                // entries that were skipped.
                synchronized(pendings) {
                    for ((_, cb) in pendings) {
                        if (cb != null && cb.key != null) {
                            client.pendingCallbacks.addElement(cb)
                            client.requestAsync(cb.key, cb.data, 10000, cb.extra)
                        }
                    }
                    pendings.clear()
                }
            }
        } else { //登录失败
            callback?.onAuthError(code)
            val session = (loginListener as SkyProcessor)
            val router  = session.sessionRouter
            val server =  SkyServerHelper.getCurrentServer()
            // Every failure posts a SessionMultiPinger for the current server on the processor's
            // handler.
            router.processor.handler.post(SessionMultiPinger(router,server))
            if (safeLogin) {
                loginListener.sendLoginStatus(code, loginMeta)
            } else {
                // Only an automatic login failure stops the request limiter.
                session.requestLimiter.stop()
                loginListener.sendNetStatus(-1,null)
            }
        }
    }

    /**
     * 安全登录，按登录参数选择登录策略。
     */
    @Synchronized
    fun safeLogin(client: SkyClient, loginMeta: Store, callback: AuthCallback?): Int {
        TaskExecutor.execute(LoginStartTask(2, "safeLogin"))
        loginState = -3
        (loginListener as SkyProcessor).notifyDisconnected()
        var code:Int = -1
        try {
            // The strategy is kept before it runs, so later automatic logins reuse it even if this
            // login fails.
            val strategy = createStrategy(loginMeta).also { currentStrategy = it }
            SkyPluginSet.getInstance().notifyBeforeSafeLogin()
            code = strategy.executeLogin(client, loginMeta)
            SkyPluginSet.getInstance().notifyAfterSafeLogin(code, client, loginMeta)
            if (code == 0) {
                SkyProcessor.getInstance().parseAuthData(client.authData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TaskExecutor.execute(LogMessageTask(SystemClock.elapsedRealtime(), "safeLogin >>> error ${ExceptionUtils.toString(e, 20)}"))
        }
        // Code 0 marks the controller logged in and keeps the parameters. A negative code sets -1,
        // keeps the parameters and leaves loggedIn as it is. A positive code logs out and sets -2,
        // keeping the parameters only for 100008 and clearing them otherwise.
        if (code == 0) {
            loggedIn = true
            connecting = false
            loginState = 0
            loginCache.updatePendingLogin(loginMeta)
        } else if (code < 0) {
            TaskExecutor.execute(LogMessageTask(SystemClock.elapsedRealtime(), "safeLogin >>> 登录失败$code"))
            loginState = -1
            loginCache.updatePendingLogin(loginMeta)
        } else {
            TaskExecutor.execute(LogMessageTask(SystemClock.elapsedRealtime(), "safeLogin >>> 登录失败$code"))
            loggedIn = false
            connecting = false
            loginState = -2
            if (code == 100008) {
                loginCache.updatePendingLogin(loginMeta)
            } else {
                loginCache.updatePendingLogin(null)
            }
        }
        onLoginResult(code, true, loginMeta, client.authData, callback)
        TaskExecutor.execute(LoginLogTask("safeLogin", 2))
        return code
    }

    /**
     * 安全登录后的免登录方式。
     */
    fun autoLoginOnce(client: SkyClient): Int {
        // Runs only after a safeLogin has marked the controller logged in.
        if (!loggedIn) return -1
        loginState = -3
        (loginListener as SkyProcessor).notifyDisconnected()
        var result = -1
        val strategy = currentStrategy
        if (strategy != null) {
            try {
                result = strategy.finishLogin(client)
            } catch (e: Exception) {
                TaskExecutor.execute(LogMessageTask(SystemClock.elapsedRealtime(), "autoSafeLoginAfterOnce " + e.message))
                result = -1
            }
        }
        // A result of 0 gives state 0; any other result gives -1 while loggedIn is still true, and
        // -2 otherwise.
        loginState = if (result == 0) {
            0
        } else if (!loggedIn) {
            -2
        } else {
            -1
        }
        onLoginResult(result, false, loginCache.pendingLoginMeta, client.authData, null)
        return result
    }

    val isLoggingIn get() = loggedIn || connecting

    /**
     * True while safeLogin or autoLoginOnce is running, since both set -3.
     */
    val isSafeLoginRunning get() = loginState == -3

    /**
     * RegionSettings and LoginUserInfo both use the cached-session flow. Any settings type not listed
     * falls back to WindAuthLogin.
     */
    private fun createStrategy(loginMeta: Store): LoginStepHandler {
        // The strategy depends only on the runtime type of the current settings.
        val settings = loginMeta.current
        return when (settings) {
            is RegionSettings -> CachedLogin(loginCache, loginWrapper)
            is LoginUserInfo -> CachedLogin(loginCache, loginWrapper)
            is FlagSettings -> WebSessionLogin(loginCache, loginWrapper)
            else -> WindAuthLogin(loginCache, loginWrapper)
        }
    }

    private fun createSkyClient(): SkyClient {
        return SkyProcessor.getInstance().createSkyClient()
    }

    /**
     * 仅使用会话免登录，免登录前为断开状态。
     * @return 登录结果。
     */
    fun autoSessionLogin(client: SkyClient): Int {
        // Unlike autoLoginOnce, this does not check loggedIn. The state is -4 while it runs, then
        // 0 on success and -1 on any other result.
        TaskExecutor.execute(LoginStartTask(2, "SkyLogin-autoSessionLogin"))
        loginState = -4
        (loginListener as SkyProcessor).notifyDisconnected()
        val strategy = currentStrategy
        val result = if (strategy == null) -1 else strategy.prepareLogin(client)
        loginState = if (result == 0) 0 else -1
        onLoginResult(result, false, loginCache.pendingLoginMeta, client.authData, null)
        TaskExecutor.execute(LoginLogTask("SkyLogin-autoSessionLogin", 2))
        return result
    }
}
