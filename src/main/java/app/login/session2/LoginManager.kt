/*
 * Runs the app's login flows and session bookkeeping from one shared object. Login entry points
 * build a Store from an initializer and post either a SafeLoginTask or an AutoLoginTask to
 * SkyProcessor. Each flow wraps the caller's AuthCallback in a callback that writes or clears the
 * cached LoginParams, kept both in LiteCache under AUTO_LOGIN_INFO_KEY and in
 * AutoLoginStore.cachedLoginInfo. Requests made before login are RequestBundle subclasses, each
 * with an app class, a command ID and a listener that forwards results. Session events from
 * SkyProcessor and KickMemberCallback go to the single `callback` listener, and lastSessionId
 * records the session last seen.
 */
package app.login.session2

import android.text.TextUtils
import app.log2.CollectionUtils2
import app.log.cache.LogManager
import app.sky.session.AddClientTask
import app.sky.session.AddListenerTask
import app.sky.session.AutoLoginTask
import app.sky.session.KickMemberCallback
import app.sky.session.LogTag
import app.sky.session.ResIds
import app.sky.session.SafeLoginTask
import j.k.k.callback.SkyCallback
import app.core.sky.connection.listener.SessionListener
import app.res.common.OneKeyErrorRes
import app.login.session.AuthCallback
import app.login.state.Store
import app.store.LiteCache
import app.store.ResourceHelper
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.SkyInitApi
import com.selmetix.sky.api.data.AuthData
import com.selmetix.sky.loginhelper.data.AccountExistResponse
import com.selmetix.sky.loginhelper.data.BaseResponse
import com.selmetix.sky.loginhelper.data.CheckVerifyCodeResponse
import com.selmetix.sky.loginhelper.data.MobileVerifyModel
import com.selmetix.sky.loginhelper.data.ResetPwdRequest
import com.selmetix.sky.loginhelper.data.ResetPwdSmsMessage
import com.selmetix.sky.loginhelper.data.ResetPwdVerifyRequest
import com.selmetix.sky.loginhelper.data.SendSMSMessage
import com.selmetix.sky.loginhelper.data.SkyCheckPhoneRequest
import com.selmetix.sky.loginhelper.data.SmsMessage28236
import com.selmetix.sky.loginhelper.data.wx.ThirdResponse
import com.selmetix.sky.loginhelper.data.wx.WxBindingRequest
import com.selmetix.sky.protocol.processor.IRequestCall
import com.selmetix.sky.protocol.processor.RequestBundle

/**
 * As a Kotlin object, it runs its init block on first access, so registering the listener and the
 * client depends on when something first touches LoginManager.
 */
object LoginManager : SkyCallback, SessionListener, LoginApi {

    // 上次记录的 sessionID，用于判断 sessionID 是否变化
    @JvmField
    var lastSessionId: String? = null

    /**
     * runOnUiThread runs the listener registration at once when already on the main thread.
     * runOnUiThreadDelayed with a delay of 0 still posts, so the client registration runs on a
     * later pass of the main loop.
     */
    init {
        KickMemberCallback.instance.let {
            ThreadUtils.runOnUiThread(AddListenerTask(it, this))
        }

        SkyProcessor.getInstance().let {
            ThreadUtils.runOnUiThreadDelayed(AddClientTask(it, this),0)
        }
    }

    /**
     * Only one SessionStateListener is held, and setting a new one replaces the old one. While it
     * is null, session events are dropped and onCheck returns false.
     */
    @JvmField
    var callback: SessionStateListener? = null

    // 登录成功回调 sessionId，失败回调错误码及错误信息
    class SessionLoginCallback(val loginType: Int, private val callback: ResultCallback<String>?) :
        AuthCallback {
        override fun onAuthData(data: AuthData?) {
            val sessionId = data?.sessionId
            // This is written before the emptiness check, so a failed login also overwrites
            // lastSessionId with null or "". That changes what the next onKick(0) compares
            // against.
            LoginManager.lastSessionId = sessionId

            if (TextUtils.isEmpty(sessionId)) {
                LogManager.log("autoLogin", "登录失败")
                // An empty session ID is reported as -1. That code matches no explicit branch in
                // getLoginErrorMessage, so its message comes from CollectionUtils2.getErrorDesc.
                onAuthError(-1)
                return
            }

            // The !! cannot throw here, because TextUtils.isEmpty returns true for null and the
            // branch above returns in that case.
            callback?.onSuccess(LoginManager.lastSessionId!!)
            LogManager.log("autoLogin", "登录成功")
        }

        /**
         * The message is built from the loginType given to this callback, so one code can produce
         * different text, or "", depending on the login flow.
         */
        override fun onAuthError(code: Int) {
            callback?.onError(code, LoginManager.getLoginErrorMessage(loginType, code))
            LogManager.log("autoLogin", "登录失败")
        }
    }

