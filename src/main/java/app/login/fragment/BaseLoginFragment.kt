/*
 * Base for login pages. onViewCreated keeps the root view and fetches the activity-scoped
 * LoginViewModel, so all pages share one instance. It then takes the LoginHost from the view
 * model's loginHelper, attaches a keyboard listener, applies centring padding and finally calls
 * initViews. Subclasses can therefore use mLoginViewModel, loginHost and rootView inside
 * initViews. Keyboard events reach the overridable onKeyboardClosed and onKeyboardHeightChanged
 * hooks.
 */
package app.login.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.login.LoginHost
import app.login.viewmodel.LoginViewModel
import app.login.widget.KeyboardVisibilityHelper
import app.login.widget.LoginLog
import com.selmetix.init.component.FragmentLifecycle
import com.selmetix.login.constant.model.ThemeConfig
import login.res.Color2

/**
 * 登录流程中各页面的基类
 */
abstract class BaseLoginFragment : Fragment() {

    lateinit var loginHost: LoginHost
    var rootView: View? = null

    lateinit var mLoginViewModel: LoginViewModel
    /** The activity's login view model, for the page's listeners. */
    fun getLoginViewModel() = mLoginViewModel
    var keyboardHelper: KeyboardVisibilityHelper? = null
    open fun onKeyboardClosed() {}
    open fun onKeyboardHeightChanged(height: Int) {}

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        LoginLog.logWithTag(
            "Fragment",
            "name=" + javaClass.simpleName
        )
        // Without an activity the method returns before initViews, leaving mLoginViewModel
        // uninitialised, so any later access to it throws.
        activity?.run {
            mLoginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        } ?: run {
            LoginLog.logWithTag("Fragment", "activity 为空")
            return
        }
        // If loginHelper is null, loginHost stays unset and reading it throws
        // UninitializedPropertyAccessException.
        mLoginViewModel.loginHelper?.let { loginHost = it }
        keyboardHelper = KeyboardVisibilityHelper(activity).also {
            if (!it.listeners.contains(keyboardListener)) {
                it.listeners.add(keyboardListener)
            }
        }
        // Called directly so the centring padding is applied on first display, not only after a
        // configuration change.
        onConfigurationChanged(resources.configuration)
        initViews(view)
    }

    @CallSuper
    abstract fun initViews(view: View)

    abstract fun getFragmentType(): Int

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // FragmentLifecycle gets the result first; when it reports that it handled the result, the
        // default handling is skipped.
        if (FragmentLifecycle.INSTANCE.handleFragmentResult(
                fragmentManager,
                this,
                requestCode,
                resultCode,
                data
            )
        ) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun applyBackground() {
        val bgTheme = ThemeConfig.theme.bgColorResId
        // A zero theme resource id means no background colour is set here.
        if (bgTheme != 0) {
            rootView?.let {
                ThemeConfig.setBackgroundColor(
                    it,
                    ThemeConfig.theme.bgColorResId,
                    Color2.login_color_f8
                )
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LoginLog.log(
            "onConfigurationChanged newConfig.screenWidthDp="
                    + newConfig.screenWidthDp + " newConfig.screenHeightDp=" + newConfig.screenHeightDp
                    + "rootParentView.width" + rootView?.width
        )
        rootView?.also {
            // Posted so the runnable runs after the pending layout pass, when the root view has a
            // measured width.
            it.post(ViewCenterPaddingRunnable(it))
        }
    }

    private val keyboardListener = object : KeyboardVisibilityHelper.KeyboardVisibilityListener {
        override fun onKeyboardHidden() {
            onKeyboardClosed()
        }

        override fun onKeyboardShown(height: Int) {
            onKeyboardHeightChanged(height)
        }
    }

    companion object {
        const val DEFAULT_FRAGMENT_TYPE = 0
    }
}
