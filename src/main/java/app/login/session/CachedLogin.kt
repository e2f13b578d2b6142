/*
 * Reuses a cached login where it can, and otherwise runs a full login across the server list.
 * prepareLogin retries the cached session on the last-used server and, when the server answers
 * with a rejection, checks the session with a verify request. finishLogin chooses between the
 * pending login parameters and the cached token, and both routes end in executeLogin. executeLogin
 * tries servers in order, saves the auth data and the last server on success, and records the
 * server on code 100008. All three methods read and write the shared LoginCache fields, and the
 * run methods queue a start and an end log task around their work.
 */
package app.login.session

import android.os.SystemClock
import app.login.keepalive.SkyClient
import app.login.site.SkyServerHelper
import app.login.state.FlagSettings
import app.login.state.Store
import app.sky.login.strategy.LoginStepHandler
import app.store.TaskExecutor
import com.blankj.utilcode.util.NetworkUtils
import com.selmetix.init.config.SkyServerBlock
import com.selmetix.log.log2.WLog2
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.SkyInitApi
import com.selmetix.sky.api.protocol.request.UpdateSessionNewRequest
import com.selmetix.sky.api.protocol.response.UpdateSessionNewResponse
import com.selmetix.sky.login.plug.SkyPluginSet
import app.common.CommonUtils

/**
 * 会话登录流程，优先使用缓存的 Session。
 */