    /**
     * This goes through startLogin with keepAlive false and an empty session, so it always takes
     * the AutoLoginTask branch and caches through PasswordLoginCallback with loginType 5.
     */
    override fun loginByToken(areaCode: String, account: String, passwordMd5: String, otherParam: Map<String, String>, callback: AuthCallback) {
        this.startLogin(false, areaCode, account, passwordMd5, "", otherParam, callback)
    }


    /**
     * loginType 1 matters downstream. In getLoginErrorMessage, codes 801, 805 and 702 give a
     * message only for type -1 or 1, and code 701 gives the SMS cooldown text.
     */
    override fun loginByAccount(areaCode: String, verifyCode: String, mobile: String, otherParam: Map<String, String>, callback: AuthCallback) {
        val store = Store().apply {
            update(SmsLoginInitializer(mobile, verifyCode, areaCode, otherParam))
        }

        startAutoLogin(1, store, callback)
    }


    /**
     * loginType 3 falls in none of the sets that getLoginErrorMessage checks, so codes 1, 2, 701,
     * 801, 805 and 702 all map to "" for this flow.
     */
    fun loginWithVisa(visaToken: String, userId: String, session: String, otherParam: Map<String, String>, callback: AuthCallback?) {
        val store = Store().apply {
            update(VisaLoginInitializer(visaToken, userId, session, otherParam))
        }

        startAutoLogin(3, store, callback)
    }

    /**
     * The branch is chosen by the state already inside the store (current.autoLogin), not by an
     * argument. wrapStrategy must run before the post, so that SafeLoginTask starts with the
     * wrapped store.
     */
    fun startAutoLogin(loginType: Int, store: Store, callback: AuthCallback?) {
        val authCallback = AutoLoginCallback(callback, loginType, store)
        if (store.current.autoLogin) {
            val processor = SkyProcessor.getInstance()
            Logger.instance.log("sky_connect", " start autoSafeLoginAppStart async")
            processor.wrapStrategy(store)
            processor.post(SafeLoginTask(processor, store, authCallback))
        } else {
            val processor = SkyProcessor.getInstance()
            processor.post(AutoLoginTask(processor, store, authCallback))
        }
    }

    /**
     * This branches on the keepAlive argument instead of store state, but passes the same flag
     * into PwdLoginInitializer, so the two should agree. Results go through PasswordLoginCallback.
     */
    fun startLogin(
        keepAlive: Boolean,
        areaCode: String,
        account: String,
        passwordMd5: String,
        session: String,
        otherParam: Map<String, String>,
        callback: AuthCallback?
    ) {
        val store = Store()
        store.update(PwdLoginInitializer(keepAlive, account, passwordMd5, areaCode, session, otherParam))
        val authCallback = PasswordLoginCallback(callback, otherParam, account, passwordMd5)
        if (keepAlive) {
            val processor = SkyProcessor.getInstance()
            Logger.instance.log("sky_connect", " start autoSafeLoginAppStart async")
            processor.wrapStrategy(store)
            processor.post(SafeLoginTask(processor, store, authCallback))
        } else {
            val processor = SkyProcessor.getInstance()
            processor.post(AutoLoginTask(processor, store, authCallback))
        }
    }



    /**
     * A null terminalType falls back to SkyInitApi.config.terminalTypeAccountExists.
     */
    override fun checkAccountExist(account: String, terminalType: String?, call: IRequestCall<AccountExistResponse>) {
        val request = SkyCheckPhoneRequest().apply {
            identityCode = account
            this.terminalType = terminalType ?: SkyInitApi.config.terminalTypeAccountExists
        }

        // The bundle is configured inside `also` and then posted. The caller's IRequestCall is
        // reached only through the AccountExistCallback wrapper.
        AccountExistBundle().also { bundle ->
            bundle.setAppClass(2909)
            bundle.setCommandId(8313)
            bundle.isListResponse(false)
            bundle.setSkyLog(LogTag("查询账号是否已存在"))
            bundle.setOnMainThread(true)
            bundle.setRequestData(request)
            bundle.setListener(AccountExistCallback(call))
        }.postRequestBeforeLogin()
    }

