/*
 * Builds the login screen for a phone number and verification code, reporting itself as type 1.
 * initViews wires the same header, agreement, other-options and extra-view parts as the password
 * screen. The login button also takes the send-code button as its extra button, and a
 * VerifyCodeView in phone mode shares the agreement helper. It then forces phone mode, restores
 * saved input and, scoped to viewLifecycleOwner, observes the view model's captcha results and the
 * host's login result.
 */
package app.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.login.ui.FreezeCountdownButton
import app.login.ui.VerifyCodeView
import com.selmetix.login.ui.widget.AgreementItemHelper
import login.res.Id
import login.res.Layout2
import login.res.LoginManager

/**
 * 手机号验证码登录
 */
class PhoneVerifyFragment : BaseLoginFragment() {
    /**
     * Assigned in initViews; listeners and observers that receive this fragment read it after that
     * point.
     */
    lateinit var phoneVerifyViewHelper: VerifyCodeView
    lateinit var agreementItemHelper: AgreementItemHelper

    override fun getFragmentType(): Int {
        return 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(Layout2.login_fragment_phone, container, false)
    }

    override fun initViews(rootView: View) {
        applyBackground()
        // 顶部
        app.login.ui.TopBarView(loginHost, 1, rootView.findViewById(
            Id.login_view_top))
        // logo
        app.login.ui.LoginLogoHeader(rootView.findViewById(Id.login_view_logo))

        val agreementRootView: ViewGroup = rootView.findViewById(Id.login_view_agreement)
        // Created before VerifyCodeView and OtherLoginOptions because both take this helper as an
        // argument.
        agreementItemHelper = AgreementItemHelper(agreementRootView.context, agreementRootView)

        // 登录按钮
        FreezeCountdownButton(
            host = loginHost,
            viewLifecycleOwner = viewLifecycleOwner,
            actionButton = rootView.findViewById(Id.login_action),
            extraButton = rootView.findViewById(Id.login_phone_send_verifycode),
            buttonTxt = LoginManager.loginSupportConfig.getLoginButtonText(),
            onClickListener = PhoneLoginClickListener(this)
        )
        // verifyId 1 matches getFragmentType; isEmailMode false keeps the view on phone number
        // input.
        phoneVerifyViewHelper = VerifyCodeView(
            loginHostFragment = loginHost,
            verifyId = 1,
            fragment = this,
            topView = rootView.findViewById(Id.login_view_phone_verify),
            isEmailMode = false,
            agreementCheckHelper = agreementItemHelper
        )
        // 其他登录方式
        app.login.ui.OtherLoginOptions(loginHost, 1, rootView.findViewById(
            Id.login_others_parent), agreementItemHelper)

        val extraView: LinearLayout = rootView.findViewById(Id.login_extra_view)
        // A null loginHandler adds nothing to the extra container.
        LoginManager.loginHandler?.addLoginView(1, extraView)

        // Phone mode is set before saved input is restored, so the restore runs with the view
        // already in phone mode.
        phoneVerifyViewHelper.switchMode(false)
        phoneVerifyViewHelper.restoreSavedInput()

        // 监听验证码结果
        mLoginViewModel.captchaResult.observe(viewLifecycleOwner, PhoneVerifyResultObserver(this))

        // 监听登录状态结果
        loginHost.getViewModel().loginResult.observe(viewLifecycleOwner, AuthStateCountdownObserver(this))
    }

    override fun onKeyboardClosed() {
    }

    override fun onKeyboardHeightChanged(height: Int) {
    }
}
