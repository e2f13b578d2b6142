/*
 * Hooks the host app implements for the login module: deciding whether to intercept a login,
 * handling login with an AgreementMeta, starting login for a user type, and receiving auth and
 * final results together with a LoginBreakCallback the host can use to resume or abort. It also
 * covers adding the login view to a parent layout, showing messages and opening the bind, register
 * or other pages with a Bundle. No method has a default body, so an implementer must supply every
 * one.
 */
package app.login.callback

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.agreement.dialog.AgreementMeta
import app.login.LoginParams
import com.selmetix.sky.api.data.AuthData

/**
 * 登录模块交给宿主处理的回调.
 */
interface LoginCallback {

    /**
     * check login logic.
     *
     * @return true if interception=true, else false.
     */
    fun shouldIntercept(loginParams: LoginParams): Boolean


    fun handleLogin(
        activity: Context,
        meta: AgreementMeta,
        authProcess: Boolean,
        bundle: Bundle?
    ): Boolean

    /**
     * 开始登录逻辑
     */
    fun startLogin(activity: Context, meta: Boolean, currentUserType: Int, loginParams: LoginParams?)

    /**
     * 授权登录回调.
     */
    fun onAuthLogin(
        callback: LoginBreakCallback?,
        errorCode: Int,
        data: AuthData?,
        params: LoginParams
    )

    /**
     * 登录结果回调.
     */
    fun onLoginResult(callback: LoginBreakCallback?, errorCode: Int, loginParams: LoginParams)

    /**
     * Add login page to parent.
     */
    fun addLoginView(currentUserType: Int, parent: LinearLayout)

    fun showMessage(message: String)

    fun openBindPage(activity: Context, loginParams: Bundle?)

    fun openPage(activity: FragmentActivity, loginParams: Bundle?)

    fun openRegisterPage(activity: Context, loginParams: Bundle?)

    fun loginWithOtherInfo(userId: String, params: HashMap<String, String>)
}