    /**
     * The log tag puts smsMessage.verifyCodeType first, so the one command can be told apart in
     * logs whether it is used for reset, new-device or SMS login.
     */
    override fun sendVerifyCode(smsMessage: SmsMessage28236, call: IRequestCall<Short>) {
        SmsBundle().also { t ->
            t.setAppClass(2909)
            t.setCommandId(28236)
            t.isListResponse(false)
            t.setSkyLog(LogTag("${smsMessage.verifyCodeType}-重置密码前/新设备验证/短信登录等发送验证码"))
            t.setOnMainThread(true)
            t.setRequestData(smsMessage)
            t.setListener(SmsCallback(call))
        }.postRequestBeforeLogin()
    }

    override fun sendResetPwdSms(smsMessage: ResetPwdSmsMessage, call: IRequestCall<BaseResponse>) {
        ResetPwdSmsBundle().also { t ->
            t.setAppClass(2909)
            t.setCommandId(8314)
            t.isListResponse(false)
            t.setSkyLog(LogTag("重置密码前发送验证码"))
            t.setOnMainThread(true)
            t.setRequestData(smsMessage)
            t.setListener(ResetPwdSmsCallback(call))
        }.postRequestBeforeLogin()
    }

    override fun verifyResetCode(request: ResetPwdVerifyRequest, call: IRequestCall<CheckVerifyCodeResponse>) {
        CheckVerifyCodeBundle().also { t ->
            t.setAppClass(2909)
            t.setCommandId(8315)
            t.isListResponse(false)
            t.setOnMainThread(true)
            t.setRequestData(request)
            t.setSkyLog(LogTag("重置密码-短信验证码校验"))
            t.setListener(CheckVerifyCodeCallback(call))
        }.postRequestBeforeLogin()
    }

    override fun resetPassword(request: ResetPwdRequest, call: IRequestCall<BaseResponse>) {
        ResetPwdBundle().also { t ->
            t.setAppClass(2909)
            t.setCommandId(8316)
            t.isListResponse(false)
            t.setOnMainThread(true)
            t.setRequestData(request)
            t.setSkyLog(LogTag("密码重置"))
            t.setListener(ResetPwdCallback(call))
        }.postRequestBeforeLogin()
    }

    override fun verifyMobile(receiveMobile: String, verifyCode: String, call: IRequestCall<MobileVerifyModel>) {
        // Here the request data is a spread array of positional values rather than a single
        // message object. The order is accountId as Long, mobile, code, then requestToken (or ""
        // when there is no authData yet), then "".
        MobileVerifyBundle().apply {
            setAppClass(2909)
            setCommandId(18078)
            setSkyLog(LogTag("新设备验证"))
            val processor = SkyProcessor.getInstance()
            setRequestData(
                *arrayOf<Any?>(
                    SkyProcessor.getInstance().accountId.toLong(),
                    receiveMobile,
                    verifyCode,
                    if (processor.authData == null) "" else processor.authData.requestToken,
                    ""
                )
            )
            setOnMainThread(true)
            isListResponse(false)
            setListener(MobileVerifyCallback(call))
        }.postRequestBeforeLogin()
    }


    /**
     * Unlike the other pre-login calls, which use app class 2909, this one uses app class 1005.
     */
    override fun sendSmsMessage(smsMessage: SendSMSMessage, call: IRequestCall<Short>) {
         SendLoginSmsBundle().also { t ->
            t.setAppClass(1005)
            t.setCommandId(642)
            t.isListResponse(false)
            t.setOnMainThread(true)
            t.setRequestData(smsMessage)
            t.setSkyLog(LogTag("发送登录验证码"))
            t.setListener(SendLoginSmsCallback(call))
        }.postRequestBeforeLogin()
    }


    /**
     * This is the only request in this object posted with postRequest instead of
     * postRequestBeforeLogin.
     */
    override fun bindWechat(request: WxBindingRequest, call: IRequestCall<ThirdResponse>) {
        ThirdBindingBundle().also { t ->
            t.setAppClass(1381)
            t.setCommandId(18046)
            t.isListResponse(false)
            t.setSkyLog(LogTag("绑定微信或其他登录"))
            t.setOnMainThread(true)
            t.setRequestData(request)
            t.setListener(ThirdBindingCallback(call))
        }.postRequest()
    }


    /**
     * Each Bundle class is an empty subclass that only fixes the response type parameter of
     * RequestBundle.
     */
    class ThirdBindingBundle : RequestBundle<ThirdResponse>()