class CachedLogin(
    @JvmField val loginCache: LoginCache,
    private val loginWrapper: LoginRunner
) : LoginStepHandler {

    /** 使用缓存的 Session 登录。 */
    override fun prepareLogin(client: SkyClient): Int {
        TaskExecutor.execute(LoginStartTask(0,"autoSessionLogin"))
        // Stays -1 when there is no cached session, which is also what the caller receives in that
        // case.
        var result = -1
        val session =  loginCache.sessionId
        if (session != null) {
            // Only the last-used server is accepted, and only when it stored the same session; any
            // other case returns -1 at once, before the closing log task is queued.
            val serverBlock = SkyServerHelper.readLastServer()?.takeIf { it.session == session }
                ?: return -1
            val settings = FlagSettings().apply { name = session }
            val pendingSettings = loginCache.pendingLoginMeta?.current
            // Without pending parameters, auto login and active default to true.
            settings.autoLogin = pendingSettings?.autoLogin ?: true
            settings.active = pendingSettings?.active ?: true
            // The client needs the session, auth data and server set before LoginRunner.login can
            // use them.
            client.sessionId = session
            client.authData = loginCache.authData
            client.serverBlock = serverBlock
            // Allows up to three attempts. The loop stops on 0, on any positive code, or when the
            // network probe fails. A negative code with the network still reachable leads to the
            // next attempt, and after three such codes the last one is returned.
            for (retry in 0..2) {
                result = loginWrapper.login(client, settings)
                if(result==0){
                    break
                }else if(result>0){
                    result = if(client.terminated){
                        TaskExecutor.execute(LogMessageTask(SystemClock.elapsedRealtime(), "当前登录被终止\u05b9"))
                        -100009
                    }else{
                        // A null socket counts as not connected, so connect() is tried; any
                        // non-zero connect result gives -1.
                        val isConnected = client.socket?.isConnected?:false
                        if (!isConnected && client.connect() != 0) {
                            "session 校验,该站点TCP连接失败: ${client.serverBlock}".let {
                                TaskExecutor.execute(LogMessageTask(SystemClock.elapsedRealtime(), it))
                            }
                            -1
                        } else {
                            try {
                                val request = UpdateSessionNewRequest()
                                request.sessionId=session
                                val ip = ""
                                request.clientIp = ip
                                // Waits up to 3000 ms; a null reply, or any exception while
                                // sending or parsing, gives -1.
                                val reply = client.request(request, 3000, false)
                                if (reply == null) {
                                    -1
                                } else {
                                    val verifyResponse = UpdateSessionNewResponse()
                                    verifyResponse.unSerialize(reply.serializedData, reply.length)
                                    verifyResponse.retValue
                                }
                            } catch (e: Exception) {
                                -1
                            }
                        }
                    }.also {
                        // Every outcome of the positive-code branch is logged; code 100020 is
                        // labelled as a kick-out and any other code as an invalid session.
                        TaskExecutor.execute(LogMessageTask(SystemClock.elapsedRealtime(),
                            "session 不可用, code=$it, ${if(it==100020) "被踢出" else "session失效"}"))
                    }
                    // Leaves after a positive code whatever the verify check returned, so that
                    // check's code is returned as the result.
                    break
                }else if(!CommonUtils.isAvailableTimeout(
                        arrayOf("probe-a.example", "probe-b.example"),
                        arrayOf(),
                        3000)){
                    // A negative login code with an unreachable network ends with -2 and skips the
                    // remaining attempts.
                    result = -2
                    TaskExecutor.execute(LogMessageTask(SystemClock.elapsedRealtime(), "网络不可用"))
                    break
                }
            }
        } else {
            TaskExecutor.execute(LogMessageTask(SystemClock.elapsedRealtime(), "缓存Session已不在"))
        }
        TaskExecutor.execute(LoginLogTask("autoSessionLogin", 0))
        return result
    }

    /** 使用缓存的登录参数或令牌重新登录。 */
    override fun finishLogin(client: SkyClient): Int {
        // With no pending parameters there is nothing to log in with, so the method returns -1.
        var loginMeta = loginCache.pendingLoginMeta
        if (loginMeta != null) {
            // Modes 5 and 3 rerun the stored parameters on the given client; any other mode needs
            // the cached token and returns -1 without one.
            return if (loginMeta.mode == 5 || loginMeta.mode == 3) {
                executeLogin(client, loginMeta)
            } else {
                val token = loginCache.token
                if (token != null) { //Token 登录
                    // The token route builds new parameters through VisaTokenInitializer and logs
                    // in on a freshly created client, not on the one passed in.
                    loginMeta = Store()
                    loginMeta.update(VisaTokenInitializer(this, token))
                    executeLogin(client = SkyProcessor.getInstance().createSkyClient(), loginMeta)
                } else -1
            }
        }
        return -1
    }

    /**
     * 依次尝试站点列表执行登录。
     * @return 登录结果。
     */
    override fun executeLogin(client: SkyClient,  loginMeta: Store): Int {
        TaskExecutor.execute(LoginStartTask(0, "VisaLogin-safeLogin"))
        var result = -1
        // Servers are removed from the front, so each one is tried at most once in this call.
        val serverBlockList = SkyServerHelper.getServerList() as ArrayList<SkyServerBlock>
        // Only -1 moves on to the next server. Any other code, such as 0, a positive rejection or
        // another negative value, ends the loop, and an empty list ends it with -1.
        while (result == -1) {
            if (serverBlockList.isEmpty()) {
                break
            }
            val block = serverBlockList.removeAt(0)
            client.serverBlock = block

            // Checked before each server; with no network the method returns -2 at once.
            if(!NetworkUtils.isConnected()){
                TaskExecutor.execute(LogMessageTask(SystemClock.elapsedRealtime(), "网络不可用"))
                TaskExecutor.execute(LoginLogTask("VisaLogin-safeLogin", 0))
                return -2
            }
            result = loginWrapper.login(client, loginMeta.current)
            if (result == 0) {
                // On success the returned nodes are synced first. For a server that
                // SkyServerHelper does not list, the plugin check's result replaces 0.
                LoginCache.syncServerNodes(client.authData, client.serverBlock)
                TaskExecutor.execute(LogAppendTask(SystemClock.elapsedRealtime(), "保存数据", ""))
                result = if (!SkyServerHelper.containsServer(block)) {
                    SkyPluginSet.getInstance().checkLoginPlugins(client, loginWrapper, loginMeta)
                } else {
                    0
                }
            }
            // Termination is checked only after a success, and it turns that success into -100009.
            if (result == 0 && client.terminated) {
                TaskExecutor.execute(LogMessageTask(SystemClock.elapsedRealtime(), "当前登录被终止\u05b9"))
                TaskExecutor.execute(LoginLogTask("VisaLogin-safeLogin", 0))
                return -100009
            }
        }
        if (result == 0) {
            // saveAuthData also writes the session into the block and saves it, and the last
            // server is then saved again from the client.
            loginCache.saveAuthData(client.authData, client.serverBlock)
            client.serverBlock?.let {
                SkyServerHelper.saveLastServer(it)
            }
            TaskExecutor.execute(LogMessageTask(SystemClock.elapsedRealtime(), "登录成功"))
        } else {
            // Code 100008 keeps the returned auth data and remembers the server, even though the
            // login failed.
            if (result == 100008) {
                client.authData?.let { loginCache.authData = it }
                client.serverBlock?.let {
                    "未验证设备登录记录当前站点：$it".let { msg -> WLog2.log(SkyInitApi.context, WLog2.LogLevel.M_INFO, "sky_login", msg) }
                    SkyServerHelper.saveLastServer(it)
                }
            }
            TaskExecutor.execute(LogMessageTask(SystemClock.elapsedRealtime(), "登录失败 code = " + app.log2.CollectionUtils2.getErrorDesc(result)))
        }
        TaskExecutor.execute(LoginLogTask("VisaLogin-safeLogin", 0))
        return result
    }

}
