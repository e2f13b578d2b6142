/*
 * Adapts a boolean result callback so that both a result and an error reach the optional agreement
 * listener as onFailure.
 */
package app.agreement.dialog

import app.login.callback2.LoginResultCallback

/**
 * 默认回调
 */
class CallbackAdapter(val callback: AgreementListener?) : LoginResultCallback<Boolean> {
    override fun onResult(result: Boolean) {
        callback?.onFailure()
    }

    override fun onError(errorCode: Int) {
        callback?.onFailure()
    }
}