    /**
     * Each Callback class forwards call and error to the wrapped IRequestCall unchanged. A null
     * wrapped call drops the result without notice.
     */
    class ThirdBindingCallback(private val callback: IRequestCall<ThirdResponse>?) : IRequestCall<ThirdResponse> {
        override fun call(response: ThirdResponse) {
            callback?.call(response)
        }

        override fun error(reason: Int, seq: Int) {
            callback?.error(reason, seq)
        }
    }

    class AccountExistBundle : RequestBundle<AccountExistResponse>()

    class AccountExistCallback(private val callback: IRequestCall<AccountExistResponse>?) : IRequestCall<AccountExistResponse> {
        override fun call(response: AccountExistResponse) {
            callback?.call(response)
        }

        override fun error(reason: Int, seq: Int) {
            callback?.error(reason, seq)
        }
    }

    class CheckVerifyCodeBundle : RequestBundle<CheckVerifyCodeResponse>()

    class CheckVerifyCodeCallback(private val callback: IRequestCall<CheckVerifyCodeResponse>?) : IRequestCall<CheckVerifyCodeResponse> {
        override fun call(response: CheckVerifyCodeResponse) {
            callback?.call(response)
        }

        override fun error(reason: Int, seq: Int) {
            callback?.error(reason, seq)
        }
    }

    /**
     * Used by the SMS and visa flows, this callback caches LoginParams from the store's extras
     * before passing the result on.
     */
    class AutoLoginCallback(
        private val callback: AuthCallback?,
        private val loginType: Int,
        private val store: Store
    ) : AuthCallback {
        override fun onAuthData(data: AuthData?) {
            // When data is null, the elvis sends onAuthError(-1). The let block ends in a safe
            // call, so when the wrapped callback is null the elvis runs again, but it only calls
            // that same null callback and does nothing.
            data?.let {
                // Only null is rejected here. An empty sessionId passes, unlike the isEmpty check
                // in SessionLoginCallback.
                if (it.sessionId == null) {
                    callback?.onAuthError(-1)
                } else {
                    // Caching happens only when a token is present. Without a token, the data is
                    // still forwarded and the existing cache is left untouched.
                    it.token?.let { token ->
                        val userId = it.UserID.toString()
                        val session = it.sessionId ?: ""
                        val otherParams = store.current.extras
                        val params = LoginParams()
                        params.authToken = token
                        params.authUserId = userId
                        params.loginType = loginType
                        params.sessionId = session
                        params.others.putAll(otherParams)
                        // The JSON copy and the in-memory copy are set together, so later readers
                        // of either see the same login.
                        LiteCache.putString("AUTO_LOGIN_INFO_KEY", LoginParams.toJson(params))
                        AutoLoginStore.cachedLoginInfo = params
                    }
                    // This is forwarded after caching, the reverse of PasswordLoginCallback.
                    callback?.onAuthData(it)
                }
            } ?: callback?.onAuthError(-1)
        }

        /**
         * Only positive codes clear the cache. For example, code 1 removes AUTO_LOGIN_INFO_KEY,
         * while -1 (null data or a missing session) and 0 keep it.
         */
        override fun onAuthError(code: Int) {
            callback?.onAuthError(code)
            if (code > 0) {
                AutoLoginStore.cachedLoginInfo = LoginParams()
                LiteCache.remove("AUTO_LOGIN_INFO_KEY")
            }
        }
    }

    /**
     * loginType is fixed at 5 in both cache branches, whatever flow started the login.
     */
    class PasswordLoginCallback(
        private val callback: AuthCallback?,
        private val otherParams: Map<String, String>,
        private val account: String,
        private val passwordMd5: String
    ) : AuthCallback {
        override fun onAuthData(data: AuthData?) {
            // Non-null data is forwarded before anything is cached. A null result reaches the
            // caller only as onAuthError(-1). Unlike AutoLoginCallback, there is no session ID
            // check here.
            if (data != null) callback?.onAuthData(data)
            // The token lambda ends in an assignment and so yields Unit, which means the run
            // fallback below runs only when token is null.
            data?.let {
                // 有 token 时按 token 保存自动登录信息，否则按账号密码保存
                it.token?.let { token ->
                    val userId = it.UserID.toString()
                    val session = it.sessionId ?: ""
                    val params = LoginParams()
                    params.authToken = token
                    params.authUserId = userId
                    params.loginType = 5
                    params.sessionId = session
                    params.others.putAll(otherParams)
                    LiteCache.putString("AUTO_LOGIN_INFO_KEY", LoginParams.toJson(params))
                    AutoLoginStore.cachedLoginInfo = params
                } ?: run {
                    // Without a token, the cached entry carries loginName and pwdMd5 instead of
                    // authToken and authUserId. It still replaces the same cache key.
                    val session = it.sessionId ?: ""
                    val params = LoginParams()
                    params.loginName = account
                    params.pwdMd5 = passwordMd5
                    params.sessionId = session
                    params.loginType = 5
                    params.others.putAll(otherParams)
                    LiteCache.putString("AUTO_LOGIN_INFO_KEY", LoginParams.toJson(params))
                    AutoLoginStore.cachedLoginInfo = params
                }
            } ?: callback?.onAuthError(-1)
        }

        override fun onAuthError(code: Int) {
            callback?.onAuthError(code)
            // The clearing rule is the same as in AutoLoginCallback: only codes above 0 reset the
            // cached login.
            if (code > 0) {
                AutoLoginStore.cachedLoginInfo = LoginParams()
                LiteCache.remove("AUTO_LOGIN_INFO_KEY")
            }
        }
    }

