/*
 * On acceptance, authorizes the privacy agreement and passes success on. On refusal with
 * enableSdkUpdateAgreement on, it revokes the privacy authorization first and lets CallbackAdapter
 * report failure. Otherwise it fails directly.
 */
package app.agreement.dialog

import login.res.LoginManager

/**
 * 默认回调
 */
class PrivacyCallback(val callback: AgreementListener?) : AgreementListener {
    override fun onSuccess() {
        AgreementManager.authorize(LoginManager.agreementConfig.userPrivacyMata, null)
        callback?.onSuccess()
    }

    override fun onFailure() {
        LoginManager.agreementConfig.apply {
            //判断是否开启开发者自行更新隐私协议
            if (enableSdkUpdateAgreement) {
                AgreementManager.revokeAuthorization(
                    userPrivacyMata,
                    CallbackAdapter(callback)
                )
            } else {
                callback?.onFailure()
            }
        }
    }
}
