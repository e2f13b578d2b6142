/*
 * Adapts the request layer's untyped results to a LoginResultCallback. A null result becomes
 * onError(-1), a response is passed through whatever its retCode, and a transport error forwards
 * its code and drops subCode.
 */
package app.agreement.dialog

import app.login.callback2.LoginResultCallback
import com.selmetix.login.agreement.PrivacyResponse
import com.selmetix.sky.protocol.processor.IRequestCall

class PrivacyResponseCallback(private val callback: LoginResultCallback<PrivacyResponse>) :
    IRequestCall<Any?> {
    override fun call(result: Any?) {
        val response = result as PrivacyResponse?
        if (response == null) {
            callback.onError(-1)
            return
        }
        callback.onResult(response)
    }

    override fun error(code: Int, subCode: Int) {
        callback.onError(code)
    }
}
