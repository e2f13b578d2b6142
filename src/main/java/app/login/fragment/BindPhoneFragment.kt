/*
 * Phone-binding login page of type 101. Its view is inflated from login_fragment_binding.
 * initViews runs from the base class after the view model and host are set. It copies the
 * arguments into its own LoginParams, wires the submit button, the code-entry view and the back
 * button, and observes captcha results.
 */
package app.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.login.LoginParams
import app.login.ui.FreezeCountdownButton
import app.login.ui.VerifyCodeView
import com.selmetix.login.ui.widget.TitleBar
import login.res.Id
import login.res.Layout2
import login.res.LoginManager
import login.res.LoginStringIds

class BindPhoneFragment : BaseLoginFragment() {
    lateinit var phoneVerifyViewHelper: VerifyCodeView
    lateinit var param: LoginParams
    lateinit var titleBar: TitleBar

    override fun getFragmentType() = 101

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            Layout2.login_fragment_binding,
            container,
            false
        )
    }

    override fun initViews(view: View) {
        applyBackground()
        rootView?.findViewById<TextView>(Id.safe_verify_tips)?.textSize = 13f
        rootView?.findViewById<TextView>(Id.login_other_verify_name)?.textSize = 12f
        // putAll copies the arguments' entries, so later writes to param.bundle leave the fragment
        // arguments unchanged; with no arguments an empty LoginParams is used.
        param = getArguments()?.run {
            val p = LoginParams()
            p.bundle.putAll(this)
            p
        } ?: LoginParams()
        FreezeCountdownButton(
            loginHost,
            viewLifecycleOwner,
            view.findViewById<TextView>(Id.login_action),
            null,
            "",
            LoginSubmitClickListener(this)
        )
        // Created with the same type 101 that getFragmentType reports.
        phoneVerifyViewHelper = VerifyCodeView(
            loginHost,
            101, this, view.findViewById<ViewGroup>(Id.login_view_phone_verify), false, null
        )
        titleBar = view.findViewById(Id.titleBar)
        titleBar.setIconBackOnclickListener(FragmentCloseClickListener(this))
        phoneVerifyViewHelper.switchMode(false)
        titleBar.setTitle(getString(LoginStringIds.login_bind_title))
        if (LoginManager.commonConfig.isShowLogoWithBackBtn) {
            titleBar.showLeftImg(LoginManager.commonConfig.appLogoIconId, null)
        }
        // Observed with viewLifecycleOwner, so the observer is dropped when this view is destroyed
        // even while the fragment lives on.
        mLoginViewModel.captchaResult.observe(
            viewLifecycleOwner,
            PhoneVerifyStateObserver(this)
        )
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
