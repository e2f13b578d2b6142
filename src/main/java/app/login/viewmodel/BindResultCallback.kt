/*
 * Turns a request result into a VerifyState posted to the view model's accountCheckResult. A
 * server reply copies its code and message and carries appId and authCode along. A failure posts
 * code -999 with a localized network-failure text.
 */
package app.login.viewmodel

import app.account.verify.VerifyState
import app.context.AppContextHolder
import app.sky.session.ResIds
import com.selmetix.sky.loginhelper.data.BaseResponse
import com.selmetix.sky.protocol.processor.IRequestCall

class BindResultCallback(
    private val viewModel: LoginViewModel,
    private val appId: String,
    private val authCode: String
) : IRequestCall<Any?> {

    override fun call(resp: Any?) {
        // Any result that is not a BaseResponse throws ClassCastException here.
        val response = resp as BaseResponse
        viewModel.accountCheckResult.postValue(
            VerifyState().apply {
                errorCode = response.code
                responseMsg = response.message
                passwordMd5 = appId
                ticket = authCode
            }
        )
    }

    override fun error(errorType: Int, statesCode: Int) {
        val networkErrorMessage = try {
            // resContext is preferred. If both contexts are null, !! throws and the catch leaves
            // an empty message.
            val context = AppContextHolder.resContext
                ?: AppContextHolder.context!!
            context.getString(ResIds.network_connection_failed)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        viewModel.accountCheckResult.postValue(
            VerifyState().apply {
                errorCode = -999
                responseMsg = networkErrorMessage
            }
        )
    }
}
