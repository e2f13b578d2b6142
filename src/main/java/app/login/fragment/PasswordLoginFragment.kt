/*
 * Builds the account and password login screen and fills it once the layout is inflated. initViews
 * wires the top bar, logo header, agreement helper, login button, input holder and other login
 * options, all sharing loginHost, and lets an optional LoginManager.loginHandler add views to the
 * extra container. It then refills the account field from LiteCache and picks which input gets
 * focus and the keyboard. The type 5 returned by getFragmentType is the same value passed to the
 * top bar, the other options and the handler.
 */
package app.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.log2.CollectionUtils2
import app.common.CommonUtils
import app.login.ui.FreezeCountdownButton
import app.login.ui.LoginInputHolder
import app.store.LiteCache
import com.blankj.utilcode.util.StringUtils
import com.selmetix.login.ui.widget.AgreementItemHelper
import login.res.Id
import login.res.Layout2
import login.res.LoginManager

/**
 * 账号密码登录页面
 */
class PasswordLoginFragment : BaseLoginFragment() {
    /**
     * Assigned in initViews, so reading it before initViews has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountPwdViewHelper: LoginInputHolder
    lateinit var agreementItemHelper: AgreementItemHelper

    override fun getFragmentType(): Int {
        return 5
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(Layout2.login_fragment_password, container, false)
    }

    override fun initViews(rootView: View) {
        applyBackground()

        // 顶部
        app.login.ui.TopBarView(loginHost, 5, rootView.findViewById(Id.login_view_top))
        // logo
        app.login.ui.LoginLogoHeader(rootView.findViewById(Id.login_view_logo))

        val agreementRootView: ViewGroup = rootView.findViewById(Id.login_view_agreement)
        // Must exist before OtherLoginOptions is built below, because that component receives this
        // helper.
        agreementItemHelper = AgreementItemHelper(agreementRootView.context, agreementRootView)

        // 登录按钮
        FreezeCountdownButton(
            host = loginHost,
            viewLifecycleOwner = viewLifecycleOwner,
            actionButton = rootView.findViewById(Id.login_action),
            extraButton = null,
            buttonTxt = LoginManager.loginSupportConfig.getLoginButtonText(),
            onClickListener = AccountLoginClickListener(this)
        )
        accountPwdViewHelper = LoginInputHolder(loginHost, this, rootView.findViewById(Id.login_view_account_pwd))
        // 其他登录方式
        app.login.ui.OtherLoginOptions(loginHost, 5, rootView.findViewById(Id.login_others_parent), agreementItemHelper)

        val extraView: LinearLayout = rootView.findViewById(Id.login_extra_view)
        // With no loginHandler set, the extra container stays exactly as the layout inflated it.
        LoginManager.loginHandler?.addLoginView(5, extraView)

        // 注册入口，布局中必须存在
        val registerView: TextView = rootView.findViewById(Id.login_register)

        // 回填缓存的账号
        var account: String? = null
        // Phone-style config reads the "phone_number" key and any other config reads
        // "login_account"; in both branches an empty cached string becomes null.
        if (LoginManager.loginSupportConfig.accountLoginConfig.isPhoneAccountStyle) {
            account = LiteCache.getString("phone_number")
            if (account.orEmpty().isEmpty()) {
                account = null
            }
        } else {
            account = LiteCache.getString("login_account")
            if (account.orEmpty().isEmpty()) {
                account = null
            }
        }

        // The field is written only when a cached non-empty account exists, so an empty cache
        // leaves the input untouched.
        if (!account.isNullOrEmpty()) {
            accountPwdViewHelper.accountInput.setText(account)
        }

        // 只有一个输入框获取焦点
        if (StringUtils.isEmpty(accountPwdViewHelper.accountInput.text)) {
            // An empty account field takes focus first, so the user starts by typing the account.
            accountPwdViewHelper.accountInput.requestFocus()
            CommonUtils.showKeyboard(accountPwdViewHelper.accountInput)
        } else if (accountPwdViewHelper.accountInput.text.length >= 8) {
            // Focus moves to the password only when the prefilled account has at least 8
            // characters; a 7-character value such as "1234567" leaves focus and keyboard
            // unchanged.
            accountPwdViewHelper.pwdInput.requestFocus()
            CommonUtils.showKeyboard(accountPwdViewHelper.pwdInput)
        }
    }

    /**
     * Keyboard events need no handling on this screen.
     */
    override fun onKeyboardClosed() {
    }

    override fun onKeyboardHeightChanged(height: Int) {
    }
}
