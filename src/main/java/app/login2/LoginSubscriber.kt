package app.login2

import app.base.thread.ErrorSubscriber
import app.callback.Reporter
import app.common.CommonUtils
import app.media.MediaHelper
import app.site.config.SiteConfig
import com.blankj.utilcode.util.Utils
import com.selmetix.lib.messagechannel.processor.MessageChannel
import rtc.api.data.login.Info
import rtc.api.data.login.LoginMessage
import rtc.api.data.login.UserInfoData
import rtc.api.netservice.ApiException

/**
 * LoginSubscriber - Login callback subscriber
 *
 * Stores the account info from the login response and reports the result to the callback
 */
class LoginSubscriber(
    val callback: Reporter<Info>?
) : ErrorSubscriber<Any>() {
    /**
     * The response must be UserInfoData; any other payload fails the cast with ClassCastException
     * before any state changes.
     */
    override fun onNext(data: Any) {
        data as UserInfoData

        // Create Info object from server response
        val accountInfo = Info.fromUserInfoBean(data)

        // Keep in memory
        AccountManager.INSTANCE.accountInfo = accountInfo

        // Persist Info object
        AccountManager.INSTANCE.saveAccountInfo(AccountManager.INSTANCE.accountInfo)

        // Get Login Function Permits
       MediaHelper.getRequest(SiteConfig.getApiUrl("/function/queryFunctionPermits"), AccountCallback(AccountManager.INSTANCE))

        // The login message is posted before the caller's callback runs, and the signed-out bit
        // (2) is cleared only after both.
        MessageChannel.getDefault().post(LoginMessage(true))
        callback?.call(accountInfo)

        // Clear the signed-out flag
        LoginHelper.authStatus.flags = LoginHelper.authStatus.flags and 2.inv()
    }

    override fun handleApiError(error: ApiException): Boolean {
        // A null server message reaches the callback as an empty string.
        callback?.onStatus(error.errorCode, error.errorMsg ?: "")
        return true
    }

    override fun onError(err: Throwable) {
        super.onError(err)

        // Non-API errors, and API errors without a message, fall back to the localized network
        // hint.
        var errorMsg = (err as? ApiException)?.errorMsg
        if (errorMsg == null) errorMsg = CommonUtils.getString(Utils.getApp(), StringIds.rtc_pls_check_network)

        // Non-API errors report code -1.
        callback?.onStatus(if (err is ApiException) err.errorCode else -1, errorMsg)
    }
}
