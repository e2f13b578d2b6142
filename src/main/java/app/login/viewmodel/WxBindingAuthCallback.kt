/*
 * Continues a login after an earlier authentication step. When AuthData is present, it builds a
 * binding request and sends it through the repository's bindWechat, and ThirdAuthCallback posts
 * the final state. A null AuthData or an auth error instead posts an unauthorized AuthState with
 * authType 1 straight to loginResult.
 */
package app.login.viewmodel

import app.account.verify.AuthState
import login.res.LoginManager
import app.login.session.AuthCallback
import app.login.session2.LoginManager as LoginErrorHelper
import app.store.device.DeviceIdUtils as DeviceUtils
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.NetworkUtils
import com.selmetix.sky.api.SkyInitApi
import com.selmetix.sky.api.data.AuthData
import com.selmetix.sky.loginhelper.data.wx.WxBindingRequest

class WxBindingAuthCallback(
    private val viewModel: LoginViewModel,
    private val appId: String,
    private val wxCode: String
) : AuthCallback {

    override fun onAuthData(authData: AuthData?) {
        if (authData != null) {
            val repository = viewModel.loginRepository
            val request = WxBindingRequest()
            request.appId = appId
            request.code = wxCode
            // The session id and account id from the first step serve as the login name and
            // password for the binding.
            request.authLoginName = authData.sessionId
            request.authPwd = authData.AccountID.toString()
            request.fromIp = NetworkUtils.getIPAddress(true)
            request.authType = 2
            val params = JSONObject()
            // Extra fields travel as one JSON string in params; only the device fingerprint is set
            // here.
            params["deviceFingerprint"] = DeviceUtils.getFingerprint(LoginManager.context, 20)
            request.params = params.toJSONString()
            request.diskId = DeviceUtils.getDeviceId(LoginManager.context)
            request.terminalType = SkyInitApi.config.getTerminalType()

            repository.bindWechat(request, ThirdAuthCallback(viewModel, authData))
        } else {
            // A missing AuthData is reported like an auth error, with code -1 and an empty
            // message.
            viewModel.loginResult.postValue(
                AuthState().apply {
                    authType = 1
                    authorized = false
                    retryCount = -1
                    token = ""
                }
            )
        }
    }

    override fun onAuthError(retCode: Int) {
        viewModel.loginResult.postValue(
            AuthState().apply {
                authType = 1
                authorized = false
                retryCount = retCode
                token = LoginErrorHelper.getLoginErrorMessage(1, retCode)
            }
        )
    }
}
