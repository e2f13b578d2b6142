/*
 * Turns login outcomes into AuthState values posted to the view model's loginResult, always with
 * authType 1. Data with a session id counts as success, and that id becomes the token. Missing
 * data and auth errors post an unauthorized state whose token holds an error message from
 * LoginManager.
 */
package app.login.viewmodel

import app.account.verify.AuthState
import app.login.session.AuthCallback
import app.login.session2.LoginManager
import com.selmetix.sky.api.data.AuthData

internal class AuthResultCallback(private val viewModel: LoginViewModel) : AuthCallback {
    override fun onAuthData(authData: AuthData?) {
        // A null authData or null sessionId fails with retryCount -1 for the message lookup, while
        // onAuthError passes the real count.
        if (authData?.sessionId == null) {
            viewModel.loginResult.postValue(
                AuthState().apply {
                    authType = 1
                    authorized = false
                    retryCount = -1
                    token = LoginManager.getLoginErrorMessage(
                        1, retryCount
                    )
                }
            )
        } else {
            viewModel.loginResult.postValue(
                AuthState().apply {
                    authType = 1
                    authorized = true
                    this.authData = authData
                    token = authData.sessionId
                }
            )
        }
    }

    override fun onAuthError(count: Int) {
        viewModel.loginResult.postValue(
            AuthState().apply {
                authType = 1
                authorized = false
                retryCount = count
                token = LoginManager.getLoginErrorMessage(
                    1, retryCount
                )
            }
        )
    }
}
