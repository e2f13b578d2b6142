/*
 * Wraps an optional Reporter for an app-launch auto-login: each outcome is logged and forwarded,
 * then failure marks session and token invalid with token upkeep requested, while success marks
 * both valid.
 */
package app.login2

import app.callback.Reporter
import app.log.LogFacade
import rtc.api.data.login.Info

class KickMemberCallback(private val callback: Reporter<Info>?): Reporter<Info> {
  override fun onStatus(code: Int, msg: String) {
    LogFacade.debugWithTag("W3CLogin/LoginHelper", "auto login by app launch fail")
    callback?.onStatus(code, msg);
    LoginHelper.updateAuthStatus(true, true, true)
  }

  override fun call(response: Info) {
    LogFacade.debugWithTag("W3CLogin/LoginHelper", "auto login by app launch success")
    callback?.call(response)
    LoginHelper.updateAuthStatus(false, false, false)
  }
}
