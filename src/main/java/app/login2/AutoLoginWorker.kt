/*
 * Runs automatic login in two ways. One fetches session auth data and logs in through LoginHelper.
 * The other replays stored password or token credentials through LoginManager and posts the result
 * to the main thread. The worker keeps mutable flags and a timestamp, so refreshToken can drop
 * requests while a session login is in flight or when requests come too close together. When a
 * login fails with a negative code, handleAutoLoginFailure can still report success with the
 * cached local account, provided a profile and a user id exist.
 */
package app.login2

import midavex.api.RoomUtils

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.annotation.MainThread
import app.callback.Reporter
import app.log.LogFacade
import app.log.cache.LogBatch
import app.log.cache.LogManager
import app.log.cache.PutRecordTask
import app.login.session2.AutoLoginStore
import app.login.session2.LoginApi
import app.login.session2.LoginManager
import app.login.session2.ResultCallback
import app.store.TaskExecutor
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.data.AuthData
import rtc.api.data.login.Info

/**
 * 内部自动登录流程: visa or w3c
 */
class AutoLoginWorker {

    @JvmField var isVisaLoggingIn = false

    /**
     * True from the start of loginByWindSession until either of its callbacks fires; refreshToken
     * refuses new requests while it is set.
     */
    var isW3cLoggingIn = false

    /**
     * Wall-clock milliseconds of the last accepted refreshToken; starting at 0 means the first
     * call always passes the 5000 ms check.
     */
    var lastRefreshTime: Long = 0

    /**
     * Bound to the main looper, so stored-credential results reach the caller on the main thread.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * 自动登录失败, 尝试判断能否进入离线模式
     *
     * @param code    原始错误码
     * @param msg     原始错误消息
     * @param callback  原始 callback
     */
    internal fun handleAutoLoginFailure(code: Int, msg: String?, callback: Reporter<Info>?) {
        val localUser = AccountManager.INSTANCE.accountInfo

        // cannot login next step, check local session exist
        val canOffline = localUser != null && localUser.isProfileSet
        LogFacade.debugWithTag("W3CLogin/AccountManager", msg = "canOffline/IsAppLogin: $canOffline")
        // Offline mode needs both a set-up profile and a non-empty user id.
        val hasSessionId = !TextUtils.isEmpty(RoomUtils.getUserId())
        LogFacade.debugWithTag("W3CLogin/AccountManager", msg = "canOffline/HasSessionId: $hasSessionId")
        // For example, a profile that is set but an empty user id fails this check, so the
        // original error is passed on.
        if (canOffline && hasSessionId) {
            PUIToast.showShortToast(StringIds.lib_login_tip_network_week)

            LogFacade.warnWithTag("W3CLogin/W3CAutoLoginWorker", msg = "notify offline mode")
            // The non-null assertion holds because canOffline already required localUser to be
            // non-null; the cached account is reported as a successful login.
            callback?.call(localUser!!)
        } else {
            // offline session not ready, notify login fail
            LogFacade.warnWithTag("W3CLogin/W3CAutoLoginWorker", msg = "notify login fail, prepare next step")
            callback?.onStatus(code, msg)
        }
    }

    internal fun doAutoLoginByW3C(callback: Reporter<Info>?) {
        LogFacade.debugWithTag("W3CLogin/W3CAutoLoginWorker", msg = "call doAutoLoginByW3C")
        val data: AuthData? = SkyProcessor.InstanceHolder.instance.getAuthData()

        // Without auth data the failure is reported synchronously with -1100 and the in-flight
        // flag is never set.
        if (data == null) {
            LogFacade.errorWithTag("W3CLogin/W3CAutoLoginWorker", msg = "doAutoLoginByW3C fail, AuthData null")
            callback?.onStatus(-1100, "internal error")
            return
        }

        // Set before the request starts, and both result branches clear it before forwarding, so
        // refreshToken rejects overlapping calls.
        isW3cLoggingIn = true
        LoginHelper.loginByWindSession(data, object : Reporter<Info> {
            override fun onStatus(code: Int, msg: String?) {
                isW3cLoggingIn = false
                LogFacade.errorWithTag("W3CLogin/W3CAutoLoginWorker", msg = "doAutoLoginByW3C fail: code: $code , msg:$msg")
                callback?.onStatus(code, msg)
            }

            override fun call(info: Info) {
                isW3cLoggingIn = false
                LogFacade.debugWithTag("W3CLogin/W3CAutoLoginWorker", msg = "doAutoLoginByW3C success: $info")
                callback?.call(info)
            }
        })
    }

