/*
 * Verification page that lets the user verify by email or by phone and toggle between the two.
 * initViews binds the views, wires the login, toggle and back listeners, and observes the view
 * model's captcha and pending results for the view's lifetime. updateVerifyView then renders the
 * mode chosen by showPhoneVerify and prefills the account from the current session or from the
 * initial value.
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

class VerifyFragment : BaseLoginFragment() {
    /**
     * Selects the mode that updateVerifyView renders, and is also passed to VerifyCodeView when
     * the views are created.
     */
    @JvmField var showPhoneVerify = false
    @JvmField var pageStyle = DEFAULT_FLAG

    lateinit var titleBar: TitleBar
    lateinit var otherVerifyRootView: View
    lateinit var otherVerifyIcon: ImageView
    lateinit var otherVerifyName: TextView
    lateinit var phoneVerifyViewHelper: VerifyCodeView
    lateinit var loginButtonHelper: CountdownButton// 登录按钮

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(Layout2.login_fragment_check_device, container, false)
    }

    override fun initViews(rootView: View) {
        applyBackground()
        val loginButton = rootView.findViewById<TextView>(Id.login_action)
        val listener = VerifyCodeLoginClickListener(this)
        // The login button is wrapped in a CountdownButton with a null second argument and an
        // empty text; its clicks go to VerifyCodeLoginClickListener.
        loginButtonHelper = CountdownButton(loginButton, null, "", listener)
        // The 100 given here is the same value getFragmentType returns.
        phoneVerifyViewHelper =
            VerifyCodeView(loginHost, 100, this, rootView.findViewById<ViewGroup>(Id.login_view_phone_verify), showPhoneVerify, null)
        titleBar = rootView.findViewById(Id.titleBar)
        otherVerifyRootView = rootView.findViewById(Id.login_other_verify)
        otherVerifyIcon = rootView.findViewById(Id.login_other_verify_icon)
        otherVerifyName = rootView.findViewById(Id.login_other_verify_name)
        otherVerifyRootView.visibility = View.VISIBLE
        otherVerifyRootView.setOnClickListener(ToggleLoginModeClickListener(this))
        titleBar.setIconBackOnclickListener(FragmentBackClickListener(this))
        // The title bar, icon, name and verify helper must be assigned before this call, since
        // updateVerifyView reads each of them.
        updateVerifyView()
        // Observing with viewLifecycleOwner drops the observers when the view is destroyed, so a
        // re-created view does not stack duplicate observers.
        mLoginViewModel.captchaResult.observe(viewLifecycleOwner, SendSmsCodeObserver(this))
        mLoginViewModel.pendingResult.observe(viewLifecycleOwner, LoginVerifyResultObserver(this))
    }

    fun updateVerifyView() {
        var account: String? = ""
        // When the flag is set, the page verifies by email and the toggle is labelled and iconed
        // for phone; otherwise it is the reverse.
        if (showPhoneVerify) {
            otherVerifyIcon.setImageResource(if (ThemeConfig.isWhiteTheme) Drawable2.login_code_login_b else Drawable2.login_code_login_w)
            otherVerifyName.setText(LoginStringIds.login_phone_verify_name)
            titleBar.setTitle(getString(LoginStringIds.login_email_verify_name))
            phoneVerifyViewHelper.switchMode(true)
            val sky = SkyProcessor.getInstance()
            // The initial mail is only used when the session exists but has no mail
            sky.authData?.let { account = it.email }
            if (account == null) account = sky.initMail
            // With no session, account stays empty, so setEmailAccount is skipped and the field
            // keeps its content.
            if (!TextUtils.isEmpty(account)) phoneVerifyViewHelper.setEmailAccount(account!!)
        } else {
            otherVerifyIcon.setImageResource(if (ThemeConfig.isWhiteTheme) Drawable2.login_email_click_b else Drawable2.login_email_click_w)
            otherVerifyName.setText(LoginStringIds.login_email_verify_name)
            titleBar.setTitle(getString(LoginStringIds.login_phone_verify_name))
            phoneVerifyViewHelper.switchMode(false)
            val sky = SkyProcessor.getInstance()
            // The initial phone is only used when the session exists but has no mobile
            sky.authData?.let { account = it.mobile }
            if (account == null) account = sky.initPhone
            if (!TextUtils.isEmpty(account)) phoneVerifyViewHelper.setPhoneAccount(account!!)
        }
        if (LoginManager.commonConfig.isShowLogoWithBackBtn) {
            titleBar.showLeftImg(LoginManager.commonConfig.appLogoIconId, null)
        }
    }

    override fun getFragmentType() = 100

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
