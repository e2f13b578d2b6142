/*
 * Runs the verification-code login section inside topView. It binds and themes the account, code
 * and send-button views and attaches listener objects that hold this view. Building it also adds a
 * web view behind the fragment's content and resumes any saved send-code countdown. switchMode
 * swaps between email and phone input, and isValidSendTarget, inputAccount and verifyCode give
 * callers the checked account and code. restoreSavedInput and the two set*Account methods fill the
 * fields from LiteCache or from a given account.
 */
package app.login.ui

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.account.verify.VerifyState
import app.log2.CollectionUtils2
import app.common.CommonUtils
import app.login.LoginHost
import app.login.widget.CountDownCancelObserver
import app.login.widget.SmsCountDownTimer
import app.store.LiteCache
import app.store.PreferenceHelper
import app.store.TaskExecutor
import app.verify.webview.UrlLoadPoster
import app.verify.webview.WebViewHelper
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.login.ui.verify.PrepareVerifyPageObserver
import com.selmetix.login.ui.verify.WebViewJavascriptInterface
import com.selmetix.login.ui.widget.AgreementItemHelper
import login.res.LoginManager
import login.res.Color2
import login.res.Id
import java.lang.ref.WeakReference
import java.util.regex.Pattern

/**
 * isEmailMode decides which field inputAccount reads and which rule isValidSendTarget applies;
 * switchMode changes it.
 */
class VerifyCodeView(@JvmField val loginHostFragment: LoginHost, @JvmField val verifyId: Int, @JvmField val fragment: Fragment, val topView: ViewGroup, @JvmField var isEmailMode: Boolean, @JvmField val agreementCheckHelper: AgreementItemHelper?) {
    @JvmField var verifyTask: VerifyState? = null
    @JvmField val verifyCodeTxt: EditText = topView.findViewById(Id.login_phone_verifycode)
    @JvmField val countryCodeHelper = CountryCodePicker(loginHostFragment, fragment, topView)
    val phoneInputView: View = topView.findViewById(Id.login_view_phone_input)
    @JvmField val phoneTxt: EditText = topView.findViewById(Id.login_phone_account_edit)
    @JvmField val emailTxt: EditText = topView.findViewById(Id.login_verify_email)
    @JvmField val sendCodeBtn: TextView = topView.findViewById(Id.login_phone_send_verifycode)
    @JvmField val accountDeleteBtn = topView.findViewById<View>(Id.login_pwd_account_delete)

    init {
        // The observer is bound to viewLifecycleOwner, so smsSendResult updates stop when the
        // fragment's view is destroyed.
        sendCodeBtn.setOnClickListener(SendCodeClickListener(this))
        loginHostFragment.getViewModel().smsSendResult.observe(fragment.viewLifecycleOwner, SendCodeObserver(this))
        emailTxt.setTextColor(ThemeConfig.normalTxtColor)
        emailTxt.setHintTextColor(ThemeConfig.hintTxtColor)
        verifyCodeTxt.setTextColor(ThemeConfig.normalTxtColor)
        verifyCodeTxt.setHintTextColor(ThemeConfig.hintTxtColor)
        phoneTxt.setTextColor(ThemeConfig.normalTxtColor)
        phoneTxt.setHintTextColor(ThemeConfig.hintTxtColor)
        sendCodeBtn.setTextColor(ThemeConfig.getResColor(ThemeConfig.theme.highlightColorId, Color2.login_color_00aec7))
        emailTxt.setTextSize(15f)
        verifyCodeTxt.setTextSize(16f)
        phoneTxt.setTextSize(16f)
        sendCodeBtn.setTextSize(16f)
        phoneTxt.setOnTouchListener(AccountDeleteShowTouchListener(this))
        emailTxt.setOnTouchListener(AccountDeleteShowTouchListener(this))
        accountDeleteBtn.setOnClickListener(ClearAllInputsListener(this))
        verifyCodeTxt.setOnTouchListener(AccountDeleteHideTouchListener(this))
        // verify web view, covered by a themed placeholder, at the back of the fragment view
        val pageLifecycle: Lifecycle? = fragment.lifecycle
        // The cast requires fragment.view to be a non-null ViewGroup, so this constructor must run
        // after the fragment's view exists, or it throws.
        val parentView = fragment.view as ViewGroup
        if (pageLifecycle != null) {
            val webView = WebViewHelper.createWebView(parentView.context)
            val placeholder = View(parentView.context)
            placeholder.layoutParams = ViewGroup.LayoutParams(SizeUtils.dp2px(285f), SizeUtils.dp2px(230f))
            ThemeConfig.setBackgroundColor(placeholder, ThemeConfig.theme.bgColorResId, Color2.login_color_f8)
            // Both views are inserted at index 0, so the web view, added second, sits behind the
            // placeholder, and both sit behind the existing children.
            parentView.addView(placeholder, 0)
            parentView.addView(webView, 0)
            // The reference is weak, so this cache does not keep the web view alive by itself.
            WebViewHelper.cachedWebView = WeakReference(webView)
            val javascriptInterface = WebViewJavascriptInterface(null)
            webView.tag = javascriptInterface
            webView.addJavascriptInterface(javascriptInterface, "wdobject")
            TaskExecutor.post(UrlLoadPoster(webView))
            pageLifecycle.addObserver(PrepareVerifyPageObserver(pageLifecycle))
        }
        val countDownBuilder = SmsCountDownTimer.Builder(sendCodeBtn)
        // fails early if the verify config is not set
        LoginManager.loginConfig
        countDownBuilder.tickColor = ThemeConfig.theme.highlightColorId
        LoginManager.loginConfig
        countDownBuilder.finishColor = ThemeConfig.theme.normalTxtColorResId
        // The key includes verifyId, so each verify screen keeps its own last-send time; it reads
        // 0 when none was saved.
        val lastTime = PreferenceHelper.getInstance().getLong("CountDownLastTime_$verifyId", 0L)
        // The remaining time is the full duration minus the time since the last send; for example,
        // with millisInFuture 60000 and a send 20000 ms ago, leftTime is 40000.
        val leftTime = countDownBuilder.millisInFuture - (System.currentTimeMillis() - lastTime)
        // The countdown resumes only if the last send falls inside the full window and more than 5
        // s remain. With no saved time (0), leftTime is far below zero and no timer starts.
        if (leftTime < countDownBuilder.millisInFuture && leftTime > 5000L) {
            countDownBuilder.millisInFuture = leftTime
            val timer = SmsCountDownTimer(countDownBuilder)
            timer.start()
            val lifecycle = fragment.lifecycle
            lifecycle.addObserver(CountDownCancelObserver(timer))
        }
    }

