/*
 * Translates the reply to a third-party binding request into an AuthState posted on the view
 * model's loginResult, always with authType 20. A nonzero retCode, a missing session id or a
 * transport error each post an unauthorized state. Only retCode 0 with a session id posts an
 * authorized state, carrying the AuthData captured at construction.
 */
package app.login.viewmodel

import app.account.verify.AuthState
import app.login.session2.LoginManager as LoginErrorHelper
import com.selmetix.sky.api.data.AuthData
import com.selmetix.sky.loginhelper.data.wx.ThirdResponse
import com.selmetix.sky.protocol.processor.IRequestCall

class ThirdAuthCallback(
    private val viewModel: LoginViewModel,
    private val authData: AuthData
) : IRequestCall<Any?> {

    override fun call(data: Any?) {
        val response = data as ThirdResponse
        val retCode = response.retCode
        // On failure, retryCount holds the raw code and token holds the message text looked up for
        // that code.
        if (retCode != 0) {
            viewModel.loginResult.postValue(
                AuthState().apply {
                    authType = 20
                    authorized = false
                    retryCount = retCode
                    token = LoginErrorHelper.getRetCodeMessage(retCode)
                }
            )
            return
        }

        val toke = response.retValue?.sessionId
        // A successful code with no session id is reported as a failure with code -1 and an empty
        // message.
        if (toke == null) {
            viewModel.loginResult.postValue(
                AuthState().apply {
                    authType = 20
                    authorized = false
                    retryCount = -1
                    token = ""
                }
            )
            return
        }

        viewModel.loginResult.postValue(
            AuthState().apply {
                authType = 20
                authorized = true
                authData = this@ThirdAuthCallback.authData
                token = response.retValue?.sessionId ?: ""
            }
        )
    }

    /**
     * Transport errors reuse the failure shape with errorType as the code; statesCode is not used.
     */
    override fun error(errorType: Int, statesCode: Int) {
        viewModel.loginResult.postValue(
            AuthState().apply {
                authType = 20
                authorized = false
                retryCount = errorType
                token = LoginErrorHelper.getLoginErrorMessage(-1, errorType)
            }
        )
    }
}
