/*
 * Runs step one of a password reset, confirming the user by a code sent to phone or email.
 * initViews reads the email_verify flag from a copy of the arguments, builds the submit button and
 * the VerifyCodeView, and shows the switch to the other mode only when email verification is
 * supported. refreshVerifyView applies the current emailVerify value to the switch icon and label,
 * the title and the input mode, and can prefill the account. Observers tied to viewLifecycleOwner
 * handle sent-code results from captchaResult and check results from pendingResult.
 */
package app.login.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.login.ui.CountdownButton
import app.login.ui.VerifyCodeView
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.login.ui.widget.TitleBar
import com.selmetix.sky.SkyProcessor
import login.res.Drawable2
import login.res.Id
import login.res.Layout2
import login.res.LoginManager
import login.res.LoginStringIds

// 重置密码 第1步 验证手机号/邮箱
class ResetPwdStepOneFragment : BaseLoginFragment() {
    /**
     * Holds the current mode: false means phone and true means email. refreshVerifyView reads it
     * on every call.
     */
    @JvmField var emailVerify = false
    @JvmField var verifyMode = 0
    lateinit var titleBar: TitleBar
    lateinit var phoneVerifyViewHelper: VerifyCodeView
    lateinit var countdownHelper: CountdownButton

    lateinit var otherVerifyRootView: View
    lateinit var otherVerifyIcon: ImageView
    lateinit var otherVerifyName: TextView

    override fun getFragmentType(): Int {
        return 103
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(Layout2.login_fragment_reset_pwd_step1, container, false)
    }

    override fun initViews(rootView: View) {
        applyBackground()
        // Reads the fragment's nullable rootView property, not the parameter, so a null property
        // simply skips both text-size changes.
        val tvSafeTips = this.rootView?.findViewById<TextView>(Id.safe_verify_tips)
        tvSafeTips?.textSize = 13f
        this.rootView?.findViewById<TextView>(Id.login_other_verify_name)?.textSize = 12f

        val args = arguments
        // Copying into a fresh Bundle means missing arguments give an empty bundle, where
        // getBoolean returns false and the screen opens in phone mode.
        val extrasInfo = Bundle()
        if (args != null) {
            extrasInfo.putAll(args)
        }
        // 验证模式 false:手机验证 true:邮箱验证
        emailVerify = extrasInfo.getBoolean("email_verify")

        // Passes an empty button text; the submit action comes from VerifyCodeSubmitClickListener.
        countdownHelper = CountdownButton(
            actionButton = rootView.findViewById(Id.login_action),
            extraButton = null,
            buttonTxt = "",
            onClickListener = VerifyCodeSubmitClickListener(this)
        )
        // Starts in the mode taken from the arguments and has no agreement check, unlike the login
        // screens.
        phoneVerifyViewHelper = VerifyCodeView(
            loginHostFragment = loginHost,
            verifyId = 103,
            fragment = this,
            topView = rootView.findViewById(Id.login_view_phone_verify),
            isEmailMode = emailVerify,
            agreementCheckHelper = null
        )
        titleBar = rootView.findViewById(Id.titleBar)
        otherVerifyRootView = rootView.findViewById(Id.login_other_verify)
        otherVerifyIcon = rootView.findViewById(Id.login_other_verify_icon)
        otherVerifyName = rootView.findViewById(Id.login_other_verify_name)
        // Without email support the switch is hidden, so the user stays in the mode given by the
        // arguments.
        if (LoginManager.loginSupportConfig.isSupportEmailVerify) {
            otherVerifyRootView.visibility = View.VISIBLE
            otherVerifyRootView.setOnClickListener(ToggleModeClickListener(this))
        } else {
            otherVerifyRootView.visibility = View.GONE
        }
        titleBar.setIconBackOnclickListener(CancelClickListener(this))
        // Must run after titleBar and the switch views are assigned, because refreshVerifyView
        // touches these lateinit fields.
        refreshVerifyView()

        // 监听验证码结果
        mLoginViewModel.captchaResult.observe(viewLifecycleOwner, SendVerifyCodeObserver(this))
        // 监听校验结果
        mLoginViewModel.pendingResult.observe(viewLifecycleOwner, VerifyResultObserver(this))
    }

    /**
     * The switch icon and label always name the mode the user can switch to, while the title names
     * the current mode. In email mode the label shows the phone name and the title shows the email
     * name.
     */
    fun refreshVerifyView() {
        if (emailVerify) {
            otherVerifyIcon.setImageResource(if (ThemeConfig.isWhiteTheme) Drawable2.login_code_login_b else Drawable2.login_code_login_w)
            otherVerifyName.setText(LoginStringIds.login_phone_verify_name)
            phoneVerifyViewHelper.switchMode(true)
            titleBar.setTitle(getString(LoginStringIds.login_email_verify_name))
            if (SkyProcessor.isSkyReady()) {
                val account = SkyProcessor.InstanceHolder.instance.authData?.email
                if (!TextUtils.isEmpty(account)) {
                    // TextUtils.isEmpty returns true for null, so the account cannot be null at
                    // this point.
                    phoneVerifyViewHelper.setEmailAccount(account!!)
                }
            }
        } else {
            otherVerifyIcon.setImageResource(if (ThemeConfig.isWhiteTheme) Drawable2.login_email_click_b else Drawable2.login_email_click_w)
            otherVerifyName.setText(LoginStringIds.login_email_verify_name)
            phoneVerifyViewHelper.switchMode(false)
            titleBar.setTitle(getString(LoginStringIds.login_phone_verify_name))
            if (SkyProcessor.isSkyReady()) {
                val account = SkyProcessor.InstanceHolder.instance.authData?.mobile
                if (!TextUtils.isEmpty(account)) {
                    phoneVerifyViewHelper.setPhoneAccount(account!!)
                }
            } else {
                // Saved input is restored only in phone mode when SkyProcessor is not ready; email
                // mode has no such fallback.
                phoneVerifyViewHelper.restoreSavedInput()
            }
        }

        // When this config is on, the app logo is set on the title bar's left side on every
        // refresh.
        if (LoginManager.commonConfig.isShowLogoWithBackBtn) {
            titleBar.showLeftImg(
                LoginManager.commonConfig.appLogoIconId,
                null
            )
        }
    }
}
