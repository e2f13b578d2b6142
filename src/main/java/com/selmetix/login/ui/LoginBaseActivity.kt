/*
 * Hosts the login flow's fragments in login_frag_container and passes activity results, new
 * intents and outgoing activity starts to the ActivityLifecycle singleton before the default
 * handling runs. onCreate fills mLoginProxy from the overridable getLoginProxy and attaches it,
 * and every other override reads the proxy's hostActivity, so onCreate must run first. Back
 * presses either finish with RESULT_CANCELED or pop the fragment back stack, depending on the
 * stack depth and the current fragment's login type.
 */
package com.selmetix.login.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import app.log2.CollectionUtils2
import app.common.CommonUtils
import app.feature.FeatureChecker
import com.selmetix.init.component.ActivityLifecycle
import login.res.LoginManager
import com.selmetix.login.R
import com.selmetix.login.constant.model.ThemeConfig
import app.login.fragment.BaseLoginFragment

public open class LoginBaseActivity : AppCompatActivity(), FeatureChecker {


    lateinit var mLoginProxy: BaseLoginProxy

    /** 子类可重写以提供自己的登录代理 */
    open fun getLoginProxy(): BaseLoginProxy = object : BaseLoginProxy() {
        // The default proxy only writes log lines on these callbacks; a subclass overrides
        // getLoginProxy to supply its own.
        override fun onLoginBack() {
            CollectionUtils2.log("hideLoading")

        }

        override fun onLoginFinish() {

            CollectionUtils2.log("showLoading")
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val proxy = mLoginProxy
        val activityLifecycle = ActivityLifecycle.getInstance()
        // A true return means the lifecycle handler consumed the result, so the default dispatch
        // to fragments is skipped.
        if (activityLifecycle.handleActivityResult(proxy.hostActivity, requestCode, resultCode, data)) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        val activity = mLoginProxy.hostActivity
        val enterCount = activity.supportFragmentManager.backStackEntryCount
        // 第一个Fragment，不支持回退，直接关闭页面
        var pass = true
        // With exactly one back stack entry, pass stays true and the page closes. Otherwise,
        // including an empty stack, it closes only if the current fragment is a BaseLoginFragment
        // whose type the support config lists, and pops the stack in every other case.
        if (enterCount != 1) {
            val cur = activity.supportFragmentManager.findFragmentById(R.id.login_frag_container)
            val supportPureBackPress = if (cur is BaseLoginFragment) {
                val type = cur.getFragmentType()
                val config = LoginManager.loginSupportConfig
                config.hasLoginType(type)
            } else false
            pass = supportPureBackPress
        }
        if (pass) {
            if (!activity.isFinishing) {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mLoginProxy = getLoginProxy()
        // The theme overlay and bar colours are set before super.onCreate so they are in effect
        // when the window and views are created.
        theme.applyStyle( ThemeConfig.themeResId, true)

        CommonUtils.setStatusBarColor(this, ThemeConfig.bgColor)
        CommonUtils.setStatusBarLightMode(this, ThemeConfig.isWhiteTheme)
        CollectionUtils2.setNavigationBarLightMode(this, ThemeConfig.isWhiteTheme)
        super.onCreate(savedInstanceState)
        mLoginProxy.attach(this)

    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        var handle = false
        val proxy = mLoginProxy
        when (keyCode) {
            // The back key is always reported as handled, so super.onKeyDown never sees it; if the
            // container holds a fragment that is not a BaseLoginFragment, nothing else happens.
            KeyEvent.KEYCODE_BACK -> {
                val activity = proxy.hostActivity
                val frag = activity.supportFragmentManager.findFragmentById(R.id.login_frag_container)
                if (frag == null) {
                    activity.onBackPressed()
                } else {
                    if (frag is BaseLoginFragment) {
                        activity.onBackPressed()
                    }
                }
                handle = true
            }
            else -> {

            }
        }
        return handle || super.onKeyDown(keyCode, event)
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val proxy = mLoginProxy
        val activityLifecycle = ActivityLifecycle.getInstance()
        activityLifecycle.handleActivityIntent(proxy.hostActivity, intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        val proxy = mLoginProxy
        val activityLifecycle = ActivityLifecycle.getInstance()
        // A true return means the handler took over the launch, and the intent is not started
        // here.
        if (activityLifecycle.handleServiceIntent(proxy.hostActivity, intent, requestCode, options)) {
            return
        }
        super.startActivityForResult(intent, requestCode, options)
    }

    override fun isEnabled(): Boolean {
        return true
    }


}
