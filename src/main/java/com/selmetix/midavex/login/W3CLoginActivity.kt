/*
 * A login screen that gives the base login flow its own proxy, whose callbacks show and hide a
 * loading dialog. Unless an encrypted pref flag allows it, the window is marked FLAG_SECURE, which
 * blocks screenshots. onCreate attaches observers to the view model's SMS, login, pending and
 * reset-password results. Every loading show or hide is posted to the UI thread through runnables
 * that hold this activity.
 */
package com.selmetix.midavex.login

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import app.calendar.EncryptedPrefs
import app.common.CommonUtils
import app.log.LogFacade
import app.login.viewmodel.LoginViewModel
import app.login.viewmodel.ResetPwdViewModelFactory
import app.login2.DismissLoadingRunnable
import app.login2.LoadingDialogRunnable
import app.login2.LoginErrorObserver
import app.login2.LoginEventLogObserver
import app.login2.LoginLogObserver
import app.login2.LoginStateLogObserver
import app.login2.R
import app.paging.LoadingView
import com.blankj.utilcode.util.LanguageUtils
import com.selmetix.lib.pui.dialog.SimpleRedLoadingDialog
import com.selmetix.login.ui.BaseLoginProxy
import com.selmetix.login.ui.LoginBaseActivity

/**
 *  w3c OS登录
 */
class W3CLoginActivity : LoginBaseActivity(), LoadingView {

    companion object {
        const val ZERO_FLAG = 0x00
    }

    /**
     * Built by ResetPwdViewModelFactory and scoped to this activity.
     */
    val loginViewModel by viewModels<LoginViewModel> { ResetPwdViewModelFactory() }
    /**
     * Created on the first getLoadingDialog call, not when the activity is constructed.
     */
    private val loadingDialog = lazy { SimpleRedLoadingDialog(this, " ") }
    /**
     * The same proxy instance is returned on every getLoginProxy call.
     */
    private val loginProxy = lazy { W3CLoginProxy() }
    override fun getLoginProxy(): BaseLoginProxy {
        return loginProxy.value
    }
    /**
     * When an app language is applied, the base context is wrapped with that locale before
     * resources load; otherwise the given context is used as it is.
     */
    override fun attachBaseContext(newBase: Context?) {
        val locale = LanguageUtils.getAppliedLanguage()
        if (locale == null) {
            super.attachBaseContext(newBase)
        } else {
            super.attachBaseContext(CommonUtils.wrap(newBase, locale))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = EncryptedPrefs.InstanceHolder.instance
        // The pref defaults to false, so the window stays secure unless the flag is stored as
        // true.
        if (!prefs.prefs.getBoolean(prefs.encrypt("w3c_close_window_secure"), false)) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        LogFacade.warnWithTag("W3CLoginActivity", "start login")
        loginViewModel.smsSendResult.observe(this, LoginEventLogObserver.instance)
        loginViewModel.loginResult.observe(this, LoginErrorObserver.instance)
        loginViewModel.pendingResult.observe(this, LoginStateLogObserver.instance)
        loginViewModel.resetPwdResult.observe(this, LoginLogObserver.instance)
    }

    override fun showLoading2() {
        // Routed through showLoadingMessage, so the dialog shown here is not cancellable.
        showLoadingMessage(getString(R.string.midavex_lib_ui_dialog_loading))
    }

    override fun dismissLoading2() {
        // Posted with runOnUiThread, so proxy callbacks can call this from any thread.
        runOnUiThread(DismissLoadingRunnable(this))
    }

    override fun showLoadingCancellable(cancellable: Boolean) {
        runOnUiThread(LoadingDialogRunnable(this, cancellable))
    }

    fun getLoadingDialog() : SimpleRedLoadingDialog {
        return loadingDialog.value
    }

    override fun showLoadingMessage(message: String?) {
        runOnUiThread(LoadingDialogRunnable(this, false))
    }

    override fun showLoadingMessageCancellable(message: String?, cancellable: Boolean) {
        runOnUiThread(LoadingDialogRunnable(this, cancellable))
    }

    /**
     * Declared inner so its callbacks can reach the activity's loading methods.
     */
    inner class W3CLoginProxy : BaseLoginProxy() {
        override fun onLoginFinish() {
            dismissLoading2()
        }

        /**
         * The host's showLoading shows the loading dialog here.
         */
        override fun onLoginBack() {
            showLoading2()
        }
    }

    override fun onResume() {
        super.onResume()
        LogFacade.warnWithTag("W3CLoginActivity", "Context -> ${W3CLoginActivity::class.java.superclass}")
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard each time the screen leaves the foreground.
        CommonUtils.hideKeyboard(this)
    }
}
