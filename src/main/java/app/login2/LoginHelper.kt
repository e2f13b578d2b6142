/*
 * Drives login against the business server and keeps the shared session and token state.
 * LoginCallbackImpl answers the login screen's hooks. When third-party auth data arrives, it
 * switches to online mode and calls loginByWindSession, which stores the visa ids, assembles a
 * device-info request body and sends it through Retrofit with RxJava. Results of that request and
 * of the auto-login reporters in this package end in updateAuthStatus, which writes authStatus,
 * posts it on MessageChannel and may start a token refresh through dispatcher. A failed auth login
 * and a refused agreement both call logout, which wipes cached auto-login data and notifies
 * SkyProcessor.
 */
package app.login2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.format.Formatter
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.agreement.dialog.AgreementMeta
import app.login.LoginParams
import app.login.api.LoginApi
import app.login.callback.LoginBreakCallback
import app.login.callback.LoginCallback
import app.login.session2.LoginParams as AutoLoginInfo
import app.login.session2.AutoLoginStore
import app.login.session2.LoginManager
import app.login.widget.LoginLog
import app.callback.Reporter
import app.cache.ActionReporter
import app.dispatch.NavigatorProvider
import app.net.ResponseTransform
import app.calendar.EncryptedPrefs
import app.net.interceptor.HttpClientFactory
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.session.SessionState
import app.net.NetworkManager
import app.netinfo.NetworkUtils2
import app.util.AppUtils2
import app.startup.LoginSdkInitializer
import app.log.LogFacade
import app.store.LiteCache
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.geetest.onelogin.OneLoginHelper
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.login.W3CLoginActivity
import com.selmetix.midavex.login.api.data.SessionLoginBean
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.data.AuthData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.HashMap
import java.util.Locale
import java.util.Random
import java.util.UUID
import login.core.Language
import onekey.login.OneKeyLoginManager
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.data.login.Info

object LoginHelper {
  /**
   * Login-screen hooks: most forward to navigation or back into LoginHelper, and handleLogin and
   * shouldIntercept always answer false.
   */
  class LoginCallbackImpl: LoginCallback {

    override fun onLoginResult(helper: LoginBreakCallback?, currentStep: Int, loginParams: LoginParams) {
      helper?.onBindPhone(loginParams)
    }

    override fun handleLogin(context: Context, meta: AgreementMeta, isLogin: Boolean, bundle: Bundle?): Boolean {
      LogFacade.infoWithTag("W3CLogin/LoginHelper", "gotoAgreementDetailPage: ${meta.id}")
      return false
    }

    override fun openPage(loginActivity: FragmentActivity, bundle: Bundle?) {
      // openRegisterPage picks the next screen from profile state, and the login activity is then
      // finished so back does not return to it.
      openRegisterPage(loginActivity, bundle)
      loginActivity.finish()
    }

    /**
     * Unless a result is awaited, NEW_TASK together with CLEAR_TASK empties the existing task, so
     * the login screen becomes its only activity.
     */
    override fun startLogin(context: Context, isFinishBack: Boolean, requestCode: Int, loginParams: LoginParams?) {
      val intent = Intent(context, W3CLoginActivity::class.java)
      intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
      intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
      intent.addFlags(FLAG_ACTIVITY_CLEAR_TASK)
      loginParams?.apply { intent.putExtras(this.bundle) }

      if (context is Activity) {
        if (isFinishBack) {
          // When a result is awaited, NEW_TASK and CLEAR_TASK are masked off and only CLEAR_TOP
          // remains, because Android cancels the result of an activity launched into a new task.
          intent.flags = intent.flags and (FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK).inv()
          context.startActivityForResult(intent, requestCode)
        } else {
          context.startActivity(intent)
        }
      } else {
        // A non-Activity context has no task of its own, so Android requires NEW_TASK to start the
        // activity from it.
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
      }
    }

    override fun showMessage(locale: String) {
      LogFacade.infoWithTag("W3CLogin/LoginHelper", "changeLanguage: $locale")
      // Only "en" and "cn" change Language.code and the app locale; any other value is just
      // logged.
      if (locale == "en") {
        Language.code = locale
        LanguageUtils.applyLanguage(Locale.ENGLISH)
      } else if (locale == "cn") {
        Language.code = locale
        LanguageUtils.applyLanguage(Locale.SIMPLIFIED_CHINESE)
      }
    }

