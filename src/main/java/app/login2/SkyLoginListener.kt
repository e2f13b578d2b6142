/*
 * Turns session events into updates of LoginHelper.authStatus. A new session id, or a logout
 * callback with code 0, puts the app online with the session marked valid and the token state
 * taken from tokenOk; any other logout code only switches to offline. isValidStatus performs a
 * complete sign-out and relaunches the app, while onCheck may post a cleanup task and always
 * returns false.
 */
package app.login2

import android.webkit.WebStorage
import app.calendar.EncryptedPrefs
import app.log.LogFacade
import app.login.session2.AutoLoginStore
import app.login.session2.LoginManager
import app.login.session2.LoginParams
import app.login.session2.SessionStateListener
import app.store.LiteCache
import com.blankj.utilcode.util.AppUtils
import com.selmetix.sky.SkyProcessor

class SkyLoginListener : SessionStateListener {
    override fun onSessionIdChanged(sessionIdFromServer: String) {
        LogFacade.debugWithTag("W3CLogin/LoginHelper", "onSessionChangedByReconnect--> newSessionId: $sessionIdFromServer")
        LoginHelper.authStatus.setOnlineMode(true)
        LoginHelper.updateAuthStatus(
            isSessionInvalid = false,
            isTokenInvalid = !LoginHelper.authStatus.tokenOk,
            needMaintainToken = true
        )
    }

    override fun onLogout(recode: Int) {
        LogFacade.warnWithTag("W3CLogin/LoginHelper", "onSkyLoginResp: $recode")
        if (recode == 0) {
            LoginHelper.authStatus.setOnlineMode(true)
            LoginHelper.updateAuthStatus(
                isSessionInvalid = false,
                isTokenInvalid = !LoginHelper.authStatus.tokenOk,
                needMaintainToken = true
            )
        }else {
            LoginHelper.authStatus.setOnlineMode(false)
        }
    }

    override fun isValidStatus(fromType: Int, recode: Int): Boolean {
        LogFacade.debugWithTag("W3CLogin/LoginHelper", "onLoginOut--> fromType: $fromType recode: $recode")
        LoginHelper.authStatus.setOnlineMode(false)
        // Mark as signed out
        LoginHelper.authStatus.flags = LoginHelper.authStatus.flags or 2
        LoginHelper.updateAuthStatus(
            isSessionInvalid = true,
            isTokenInvalid = true,
            needMaintainToken = true
        )

        // Drops the last session id and the stored auto-login parameters, both in memory and in
        // LiteCache.
        LoginManager.lastSessionId = null
        AutoLoginStore.cachedLoginInfo = LoginParams()
        LiteCache.remove("AUTO_LOGIN_INFO_KEY")

        // Web storage, account info, the visa user id (written back as 0) and the visa session id
        // (written back as empty) are all cleared before the relaunch.
        WebStorage.getInstance().deleteAllData()
        AccountManager.INSTANCE.accountInfo = null
        AccountManager.INSTANCE.saveAccountInfo(AccountManager.INSTANCE.accountInfo)
        AccountManager.INSTANCE.visaUserId = 0
        val prefs = EncryptedPrefs.InstanceHolder.instance
        prefs.editor.putInt(prefs.encrypt("_visa_user_id"), AccountManager.INSTANCE.visaUserId)
        prefs.editor.commit()

        AccountManager.INSTANCE.visaSessionId = ""
        AccountManager.INSTANCE.saveVisaSessionId(AccountManager.INSTANCE.visaSessionId)

        // Runs last, after every cached credential has been reset; the method returns true in
        // every case.
        AppUtils.relaunchApp(true)
        return true
    }

    override fun onCheck(flag: Boolean, code: Int): Boolean {
        // Only a true flag with a negative code posts SkyCleanupRunnable; if the processor has no
        // handler, nothing is posted.
        if (flag && code < 0) {
            SkyProcessor.InstanceHolder.instance.handler?.post(SkyCleanupRunnable.instance)
        }
        return false
    }
}
