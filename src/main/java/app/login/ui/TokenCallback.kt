/*
 * Turns a received token into a successful VerifyState with the token as sessionKey. It posts that
 * state to the host view model's captchaResult LiveData.
 */
package app.login.ui

import androidx.lifecycle.MutableLiveData
import app.account.verify.VerifyState
import app.util.callback.ResultListener

class TokenCallback(val owner: VerifyCodeView) : ResultListener<String> {
    override fun call(token: String) {
        val liveData: MutableLiveData<VerifyState> =
            owner.loginHostFragment.getViewModel().captchaResult
        val state = VerifyState()
        state.isSuccess = true
        state.sessionKey = token
        liveData.postValue(state)
    }
}