    override fun loginWithOtherInfo(funKey: String, map: HashMap<String, String>) {
      ActionReporter.reportAction(funKey, map)
    }

    override fun shouldIntercept(loginParams: LoginParams) = false

    override fun openBindPage(context: Context, bundle: Bundle?) {
      NavigatorProvider.InstanceHolder.instance.getMainNavigator().openSiteSelect(context)
    }

    override fun addLoginView(position: Int, parentView: LinearLayout) {
    }

    override fun openRegisterPage(context: Context, bundle: Bundle?) {
      // A null account info counts as a profile not yet set and leads to profile setting.
      val userInfoData = AccountManager.INSTANCE.accountInfo
      // 完善资料
      if(userInfoData?.isProfileSet == true) {
        NavigatorProvider.InstanceHolder.instance.getMeetingNavigator().openHome(context, bundle)
      } else {
        NavigatorProvider.InstanceHolder.instance.getAccountNavigator().openProfileSetting(context, -1)
      }
    }

    override fun onAuthLogin(helper: LoginBreakCallback?, currentStep: Int, authData: AuthData?, otherParams: LoginParams) {
      // A null authData ends the flow at once with break code -2; otherwise the session login
      // below runs, after the auth state is reset with token upkeep off, so no refresh starts yet.
      authData?.let {
        // w3c 登录成功后将改变应用模式为在线模式
        authStatus.setOnlineMode(true)

        // 切换模式后，初始化鉴权状态
        updateAuthStatus(false, true, false)

        // 使用 sessionId 登录
        loginByWindSession(authData, object: Reporter<Info>{
          // On failure the error text with message and code is shown, the break is reported with
          // that code, and logout drops the cached login data.
          override fun onStatus(code: Int, msg: String) {
            PUIToast.showShortToast("${Utils.getApp().getString(StringIds.tip_login_failed)}: $msg: $code") //登录失败
            helper?.onLoginBreak(otherParams, code)
            logout()
          }

          override fun call(response: Info) {
            // On success session and token are both marked valid; with needMaintainToken false no
            // refresh starts.
            updateAuthStatus(false, false, false)
            helper?.onBindPhone(otherParams)
          }

        })
      } ?: run {
          helper?.onLoginBreak(otherParams, -2)
      }
    }
  }

  /**
   * Shared mutable state: updateAuthStatus posts it on MessageChannel each time it runs, but the
   * token-refresh callbacks later set tokenOk without a new post.
   */
  @JvmField
  var authStatus = SessionState()
  /**
   * Used only by updateAuthStatus to refresh the token.
   */
  @JvmField
  val dispatcher = AutoLoginWorker()

  /** After a site change: the login set-up runs again for the new site (its site tag and Sky servers). */
  fun refreshConfig() {
    LoginSdkInitializer().init(Utils.getApp())
  }

  /**
   * True when the stored auto-login info is marked as password login or as token login; false only
   * when neither flag is set.
   */
  fun needsRelogin(): Boolean {
    val params = AutoLoginStore.loadLoginInfo()
    return if (params.isPwdLogin) return true
    else params.isTokenLogin
  }