    class SendLoginSmsBundle : RequestBundle<Short>()

    class SendLoginSmsCallback(private val callback: IRequestCall<Short>?) : IRequestCall<Short> {
        override fun call(response: Short) {
            callback?.call(response)
        }

        override fun error(reason: Int, seq: Int) {
            callback?.error(reason, seq)
        }
    }

    class ResetPwdSmsBundle : RequestBundle<BaseResponse>()

    class ResetPwdSmsCallback(private val callback: IRequestCall<BaseResponse>?) : IRequestCall<BaseResponse> {
        override fun call(response: BaseResponse) {
            callback?.call(response)
        }

        override fun error(reason: Int, seq: Int) {
            callback?.error(reason, seq)
        }
    }

    class SmsBundle : RequestBundle<Short>()

    class SmsCallback(private val callback: IRequestCall<Short>?) : IRequestCall<Short> {
        override fun call(response: Short) {
            callback?.call(response)
        }

        override fun error(reason: Int, seq: Int) {
            callback?.error(reason, seq)
        }
    }

    class MobileVerifyBundle : RequestBundle<MobileVerifyModel>()

    class MobileVerifyCallback(private val callback: IRequestCall<MobileVerifyModel>?) : IRequestCall<MobileVerifyModel> {
        // retCode 为 1 表示验证成功
        override fun call(mobileVerifyModel: MobileVerifyModel) {
            val retCode = mobileVerifyModel.retCode
            // Any other retCode is passed on as the error reason.
            if (retCode.toInt() == 1) {
                callback?.call(mobileVerifyModel)
            } else {
                // The retCode itself becomes the error reason with seq 0. For example, retCode 3
                // is delivered as error(3, 0).
                callback?.error(retCode.toInt(), 0)
            }
        }

        override fun error(reason: Int, seq: Int) {
            callback?.error(reason, seq)
        }
    }

    class ResetPwdBundle : RequestBundle<BaseResponse>()

    class ResetPwdCallback(private val callback: IRequestCall<BaseResponse>?) : IRequestCall<BaseResponse> {
        override fun call(response: BaseResponse) {
            callback?.call(response)
        }

        override fun error(reason: Int, seq: Int) {
            callback?.error(reason, seq)
        }
    }



    /**
     * With no listener set, the answer is false.
     */
    override fun onCheck(kick: Boolean, code: Int): Boolean {
        return callback?.onCheck(kick, code) ?: false
    }

    override fun onFailure(id: Int, msg: String?) {
        callback?.onFailure(id, msg)
    }

    /**
     * For status 0 the current sessionID is compared with lastSessionId. For example, last "a" and
     * now "b" gives onSessionIdChanged("b") and then onKick(0, content). Other statuses leave
     * lastSessionId unchanged.
     */
    override fun onKick(status: Int, content: String?) {
        status.let {
            if (it == 0) {
                val sessionId = SkyProcessor.getInstance().sessionID
                if (sessionId != lastSessionId) {
                    callback?.onSessionIdChanged(sessionId)
                }
                // This is updated even when the value is unchanged, so a repeated status 0 with
                // the same ID sends no notification.
                lastSessionId = sessionId
            }
        }

        callback?.onKick(status, content)
    }

    /**
     * The return value of isValidStatus is not used. The cached login info is cleared for every
     * code and status.
     */
    override fun onLogout(code: Int, status: Int) {
        callback?.isValidStatus(code,status)
        AutoLoginStore.cachedLoginInfo = LoginParams()
        LiteCache.remove("AUTO_LOGIN_INFO_KEY")
    }

