package app.login2

import app.log.LogFacade
import app.callback.Reporter
import rtc.api.data.login.Info

/**
 * Token Refresh Callback
 *
 * Handles token refresh responses
 */
class TokenRefreshCallback : Reporter<Info> {
    override fun call( info: Info?) {
        // The payload is never read.
        LogFacade.debugWithTag("W3CLogin/LoginHelper", "onBusinessTokenExpire refresh token success") // business token expire
        // tokenOk reflects only the outcome of the most recent refresh attempt.
        LoginHelper.authStatus.tokenOk = true
    }

    override fun onStatus(err: Int, msg: String) {
        LogFacade.debugWithTag("W3CLogin/LoginHelper", "onBusinessTokenExpire refresh token fail -> code: $err msg: $msg")
        LoginHelper.authStatus.tokenOk = false
    }
}