  fun loginByWindSession(authData: AuthData, callback: Reporter<Info>?) {
    LogFacade.debugWithTag("W3CLogin/LoginHelper", "start loginW3CByWindSession")
    // The ids go into AccountManager first. The user id is read back from it and saved under an
    // encrypted key, and the session id is saved through saveVisaSessionId.
    AccountManager.INSTANCE.visaUserId = authData.UserID
    AccountManager.INSTANCE.visaSessionId = authData.sessionId
    val visaUserId = AccountManager.INSTANCE.visaUserId
    val prefs = EncryptedPrefs.InstanceHolder.instance
    prefs.editor.putInt(prefs.encrypt("_visa_user_id"), visaUserId)
    prefs.editor.commit()
    AccountManager.INSTANCE.saveVisaSessionId(AccountManager.INSTANCE.visaSessionId)

    // Fixed device type and user type, plus the device name, the wind session id and the local IP.
    val body = SessionLoginBean()
    body.setDeviceTypeId(4)
    body.setLoginDevice(AppUtils2.getLoginDevice())
    body.setUserType(1)
    body.setWindSessionId(authData.sessionId)
    body.setFromIp(NetworkUtils2.getLocalIpAddress())
    // otherInfo is one string of key:value pairs joined by "|". For uuid, Ram and wdid, the key is
    // appended first and its value follows a few steps later.
    var other = "clienttype:mobile"
    other += "|Model:" + Build.MODEL
    other += "|devicename:" + Build.DEVICE
    other += "|manufacturer:" + Build.MANUFACTURER
    other += "|TerminalFlag:" + "MIDAVEX.M_Android"
    other += "|System:" + "Android" + Build.VERSION.RELEASE
    other += "|Mac:"
    other += "|fromIp:" + NetworkUtils2.getLocalIpAddress()
    other += "|uuid:"
    // 由设备信息拼出的伪设备 ID
    var devIdShort = "m_szDevIDShort"
    // devIdShort starts as a placeholder, so the catch branch has a value if the Build fields
    // throw; if only the SERIAL lookup fails, the computed digits are kept. Example: "35" then one
    // digit per field, its length mod 10, so a 7-character BOARD adds "7".
    val deviceUuid = try {
      devIdShort = "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.CPU_ABI.length % 10 +
        Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 +
        Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10 +
        Build.TAGS.length % 10 + Build.TYPE.length % 10 + Build.USER.length % 10
      val serial = Build::class.java.getField("SERIAL").get(null).toString()
      // High half is the hash of devIdShort, low half the hash of SERIAL, so the same device gives
      // the same string on every call.
      UUID(devIdShort.hashCode().toLong(), serial.hashCode().toLong()).toString()
    } catch (e: Exception) {
      e.printStackTrace()
      // The fallback keeps the devIdShort half and uses a fixed low half.
      UUID(devIdShort.hashCode().toLong(), -905839116L).toString()
    }
    other += deviceUuid
    other += "|GetProducts:0"
    other += "|Monitor:" + "1" + "," + "0x0"
    other += "|Ram:"
    // 读取 /proc/meminfo 第一行的总内存（kB），读取失败时按 0 计
    var totalMemory = 0L
    // Example: a first line "MemTotal: 3891200 kB" splits into [MemTotal:, 3891200, kB], giving
    // 3891200 * 1024 bytes, which formatFileSize shows in a readable unit. A missing or
    // non-numeric value gives 0.
    try {
      val reader = BufferedReader(FileReader("/proc/meminfo"), 8192)
      val parts = reader.readLine().split("\\s+".toRegex())
      if (parts.size > 1) {
        val value = parts[1]
        val sizeKb = if (!TextUtils.isEmpty(value)) {
          try {
            value.toInt()
          } catch (e: Exception) {
            0
          }
        } else {
          0
        }
        // Converting to Long before multiplying keeps totals of 2 GB and more from overflowing
        // Int.
        totalMemory = sizeKb.toLong() * 1024
      }
      try {
        reader.close()
      } catch (e: IOException) {
      }
    } catch (e: IOException) {
    }
    other += Formatter.formatFileSize(Utils.getApp(), totalMemory)
    other += "|Network:" + NetworkUtils.getNetworkType()
    other += "|Operators:" + NetworkUtils.getNetworkOperatorName()
    other += "|Sid:" + "694C2617"
    other += "|mtype:" + AppUtils.getAppVersionName()
    other += "|isunifiedpassword:" + "1"
    other += "|wdid:"
    // 设备指纹：缓存的 32 位字符串，不足 32 位时随机补齐
    val app: Context = Utils.getApp()
    // A cached value is reused only if it has exactly 32 characters; otherwise a new one is built
    // and saved, so later calls send the same wdid.
    var fingerprint = app.getSharedPreferences("device_info", 0).getString("device_fingerprint", "")
    if (fingerprint == null || fingerprint.length != 32) {
      val deviceId = AppUtils2.getDeviceId(app)
      // Example: a 40-character device id is cut to its first 32; a 20-character one keeps all 20
      // and gets 12 random characters from the 62-character alphabet.
      if (deviceId.length >= 32) {
        fingerprint = deviceId.substring(0, 32)
      } else {
        val padLength = 32 - deviceId.length
        val random = Random()
        val padding = StringBuilder(padLength)
        for (i in 0 until padLength) {
          padding.append("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"[random.nextInt(62)])
        }
        fingerprint = deviceId + padding.toString()
      }
      app.getSharedPreferences("device_info", 0).edit().putString("device_fingerprint", fingerprint).apply()
    }
    other += fingerprint

    body.setOtherInfo(other)

    // A new Retrofit is built on every call against the current business base URL. Converter
    // factories are asked in the order added, so NullOnEmptyConverterFactory gets each body before
    // the JSON and scalar converters.
    val retrofit = Retrofit.Builder()
      .client(HttpClientFactory.okHttpClient())
      .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .addConverterFactory(NullOnEmptyConverterFactory())
      .addConverterFactory(JsonConverterFactory.getInstance())
      .addConverterFactory(ScalarsConverterFactory.create())
      .build()

    val api = retrofit.create(LoginApi::class.java)
    val observable = api.loginBySession(body).compose(ResponseTransform())
    LogFacade.debugWithTag("W3CLogin/LoginHelper", "start executeW3CLoginApi")
    // The request runs on the IO thread and results arrive on the main thread. The top activity's
    // loading shows on subscription and is dismissed on completion.
    observable
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe(DismissTopDialogConsumer.instance)
      .doOnComplete(CloseTopActivityAction.instance)
      .subscribe(LoginSubscriber(callback))
  }