    /**
     * The unused input is hidden with INVISIBLE rather than GONE, so it keeps its layout space,
     * and any typed code is also cleared.
     */
    fun switchMode(emailMode: Boolean) {
        isEmailMode = emailMode
        verifyTask = null
        if (emailMode) {
            phoneInputView.visibility = View.INVISIBLE
            emailTxt.visibility = View.VISIBLE
        } else {
            phoneInputView.visibility = View.VISIBLE
            emailTxt.visibility = View.INVISIBLE
        }
        verifyCodeTxt.setText("")
    }

    /**
     * Removing the stored time for this verifyId means the next construction starts no countdown.
     */
    fun clearCountDown() {
        val preferences = PreferenceHelper.getInstance()
        val key = "CountDownLastTime_$verifyId"
        preferences.editor.remove(key)
        preferences.editor.commit()
    }

    /**
     * Both the ASCII and the full-width at sign count, and no other format is checked, so "a@"
     * passes.
     */
    fun isEmailAddress(account: String): Boolean {
        return account.contains("@") || account.contains("＠")
    }

    val inputAccount: String
        get() = (if (isEmailMode) emailTxt.text.trim() else phoneTxt.text.trim()).toString()

    val verifyCode: String
        get() = verifyCodeTxt.text.trim().toString()

    fun isChinaMainland(): Boolean {
        return "0086" == loginHostFragment.getViewModel().countryCode.value || "0086" == loginHostFragment.getViewModel().countryCode.value || "086" == loginHostFragment.getViewModel().countryCode.value || "86" == loginHostFragment.getViewModel().countryCode.value
    }

    /**
     * Email mode needs only an at sign. In phone mode with a mainland code and the picker shown,
     * the account must be 1 followed by ten digits (12345678901 passes, 1234567890 fails).
     * Otherwise the account passes if it is longer than 5 characters.
     */
    fun isValidSendTarget(account: String): Boolean {
        if (isEmailMode) {
            return isEmailAddress(account)
        }
        // When countryCodeView is hidden, as setPhoneAccount does, even a mainland code falls back
        // to the length-only rule.
        return if (isChinaMainland() && countryCodeHelper.countryCodeView.visibility != View.GONE) {
            val p = Pattern.compile("^1\\d{10}$")
            p.matcher(account).matches()
        } else {
            account.length > 5
        }
    }

    /**
     * isEmailMode must be set before this runs, because only the current mode's field is filled
     * and given a watcher. Each call adds one more watcher.
     */
    fun restoreSavedInput() {
        if (isEmailMode) {
            val savedEmail = LiteCache.getString("email_number")
            if (!savedEmail.isNullOrEmpty()) {
                // The text is set before the watcher is attached, so restoring the value does not
                // write it back to LiteCache.
                emailTxt.setText(savedEmail)
            }
            emailTxt.addTextChangedListener(EmailTextWatcher(emailTxt))
            if (StringUtils.isEmpty(emailTxt.text)) {
                CommonUtils.showKeyboard(emailTxt)
            }
        } else {
            val email = "phone_number"
            val savedPhone = LiteCache.getString(email)
            if (!savedPhone.isNullOrEmpty()) {
                phoneTxt.setText(savedPhone)
            }
            phoneTxt.addTextChangedListener(PhoneTextWatcher(phoneTxt))
            // An empty field gets the keyboard, while a restored phone longer than 10 characters
            // moves focus on to the code field.
            if (StringUtils.isEmpty(phoneTxt.text)) {
                CommonUtils.showKeyboard(phoneTxt)
            } else {
                val length = phoneTxt.text.length
                val maxLength = 10
                if (length > maxLength) {
                    verifyCodeTxt.requestFocus()
                }
            }
        }
    }

    fun isVerifyCodeValid(code: String): Boolean {
        return true
    }

    /**
     * Accounts containing "--@" or its full-width form stay editable and untouched; any other
     * account is shown locked in the hint colour.
     */
    fun setEmailAccount(account: String) {
        // only accounts without the "--" marker are filled in and locked
        if (!account.contains("--@") && !account.contains("--＠")) {
            emailTxt.setText(account)
            emailTxt.isEnabled = false
            emailTxt.setTextColor(ThemeConfig.hintTxtColor)
        }
    }

    /**
     * A locked phone also hides the country code picker, which makes isValidSendTarget use the
     * length check.
     */
    fun setPhoneAccount(account: String) {
        // only accounts without the "--" marker are filled in and locked
        if (!account.contains("--")) {
            countryCodeHelper.countryCodeArrow.visibility = View.GONE
            countryCodeHelper.countryCodeView.visibility = View.GONE
            phoneTxt.setText(account)
            phoneTxt.isEnabled = false
            phoneTxt.setTextColor(ThemeConfig.hintTxtColor)
        }
    }
}
