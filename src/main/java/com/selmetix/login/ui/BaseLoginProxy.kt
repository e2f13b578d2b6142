/*
 * Runs a login flow inside a host FragmentActivity. attach sets the base layout, observes the
 * activity lifecycle, gets the LoginViewModel and gives it the LoginHost adapter, registers the
 * one-key SDK when configured, turns intent extras into LoginParams, shows an error dialog,
 * optionally finishes other activities and opens the first page. showFragment maps integer page
 * types to fragments and places them either in an overlay container or in the back-stacked main
 * container. Subclasses react to the host's loading and finish calls through onLoginBack and
 * onLoginFinish. attach must run before any host method, because hostActivity and mLoginViewModel
 * are lateinit.
 */
package com.selmetix.login.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.context.AppContextHolder
import app.launcher.AppLifecycleManager
import login.res.LoginManager
import com.app.login.R
import app.login.LoginBackStackListener
import app.login.LoginHost
import app.login.LoginParams
import app.login.ui.LoginDialogs
import app.login.fragment.BindPhoneFragment
import app.login.fragment.OneKeyLoginFragment
import app.login.fragment.WeChatLoginFragment
import app.login.fragment.PasswordLoginFragment
import app.login.fragment.PhoneVerifyFragment
import app.login.fragment.ResetPasswordFragment
import app.login.fragment.ResetPwdStepOneFragment
import app.login.fragment.VerifyFragment
import app.login.widget.LoginLog
import onekey.login.OneKeyLoginManager
import app.login.viewmodel.LoginViewModel
import app.login.viewmodel.ResetPwdViewModelFactory
import com.geetest.onelogin.OneLoginHelper

abstract class BaseLoginProxy : LifecycleEventObserver {
    lateinit var hostActivity: FragmentActivity
    lateinit var mLoginViewModel: LoginViewModel
    /**
     * Set only for pages placed in login_frag_container; overlay pages (types 2 and 20) leave it
     * unchanged, so it names the last main-container page.
     */
    @JvmField var currentFragment: Fragment? = null
    /**
     * Starts from the configured default page and is overwritten in attach by the "fragmentType"
     * extra.
     */
    var fragmentType = LoginManager.loginSupportConfig.defaultPage

    /**
     * Adapter handed to the view model and to each fragment: showLoading routes to onLoginBack,
     * both hideLoading and finishLoginFlow route to onLoginFinish, and goBack is a back press on
     * the activity.
     */
    val host = object : LoginHost {
        override fun getFragment(): Fragment? {
            return currentFragment
        }

        override fun getViewModel(): LoginViewModel {
            return this@BaseLoginProxy.mLoginViewModel
        }

        override fun getHostActivity(): FragmentActivity {
            return this@BaseLoginProxy.hostActivity
        }

        override fun showLoading() {
            this@BaseLoginProxy.onLoginBack()
        }

        override fun switchFragment(type: Int, removeCurrent: Boolean, param: LoginParams?) {
            this@BaseLoginProxy.showFragment(type, removeCurrent, param)
        }

        override fun hideLoading() {
            this@BaseLoginProxy.onLoginFinish()
        }

        override fun finishLoginFlow() {
            this@BaseLoginProxy.onLoginFinish()
        }

        override fun goBack() {
            hostActivity.onBackPressed()
        }
    }

