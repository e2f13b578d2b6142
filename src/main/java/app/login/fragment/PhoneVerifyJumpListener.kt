package app.login.fragment

import app.log2.CollectionUtils2
import app.login.LoginParams
import app.login.callback.LoginBreakCallback
import app.login.viewmodel.AuthResultCallback

class PhoneVerifyJumpListener(private val fragment: PhoneVerifyFragment) : LoginBreakCallback {

    override fun onLoginBreak(params: LoginParams, type: Int) {
        super.onLoginBreak(params, type)
    }

    /**
     * Phone and code are read from the fragment's verify view, so its views must already be set
     * up. params.getOtherInfo() is passed on as the bind callback info.
     */
    override fun onBindPhone(params: LoginParams) {
        with(fragment) {
            val vm = mLoginViewModel
            val phone = phoneVerifyViewHelper.getInputAccount()
            val code = phoneVerifyViewHelper.getVerifyCode()
            val bindPhoneCallbackInfo = params.getOtherInfo()

            val countryCode = vm.normalizeCountryCode()
            vm.loginRepository.loginByAccount(
                countryCode, code, phone, bindPhoneCallbackInfo, AuthResultCallback(
                    vm
                )
            )
        }
    }

}
