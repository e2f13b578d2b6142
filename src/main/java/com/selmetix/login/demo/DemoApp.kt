/*
 * Configures the login SDK when the application process starts, before any activity is created.
 * Inside a run block on LoginSdk it sets the app info and the "cn" region, installs a two-entry
 * theme map, and registers a jump router and lifecycle callbacks. The nested DemoJumpRouter
 * receives the SDK's navigation and flow callbacks; its login-request and auth-success hooks
 * continue the flow through LoginHelper.proceed.
 */
package com.selmetix.login.demo

import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.selmetix.login.LoginSdk
import com.selmetix.login.config.AppInfo
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.login.lifecycle.DefaultLoginActivityLifeCycle
import com.selmetix.login.lifecycle.LoginAppCallback
import com.selmetix.login.meta.LoginMeta
import com.selmetix.login.model.LoginParams
import com.selmetix.login.router.JumpRouter
import app.login2.LoginHelper
import com.selmetix.sky.api.data.AuthData

class DemoApp : Application() {

    /**
     * Application.onCreate runs once per process and ahead of any activity, so the SDK is fully
     * set up before a login page can open.
     */
    override fun onCreate() {
        super.onCreate()
        //初始化sdk
        LoginSdk.run {
            //初始化登录
            initLogin(this@DemoApp, StubAppInfo(), true)
            //初始化地区
            initLoginRegion("cn", true, this@DemoApp)
            // The map keys are 0 and 1, each holding a default-constructed ThemeConfig, and 0 is
            // passed alongside it to setTheme.
            val themeMap = hashMapOf(
                0 to ThemeConfig(),
                1 to ThemeConfig()
            )
            //设置主题
            setTheme(0, themeMap)
            //设置跳转
            jumpRouter = DemoJumpRouter()
            setLoginLifecycleCallbacks(LoginAppCallback)
            setLoginActivityLifecycleCallbacks(DefaultLoginActivityLifeCycle)
        }
    }

    class StubAppInfo : AppInfo() {
        //demo填上自己的appid
        override fun getAppId(): String {
            TODO("Not yet implemented")
        }


        override fun getPlatformType(): Int {
            TODO("Not yet implemented")
        }

        //demo填上自己的secretKey
        override fun getSecretKey(): String {
            TODO("Not yet implemented")
        }

        //demo填上自己的baseUrl
        override fun getBaseUrl(): String {
            TODO("Not yet implemented")
        }
    }


    /**
     * Supplies the page-opening and flow-continuation callbacks the SDK calls through jumpRouter.
     */
    class DemoJumpRouter : JumpRouter {
        override fun startLoginPage(
            context: Context,
            isCheckResult: Boolean,
            requestCode: Int,
            params: LoginParams?
        ) {
            TODO("Not yet implemented")
        }

        override fun onLoginRequest(helper: LoginHelper, requestCode: Int, loginParams: LoginParams) {
            // Continues with a new default LoginParams, so the incoming loginParams is not passed
            // on.
            helper.proceed(LoginParams())
        }

        override fun onAuthSuccess(
            helper: LoginHelper,
            requestCode: Int,
            authData: AuthData?,
            otherParams: LoginParams
        ) {
            // As in onLoginRequest, authData and otherParams are not forwarded; proceed receives
            // an empty LoginParams.
            helper.proceed(LoginParams())
        }


        override fun attachLoginActivity(
            loginActivity: FragmentActivity,
            savedInstanceState: Bundle?
        ) {
            TODO("Not yet implemented")
        }

        override fun onContextReady(context: Context, savedInstanceState: Bundle?) {

        }

        override fun onLocaleChanged(locale: String) {

        }

        override fun onMetaInit(context: Context, meta: LoginMeta, savedInstanceState: Bundle?) {

        }

        override fun onAppCreated(context: Context, savedInstanceState: Bundle?) {

        }
    }


}