  /**
   * Each flag is stored inverted, so isSessionInvalid = true sets sessionOk = false; the session
   * alive time is stamped only when the session ends up valid.
   */
  fun updateAuthStatus(
    isSessionInvalid: Boolean,
    isTokenInvalid: Boolean,
    needMaintainToken: Boolean
  ) {
    // 记录更新前的失效状态
    val oldSessionInvalid = !authStatus.sessionOk
    val oldTokenInvalid = !authStatus.tokenOk
    authStatus.sessionOk = !isSessionInvalid
    if (authStatus.sessionOk) {
      authStatus.sessionLastAliveTime = System.currentTimeMillis()
    }
    authStatus.tokenOk = !isTokenInvalid
    MessageChannel.getDefault().post(authStatus)

    LogFacade.debugWithTag("W3CLogin/LoginHelper", "updateAuthStatus -> oldSessionInvalid:$oldSessionInvalid"
        + " , isSessionInvalid:$isSessionInvalid , oldTokenInvalid:$oldTokenInvalid"
        + " , isTokenInvalid:$isTokenInvalid , needMaintainToken:$needMaintainToken")

    // A refresh starts only when the session goes from invalid to valid while the token was
    // invalid and stays invalid, and upkeep is asked for. Example: sessionOk = false, tokenOk =
    // false, then (false, true, true) refreshes, while onAuthLogin's (false, true, false) does
    // not.
    if (oldSessionInvalid && !isSessionInvalid
      && oldTokenInvalid && isTokenInvalid
      && needMaintainToken) {

      // 刷新 token
      dispatcher.refreshToken(object: Reporter<Info> {
        // The refresh result sets tokenOk directly, after this method has already posted
        // authStatus.
        override fun onStatus(code: Int, msg: String) {
          LogFacade.debugWithTag("W3CLogin/LoginHelper", "onUpdateAuthStatus refresh token fail -> code: $code msg: $msg")
          authStatus.tokenOk = false
        }

        override fun call(response: Info) {
          LogFacade.debugWithTag("W3CLogin/LoginHelper", "onUpdateAuthStatus refresh token success")
          authStatus.tokenOk = true
        }
      })
    }
  }

  fun registerOneLoginAppId() {
    // Registration needs login type 2 in the support config and an available one-key SDK;
    // otherwise it returns without logging.
    if (!login.res.LoginManager.loginSupportConfig.hasLoginType(2)
      || !OneKeyLoginManager.getInstance().isSdkAvailable) {
      return
    }
    // 注册一键登录 AppId
    val OneKeyAppId: String?  = login.res.LoginManager.loginSupportConfig.oneKeyLoginConfig.appId
    // A null or empty appId is logged and registration is skipped.
    if (TextUtils.isEmpty(OneKeyAppId)) {
      LoginLog.logWithTag(" YiMeiLogin", "register appId 为空")
      return
    }
    OneLoginHelper.with().register(OneKeyAppId)
  }

  fun logout() {
    LoginLog.log(" logout 用户登出")
    // Clears the in-memory session id, replaces the cached auto-login info with an empty instance,
    // removes its persisted copy, then reports a kick-out to SkyProcessor.
    LoginManager.lastSessionId = null
    AutoLoginStore.cachedLoginInfo = AutoLoginInfo()
    LiteCache.remove("AUTO_LOGIN_INFO_KEY")
    SkyProcessor.InstanceHolder.instance.onKickedOut(0, 0)
  }
}
