/*
 * Wires the account and password fields of a login form. Depending on the account login config, it
 * uses a plain-account field or a phone-account block. It caches the account text in LiteCache as
 * it is typed and sets up the clear buttons, masked password, forgot-password link and theme
 * styling. getAccount and getPassword let callers read the current text. Each helper listener
 * receives this holder, so it reaches the same views.
 */
package app.login.ui

import android.os.Build
import android.text.Editable
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.login.LoginHost
import app.store.LiteCache
import android.text.method.PasswordTransformationMethod
import com.selmetix.login.constant.model.ThemeConfig
import login.core.Language
import login.res.Id
import login.res.LoginManager

class LoginInputHolder(
    @JvmField val host: LoginHost,
    val fragment: Fragment,
    val rootView: ViewGroup,
) {
    var forgetButton: TextView = rootView.findViewById(Id.login_pwd_forget)

    @JvmField val pwdInput: EditText = rootView.findViewById(Id.login_pwd_pwd)
    @JvmField val pwdDeleteView: View = rootView.findViewById(Id.login_pwd_pwd_delete)
    @JvmField val showPwdIcon: ImageView = rootView.findViewById(Id.login_pwd_show_icon)
    /**
     * Assigned in init from whichever account layout the config selects.
     */
    @JvmField var accountInput: EditText
    @JvmField val accountDeleteView: View = rootView.findViewById(Id.login_pwd_account_delete)

    init {
        forgetButton.setOnClickListener(ForgotPasswordClickListener(this))
        // Plain style shows login_pwd_account with a hint chosen by language code. Phone style
        // shows the phone block, takes its edit field and attaches a CountryCodePicker to that
        // block.
        if (!LoginManager.loginSupportConfig.accountLoginConfig.isPhoneAccountStyle) {
            accountInput = rootView.findViewById(Id.login_pwd_account)
            accountInput.visibility = View.VISIBLE
            accountInput.hint =
                if ("cn" == Language.code) LoginManager.loginSupportConfig.accountLoginConfig.loginAccountHintTxtCn else LoginManager.loginSupportConfig.accountLoginConfig.loginAccountHintTxtEn
        } else {
            val phoneAccount: View = rootView.findViewById(Id.login_phone_account)
            phoneAccount.visibility = View.VISIBLE
            accountInput = phoneAccount.findViewById(Id.login_phone_account_edit)
            CountryCodePicker(host, fragment, phoneAccount)
        }
        // The watcher is built with 50 and the account field. onTextChanged calls super first, so
        // the base behaviour still runs before caching, while afterTextChanged replaces it without
        // calling super.
        accountInput.addTextChangedListener(object :
            MaxLengthTextWatcher(50, accountInput) {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                super.onTextChanged(s, start, before, count)
                // Saves the text under phone_number or login_account according to the active
                // style, so the cache holds the latest text typed for that style.
                if (LoginManager.loginSupportConfig.accountLoginConfig.isPhoneAccountStyle) {
                    LiteCache.putString("phone_number", s.toString())
                } else {
                    LiteCache.putString("login_account", s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (pwdInput.text.isNullOrEmpty() && accountInput.text.isNullOrEmpty()) {
                    pwdInput.setText("")
                }
            }
        })
        accountInput.setOnTouchListener(HintHideTouchListener(this))
        accountDeleteView.setOnClickListener(ClearPhoneAndCodeListener(this))
        // This callback aborts any text-selection action mode on the password field, so no
        // selection menu opens there; it is set only on API 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            pwdInput.customSelectionActionModeCallback = EmptyActionModeCallback()
        }
        pwdInput.setOnTouchListener(PwdDeleteShowTouchListener(this))
        pwdDeleteView.setOnClickListener(ClearAccountListener(this))
        pwdInput.transformationMethod = PasswordTransformationMethod()
        pwdInput.isLongClickable = false
        // false matches the masked state set by PasswordTransformationMethod above; the visibility
        // listener reads this tag.
        showPwdIcon.tag = false
        showPwdIcon.setOnClickListener(PasswordVisibilityListener(this))

        pwdInput.setTextColor(ThemeConfig.normalTxtColor)
        pwdInput.setHintTextColor(ThemeConfig.hintTxtColor)
        accountInput.setTextColor(ThemeConfig.normalTxtColor)
        accountInput.setHintTextColor(ThemeConfig.hintTxtColor)
        pwdInput.textSize = 16f
        accountInput.textSize = 16f
        forgetButton.textSize = 11f
    }

    /**
     * Every method declines. Returning false from onCreateActionMode aborts the action mode before
     * its menu is shown.
     */
    class EmptyActionModeCallback : ActionMode.Callback {

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }
    }

    /**
     * Returns an empty string rather than null when the field has no text.
     */
    fun getAccount(): String {
        return accountInput.text?.toString() ?: ""
    }

    fun getPassword(): String {
        return pwdInput.text?.toString() ?: ""
    }
}
