/*
 * Screen where the user types a new password twice and submits it. initViews must run first: it
 * fills the lateinit fields, copies the fragment arguments into loginParams, wires the submit and
 * back controls, and observes the view model's account-check and reset-password results. The
 * listeners and observers all receive the fragment itself and work through its public fields.
 */
package app.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.login.LoginParams
import app.login.ui.CountdownButton
import android.text.method.PasswordTransformationMethod
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.login.ui.widget.TitleBar
import login.res.Id
import login.res.Layout2

/*修改密码*/
class ResetPasswordFragment : BaseLoginFragment() {
    lateinit var passwordTxt1: EditText
    lateinit var passwordTxt2: EditText
    lateinit var loginActionBtn: TextView
    lateinit var titleBar: TitleBar
    @JvmField var loginParams: LoginParams? = null

    override fun getFragmentType(): Int = 104

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(Layout2.login_fragment_reset_pwd_step2, container, false)



    override fun initViews(rootView: View) {
        applyBackground()
        // A fresh LoginParams is built on each call, and the arguments are copied into its bundle
        // only when they exist.
        loginParams = LoginParams().apply {
            arguments?.let { bundle.putAll(it) }
        }

        loginActionBtn = rootView.findViewById(Id.login_action)
        // The button is wrapped in a CountdownButton given a PasswordSubmitListener for this
        // fragment, and the wrapper is not stored.
        CountdownButton(loginActionBtn, null, "", PasswordSubmitListener(this))

        passwordTxt1 = rootView.findViewById(Id.login_reset_pwd_new1)
        passwordTxt2 = rootView.findViewById(Id.login_reset_pwd_new2)


        // Both fields mask their input and ignore long press, which blocks the copy and paste
        // menu.
        passwordTxt1.transformationMethod = PasswordTransformationMethod()//设置输入框显示为密码形式
        passwordTxt1.isLongClickable = false //禁用长按功能
        passwordTxt2.transformationMethod = PasswordTransformationMethod()//设置输入框显示为密码形式
        passwordTxt2.isLongClickable = false //禁用长按功能

        titleBar = rootView.findViewById(Id.titleBar)
        titleBar.setIconBackOnclickListener(OwnerBackClickListener(this))

        // Observers are tied to the view's lifecycle rather than the fragment's.
        mLoginViewModel.accountCheckResult.observe(this.viewLifecycleOwner, NewPasswordCheckObserver(this))
        mLoginViewModel.resetPwdResult.observe(this.viewLifecycleOwner, ResetPwdResultObserver(this))
        passwordTxt1.setTextColor(ThemeConfig.normalTxtColor)
        passwordTxt1.setHintTextColor(ThemeConfig.hintTxtColor)
        passwordTxt2.setTextColor(ThemeConfig.normalTxtColor)
        passwordTxt2.setHintTextColor(ThemeConfig.hintTxtColor)
        // Both inputs and the tips text use 15sp, and the button uses 18sp.
        val size = 15f
        passwordTxt1.setTextSize(size)
        passwordTxt2.setTextSize(size)
        loginActionBtn.setTextSize(18f)
        rootView?.findViewById<TextView>(Id.login_rest_pwd_tips)?.setTextSize(size)
    }

    /**
     * 对用户输入的密码做md5+base64加密
     */
    fun encryptPassword(password: String): String {
        // Takes the MD5 helper's digest of the password, Base64-encodes it and builds a String
        // from the result.
        return String(com.selmetix.sky.utils.Base64.encode(com.selmetix.sky.utils.MD5().getDigest(password)))
    }

    companion object {
        const val defaultCode = 0
    }
}