    override fun onLogout(state: Int) {
        // 记录当前 sessionID
        if (state == 0) {
            // State 0 records the session ID without calling onSessionIdChanged, so the next
            // onKick(0) compares against this value.
            lastSessionId = SkyProcessor.getInstance().sessionID
        }

        callback?.onLogout(state)
    }


    /**
     * Callers pass loginType as the first argument, so this checks the login type, not the error
     * code. For example, loginType 5 with the set {-1, 5} returns msg, and loginType 1 returns "".
     */
    private fun messageForCodes(code: Int, retCodes: IntArray, msg: String): String {
        return if (CollectionUtils2.contains(retCodes, code)) msg else ""
    }

    /**
     * An empty result means no message for that code and flow. Codes with no branch of their own
     * go to CollectionUtils2.getErrorDesc.
     */
    fun getLoginErrorMessage(loginType: Int, code: Int): String {
        var retVal = ""
        when (code) {
            11 -> retVal = ResourceHelper.getString(OneKeyErrorRes.login_error_group_account)
            12 -> retVal = ResourceHelper.getString(OneKeyErrorRes.login_error_version_too_old)
            // For codes 1 and 2 the account/password text appears only for loginType -1 or 5. The
            // SMS flow (1) and the visa flow (3) get "".
            1, 2 -> retVal = messageForCodes(
                loginType, intArrayOf(-1, 5), ResourceHelper.getString(ResIds.account_password_error)
            )

            801 -> retVal = messageForCodes(
                loginType,
                intArrayOf(-1, 1),
                ResourceHelper.getString(OneKeyErrorRes.verifycode_error)
            )

            // These codes give "" on purpose and never reach getErrorDesc. The same holds for
            // 100008 below.
            802, 803, 804 -> {}
            805 -> retVal = messageForCodes(
                loginType,
                intArrayOf(-1, 1),
                ResourceHelper.getString(OneKeyErrorRes.login_phone_number_invalid)
            )

            // For 701, loginType 1 gets the SMS cooldown text, -1 or 5 get the password cooldown
            // text, and any other type gets "".
            701 -> retVal = if (loginType == 1) {
                ResourceHelper.getString(OneKeyErrorRes.cooled_fail_sms)
            } else if (CollectionUtils2.contains(
                   intArrayOf(-1, 5),
                    loginType
                )
            ) {
                ResourceHelper.getString(OneKeyErrorRes.cooled_fail_pwd)
            } else {
                ""
            }

            // This message does not depend on loginType.
            100006, 100007 -> retVal = ResourceHelper.getString(OneKeyErrorRes.unsafe_tips)
            100008 -> {}
            702 -> retVal = messageForCodes(
                loginType,
                intArrayOf(-1, 1),
                ResourceHelper.getString(OneKeyErrorRes.verifycode_expired)
            )

            else -> retVal = CollectionUtils2.getErrorDesc(code)
        }
        return retVal
    }


    /**
     * 系统指令原始的错误码
     */
    fun getRetCodeMessage(retCode: Int): String {
        // This table is separate from getLoginErrorMessage, and the same number can mean different
        // things. Here 2 is visa_openid_unbound, while there it is an account/password error. Some
        // entries are resource strings and others are fixed text, and unlisted codes go to
        // getErrorDesc.
        return when (retCode) {
            0 -> ResourceHelper.getString(OneKeyErrorRes.login_success)
            2 -> ResourceHelper.getString(OneKeyErrorRes.visa_openid_unbound)
            3 -> ResourceHelper.getString(OneKeyErrorRes.visa_auth_login_fail)
            6 -> ResourceHelper.getString(OneKeyErrorRes.authorization_fail)
            7 -> "params对应的参数不能为空"
            9 -> "authType：没有对应的绑定方式"
            10 -> "企业微信号没有绑定企业"
            301 -> "appId不正确"
            401 -> "入参参数不正确"
            402 -> "IP地址不能为空"
            403 -> "第三方信息解密失败"
            1009 -> "发送验证码接口错误"
            1011 -> "手机号+终端类型获取账号接口错误"
            401010 -> "校验验证码接口错误"
            401003 -> "登录验证失败"
            6041 -> "Visa登录用户不存在"
            6042 -> "Visa登录密码错误"
            else -> CollectionUtils2.getErrorDesc(retCode)
        }

    }

}
