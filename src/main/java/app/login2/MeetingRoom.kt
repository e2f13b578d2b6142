/*
 * Handles a session-only auto-login result: failure marks the session invalid and success marks it
 * valid. Both keep the token flag and request upkeep, so LoginHelper may refresh the token.
 */
package app.login2

import app.callback.Reporter
import app.log.LogFacade

class MeetingRoom: Reporter<String> {
  override fun onStatus(code: Int, msg: String) {
    LogFacade.infoWithTag("W3CLogin/LoginHelper", "autoLoginOnlySession request fail -> " + "code: $code, msg: $msg")
    LoginHelper.updateAuthStatus(true, !LoginHelper.authStatus.tokenOk, true)
  }

  override fun call(response: String) {
    LogFacade.infoWithTag("W3CLogin/LoginHelper", "autoLoginOnlySession request success: $response")
    LoginHelper.updateAuthStatus(false, !LoginHelper.authStatus.tokenOk, true)
  }
}
