/*
 * Keeps global login settings, handlers and state, and provides the entry point that starts a
 * login. It also holds a session listener that mostly forwards events to externalListener. Each
 * lateinit config must be assigned before it is read, or access throws. startLogin queues a
 * device/uuid dispatch task, sends an event for known login types, then hands off to loginHandler.
 * sdkCallback reopens the login page for some session checks and, on logout code 0, re-authorizes
 * the privacy agreement when agreedFlag is set.
 */
package login.res

import android.annotation.SuppressLint
import android.app.Application
import app.launcher.AppLifecycleManager
import app.log2.CollectionUtils2
import app.action.FunctionDispatchTask
import app.agreement.dialog.AgreementManager
import app.agreement.dialog.AgreementUtils
import app.login.callback.LoginBreakCallback
import app.login.callback.LoginCallback
import app.login.handler.DefaultResultHandler
import app.login.LoginParams
import app.login.country.SectionIndex
import app.login.widget.LoginLog
import login.config.LoginSupportConfig
import login.config.UrlConfig
import login.dialog.DialogBuilder
import app.login.session2.SessionStateListener
import app.sdk.sky.connection.ConnectionState
import app.store.TaskExecutor
import app.store.device.DeviceIdUtils
import com.selmetix.login.constant.model.AgreementConfig
import com.selmetix.login.constant.model.CommonConfig
import com.selmetix.login.constant.model.SmsCustomConfig
import com.selmetix.login.function.LoginUserAction
import com.selmetix.sky.SkyProcessor

/**
 * The lint suppression covers keeping an Application in a static field.
 */
@SuppressLint("StaticFieldLeak")
object LoginManager {

    /**
     * Android上下文
     */
    lateinit var context: Application

    /**
     * 登录逻辑处理器
     */
    @JvmField
    var loginHandler: LoginCallback? = null

    /**
     * 短信参数配置
     */
    var smsConfigValue: SmsCustomConfig? = null
    /**
     * While smsConfigValue is null, each read returns a new default object, so changes made to it
     * are not kept.
     */
    val smsConfig: SmsCustomConfig get() = smsConfigValue ?: SmsCustomConfig()

    /**
     * 自定义弹框集合
     */
    lateinit var dialogBuilderMap: Map<Int, DialogBuilder>

    /**
     * 是否正在登录中
     */
    var isLoggingIn = false

    /**
     * 协议与用户条约配置信息
     */
    lateinit var agreementConfig: AgreementConfig
    lateinit var commonConfig: CommonConfig
    var countryCodeConfig = SectionIndex()
    lateinit var loginConfig: UrlConfig
    lateinit var loginSupportConfig: LoginSupportConfig

    /**
     * 是否初始化
     */
    var isInitialized = false

    /**
     * 外个登录结果监听
     */
    var externalListener: SessionStateListener? = null

    /**
     * 登录结果处理器与多语言开关，由 LoginSdkInitializer 设置
     */
    var resultHandler: DefaultResultHandler? = null
    var supportMoreLanguage = false


    fun startLogin(iLoginNotification: LoginBreakCallback, loginType: Int, apply: LoginParams) {

        // This task is queued on TaskExecutor before any login handling, for every loginType.
        TaskExecutor.execute(
            FunctionDispatchTask(
                "loginAction",
                "deviceId" to DeviceIdUtils.getDeviceId(context),
                "uuid" to SkyProcessor.InstanceHolder.instance.getUuid()
            )
        )
        // Types other than 1, 2, 5 and 20 send no event.
        when (loginType) {
            1 -> LoginUserAction.sendEvent("phoneNumberLogin")
            2 -> LoginUserAction.sendEvent("oneKeyLogin")
            5 -> LoginUserAction.sendEvent("accountLogin")
            20 -> LoginUserAction.sendEvent("wxLogin")
        }

        // 拉起登录页面
        loginHandler?.onLoginResult(iLoginNotification, loginType, apply) ?: kotlin.run {
            //未设置登录处理器时直接回调
            iLoginNotification.onBindPhone(LoginParams())
        }
    }


    /**
     * 登录结果透传监听
     */
    val sdkCallback = object : SessionStateListener {

        override fun onCheck(flag: Boolean, code: Int): Boolean {

            // Only a true flag with a positive code is handled here. Every other case goes to
            // externalListener, and the result is false when no listener is set.
            return if (flag && code > 0) {
                LoginLog.log(" onInterruptFirstLoginCall code=$code")

                // Falls back to the Application context when no activity is current.
                val context = AppLifecycleManager.InstanceHolder.instance.currentActivity() ?: LoginManager.context
                //启动登录页面
                val bundle = LoginParams()
                // A fixed error code 99 is sent, with the session's own code under
                // LOGIN_RESULT_CODE.
                bundle.bundle.putInt("login_error_code", 99)
                bundle.bundle.putInt("LOGIN_RESULT_CODE", code)
                // Which config value becomes the fragment type depends on
                // isValidPage(defaultPage).
                if (CollectionUtils2.isValidPage(loginSupportConfig.defaultPage)) {
                    bundle.withFragmentType(loginSupportConfig.maxLoginRetry)
                } else {
                    bundle.withFragmentType(loginSupportConfig.defaultPage)
                }
                loginHandler?.startLogin(context, false, 0, bundle)

                // Returns true once the page start is requested, even when loginHandler is null.
                true

            } else {
                externalListener?.onCheck(flag, code) ?: false
            }

        }

        override fun onNotify(code: Int, msg: String?) {
            externalListener?.onNotify(code, msg)
        }

        override fun onKick(code: Int, msg: String?) {
            externalListener?.onKick(code, msg)
        }

        override fun onVisaUpdate(state: ConnectionState?, type: Int, value: Int) {
            externalListener?.onVisaUpdate(state, type, value)
        }

        override fun onSessionIdChanged(sessionId: String) {
            externalListener?.onSessionIdChanged(sessionId)
        }

        override fun onFailure(code: Int, text: String?) {
        }

        override fun onLogout(code: Int) {
            externalListener?.onLogout(code)
            // Re-authorization happens only for code 0 with enableSdkUpdateAgreement on and
            // AgreementUtils.agreedFlag true.
            if (code == 0) {
                agreementConfig.apply {
                    //判断是否开启开发者自行更新隐私协议
                    if (enableSdkUpdateAgreement) {
                        //判断是否已在协议弹框中同意过
                        if (AgreementUtils.agreedFlag) {
                            //自动同意隐私协议
                            AgreementManager.authorize(userPrivacyMata, null)
                        }
                    }
                }
            }

        }

        override fun isValidStatus(code: Int, subCode: Int): Boolean {
            // When the external listener does not return true, the login page opens with
            // ClearTaskFlag set, and the method still returns true.
            return if (externalListener?.isValidStatus(code, subCode) == true) {
                true
            } else {
                val context = LoginManager.context
                val bundle = LoginParams()
                bundle.bundle.putBoolean("ClearTaskFlag", true)
                bundle.bundle.putInt("login_error_code", code)
                bundle.bundle.putInt("LOGIN_RESULT_CODE", subCode)
                // Unlike onCheck, this path always uses defaultPage and the Application context.
                bundle.withFragmentType(loginSupportConfig.defaultPage)
                loginHandler?.startLogin(context, false, 0, bundle)
                true
            }

        }

    }


}
