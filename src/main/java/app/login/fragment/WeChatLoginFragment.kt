/*
 * A one-tap WeChat sign-in screen, which reports itself as fragment type 20. initViews first links
 * the view model's login and register results to their observers. It then checks that the WeChat
 * package is installed and asks the login bridge for a sign-in code. A code is passed on through
 * registerResult. On the failure paths, loading is hidden and the host switches fragment only when
 * it shows none.
 */
package app.login.fragment

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.verify.VerifyState
import app.callback.Reporter
import app.login.js.LoginJsBridge
import app.login.widget.LoginLog
import com.alibaba.fastjson.JSONObject
import app.login.widget.LoginToast
import login.res.Layout2
import login.res.LoginManager
import login.res.LoginStringIds

/*微信一键登录页*/
class WeChatLoginFragment : BaseLoginFragment() {
    companion object {
        const val defaultCode = 0
    }

    override fun getFragmentType(): Int = 20


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(Layout2.login_fragment_onekey, container, false)

    override fun initViews(rootView: View) {
        // Both observers are attached before the bridge query below, so the result that the
        // callback posts to registerResult has a receiver.
        mLoginViewModel.loginResult.observe(this, WeiXinLoginResultObserver(this))
        mLoginViewModel
            .registerResult.observe(this,WeiXinBindObserver(this))


        loginHost.finishLoginFlow()
        val context = context
        // Without an attached context the package check cannot run, so the screen gives up as it
        // does when WeChat is missing, but without a toast.
        if (context == null) {
            loginHost.hideLoading()
            if (loginHost.getFragment() == null) {
                loginHost.switchFragment(LoginManager.loginSupportConfig.maxLoginRetry, false, null)
            }
            return
        }
        //检查微信是否已安装
        var weixinInstalled = false
        val bundle: Bundle = Bundle()
        bundle.putInt("fragmentType", 20)
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed; the
            // catch logs it and weixinInstalled stays false.
            val packageInfo = context.packageManager?.getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES)
            if (packageInfo != null) {
                weixinInstalled = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LoginLog.logWithTag("微信登录", "初始化识别" + e.localizedMessage)
        }
        //未安装微信
        if (!weixinInstalled) {
            LoginLog.logWithTag("微信登录","您的设备未安装微信客户端")
            LoginToast.showResToast(LoginStringIds.login_unknown_weixin)
            loginHost.hideLoading()
            if (loginHost.getFragment() == null) {
                loginHost.switchFragment(LoginManager.loginSupportConfig.maxLoginRetry, false, null)
            }
        } else {
            // WeChat's sign-in (the login bridge's): its code goes on to binding a phone (WeiXinBindObserver)
            LoginJsBridge().queryUserInfo("", object : Reporter<JSONObject> {
                override fun call(result: JSONObject) {
                    // Only code 0 succeeds: the data string becomes thirdCode of a VerifyState
                    // with errorCode 2, posted with postValue, which works from any thread.
                    if (result.getIntValue("code") == 0) {
                        mLoginViewModel.registerResult.postValue(VerifyState().apply {
                            errorCode = 2
                            thirdCode = result.getString("data")
                        })
                        return
                    }
                    // A missing msg shows an empty toast instead of failing.
                    LoginToast.showToast(result.getString("msg") ?: "")
                    loginHost.hideLoading()
                    if (loginHost.getFragment() == null) {
                        loginHost.switchFragment(LoginManager.loginSupportConfig.maxLoginRetry, false, null)
                    }
                }
            })
        }

    }



}