    /**
     * 根据会话信息进行登录
     *
     * 需在主线程调用
     *
     * @param callback 登录结果回调
     */
    @MainThread
    fun refreshToken(callback: Reporter<Info>) {
        if (isW3cLoggingIn) {
            callback.onStatus(-1000, "drop token request, already refreshing")
            return
        }

        val now = System.currentTimeMillis()
        // If the last accepted call was at 10,000 ms, a call at 14,999 (difference 4,999) is
        // rejected with -1001 and one at 15,000 goes through.
        if (now - lastRefreshTime < 5000) {
            callback.onStatus(-1001, "drop token request, too frequently")
            return
        }

        // Recorded only after both checks pass, so rejected calls do not extend the window; an
        // accepted call still counts even if doAutoLoginByW3C then fails for missing auth data.
        lastRefreshTime = now

        doAutoLoginByW3C(callback)
    }

    fun doAutoLoginByVisa(callback: Reporter<String>) {
        LogFacade.debugWithTag("W3CLogin/W3CAutoLoginWorker", msg = "call doAutoLoginByVisa")
        isVisaLoggingIn = true

        // Both results are reposted to mainHandler, so the caller's reporter runs on the main
        // thread whatever thread LoginManager reports from.
        val reporter = object : ResultCallback<String> {
            override fun onError(code: Int, msg: String) {
                mainHandler.post(AutoLoginFailRunnable(this@AutoLoginWorker, code, msg, callback))
            }

            override fun onSuccess(data: String) {
                mainHandler.post(AutoLoginSuccessRunnable(this@AutoLoginWorker, data, callback))
            }
        }

        val defaultValue = LoginApi.DEFAULT_VALUE

        // 记录自动登录日志
        val batch = LogBatch("autoLogin", LogManager.printItems)
        batch.extras["page"] = "PageChangeLogCache"
        batch.level = 1
        TaskExecutor.execute(PutRecordTask(batch))
        // Only batches marked autoFinish get their timeout task scheduled, after timeoutMillis.
        if (batch.autoFinish) {
            TaskExecutor.postDelayed(batch.timeoutTask, batch.timeoutMillis)
        }

        // The stored login info picks the route: password login, token login, or none.
        val lastLoginInfo = AutoLoginStore.loadLoginInfo()
        if (lastLoginInfo.isPwdLogin()) {
            LogManager.logChain("autoLogin", "pwd 登录")
            // Missing stored fields are replaced with empty strings rather than aborting the
            // login.
            LoginManager.startLogin(
                    true,
                    "86",
                    lastLoginInfo.loginName ?: "",
                    lastLoginInfo.pwdMd5 ?: "",
                    lastLoginInfo.sessionId ?: "",
                    lastLoginInfo.others,
                    LoginManager.SessionLoginCallback(5, reporter))
        } else if (lastLoginInfo.isTokenLogin()) {
            LogManager.logChain("autoLogin", "token 登录")
            LoginManager.loginWithVisa(
                    lastLoginInfo.authToken ?: "",
                    lastLoginInfo.authUserId ?: "",
                    lastLoginInfo.sessionId ?: "",
                    lastLoginInfo.others,
                    LoginManager.SessionLoginCallback(3, reporter))
        } else {
            LogManager.logChain("autoLogin", " 不能自动登录")
            // Even with nothing stored, the error goes through the reporter, so it is still
            // delivered through the main handler.
            reporter.onError(0, "不能自动登录")
        }
    }

}
