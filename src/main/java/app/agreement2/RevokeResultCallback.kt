/*
 * Only logs the outcome of the revocation report, either its boolean result or its error code.
 */
package app.agreement2

import app.login.callback2.LoginResultCallback
import app.login.widget.LoginLog

class RevokeResultCallback : LoginResultCallback<Boolean> {
    override fun onResult(aBoolean: Boolean) {
        LoginLog.log("隐私协议撤回上报结果:$aBoolean")
    }

    override fun onError(errorCode: Int) {
        LoginLog.log("隐私协议撤回上报结果error:" + errorCode)
    }
}