    fun attach(activity: FragmentActivity) {
        this.hostActivity = activity
        // The layout must be set before any showFragment call, which looks up both login
        // containers in it.
        activity.setContentView(R.layout.login_activity_base)
        activity.lifecycle.addObserver(this)
        // The view model is scoped to the activity, so it survives configuration changes and is
        // shared by its ViewModelStore.
        this.mLoginViewModel =
            ViewModelProvider(hostActivity, ResetPwdViewModelFactory()).get(LoginViewModel::class.java)
        mLoginViewModel.loginHelper = host
        // 判断有没有一键登录的sdk
        if (LoginManager.loginSupportConfig.hasLoginType(2)) {
            val sdkManager = OneKeyLoginManager.getInstance()
            if (sdkManager.isSdkAvailable()) {
                val appId = LoginManager.loginSupportConfig.oneKeyLoginConfig.appId
                // With an empty appId the SDK is not registered and only a log line is written.
                if (TextUtils.isEmpty(appId)) {
                    LoginLog.logWithTag(" YiMeiLogin", "register appId 为空")
                } else {
                    OneLoginHelper.with().register(appId)
                }
            }
        }
        val defaultPage = LoginManager.loginSupportConfig.defaultPage
        val intent = activity.getIntent()
        val extras: Bundle? = intent?.getExtras()
        // All intent extras are copied into the params bundle, which later becomes each fragment's
        // arguments.
        val loginParams = LoginParams().apply {
            extras?.let {
                bundle.putAll(extras)
            }
        }

        // A missing code reads as 0 and falls to the else branch, so no dialog is shown. For
        // example, code 2 with result 100020 gives login_kit and with any other result gives
        // login_session_expired, while code 99 with result 1 gives login_pwd_error_tip.
        val errorCode = loginParams.bundle.getInt("login_error_code")
        val errorStringId = if (errorCode == 2 || errorCode == 3) {
            when (loginParams.getResultCode()) {
                100020 -> {
                    R.string.login_kit
                }

                else -> {
                    R.string.login_session_expired
                }

            }
        } else if (errorCode == 4) {
            R.string.login_kit
        } else if (errorCode == 5) {
            R.string.login_unsafe
        } else if (errorCode == 99) {
            when (loginParams.getResultCode()) {
                100020 -> R.string.login_kit
                100008 -> R.string.login_session_expired
                1, 2 -> R.string.login_pwd_error_tip
                100010 -> R.string.login_account_init_tip
                else -> null
            }
        } else {
            null
        }
        if (errorStringId != null) {
            var tips = ""
            try {
                // If both contexts are null, the !! throws, the catch swallows it, and the dialog
                // is still shown with the initial text.
                tips = (AppContextHolder.resContext ?: AppContextHolder.context)!!
                    .getString(errorStringId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            LoginDialogs.showLoginDialog(hostActivity, tips)
        }

        val clearTaskFlag = loginParams.bundle.getBoolean("ClearTaskFlag", false)
        if (clearTaskFlag) {
            val activityStack = AppLifecycleManager.InstanceHolder.instance.activityStack
            // Every other tracked activity is finished; entries whose reference yields null are
            // skipped.
            for (key in activityStack.keys) {
                val current = activityStack[key]?.get()
                if (current != null && current != hostActivity) {
                    current.finish()
                }
            }
        }

        this.fragmentType = loginParams.bundle.getInt("fragmentType", defaultPage)
        // When the one-key page (type 2) is the start page but the SDK is unavailable,
        // uninitialised or has no valid pre-fetched token, the page type held in maxLoginRetry is
        // placed in the main container first. The call at 237 then still puts the one-key page in
        // the overlay above it.
        if (LoginManager.loginSupportConfig.isSupportCodeLogin && this.fragmentType == 2) {
            val sdkManager = OneKeyLoginManager.getInstance()
            if (!sdkManager.isSdkAvailable() || !OneLoginHelper.with()
                    .isInitSuccess() || !OneLoginHelper.with().isPreGetTokenResultValidate()
            ) {
                LoginLog.log("一键登录为第一启动界面，然后sdk未初始化成功，先唤起备份界面")
                showFragment(
                    LoginManager.loginSupportConfig.maxLoginRetry,
                    param = loginParams
                )
            }
        }

        showFragment(fragmentType, param = loginParams)

        // The listener gets this proxy so it can follow pops of the "login" back stack.
        hostActivity.supportFragmentManager.addOnBackStackChangedListener(
            LoginBackStackListener(
                this
            )
        )
    }

    fun showFragment(type: Int, removeCurrent: Boolean = false, param: LoginParams?) {
        // Unknown types fall back to PasswordLoginFragment.
        var fragment = when (type) {
            1 -> PhoneVerifyFragment()

            5 -> PasswordLoginFragment()
            100 -> VerifyFragment()
            101 -> BindPhoneFragment()
            2 -> OneKeyLoginFragment()
            20 -> WeChatLoginFragment()
            103 -> ResetPwdStepOneFragment()
            104 -> ResetPasswordFragment()
            else -> {
                PasswordLoginFragment()
            }
        }
        fragment.loginHost = host
        // Asking for the same fragment class as the current main page does nothing. Overlay pages
        // never become currentFragment, so a repeated request for type 2 or 20 replaces the
        // overlay again.
        if (fragment.javaClass == currentFragment?.javaClass) {
            return
        }
        fragment.arguments = param?.bundle
        val transaction = hostActivity.supportFragmentManager.beginTransaction()
        // removeCurrent takes out the current main page in the same transaction.
        if (removeCurrent && currentFragment != null) {
            transaction.remove(currentFragment!!)
        }
        // 一键登录界面特殊处理，不参与整个fragment的回退逻辑，仅有一键登录界面这么处理
        if (type == 2 || type == 20) {
            // commitAllowingStateLoss lets the commit go through after the activity has saved its
            // state instead of throwing, at the cost of that change possibly being lost.
            hostActivity.findViewById<View>(R.id.login_frag_container_overlay).visibility = View.VISIBLE
            transaction.replace(R.id.login_frag_container_overlay, fragment)
            transaction.commitAllowingStateLoss()
        } else {
            // Hiding the overlay leaves any overlay fragment attached but invisible.
            hostActivity.findViewById<View>(R.id.login_frag_container_overlay).visibility = View.GONE
            val originfragment = hostActivity.supportFragmentManager.findFragmentByTag(type.toString())
            // Each page is tagged with its type and pushed under the name "login", so each back
            // press pops one page.
            transaction.replace(R.id.login_frag_container, fragment, type.toString())
                .addToBackStack("login")
                .commitAllowingStateLoss()
            currentFragment = fragment
        }
    }


    /**
     * Called when the host's showLoading is invoked.
     */
    abstract fun onLoginBack()

    /**
     * Called for both hideLoading and finishLoginFlow.
     */
    abstract fun onLoginFinish()

    /**
     * Receives the host activity's lifecycle events once attach has registered it; none of the
     * branches performs any action.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {

            Lifecycle.Event.ON_DESTROY -> {

            }

            Lifecycle.Event.ON_PAUSE -> {

            }

            Lifecycle.Event.ON_RESUME -> {

            }

            else -> {

            }

        }
    }
}
