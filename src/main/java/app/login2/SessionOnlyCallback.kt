package app.login2

import app.callback.Reporter
import app.log.LogFacade

/**
 * The answer to a session-only auto-login (the Sky session alone, no business token): it is only
 * logged, since the Sky session's own listener (SkyLoginListener) updates the auth status.
 */
class SessionOnlyCallback : Reporter<String> {
    override fun onStatus(code: Int, msg: String?) {
        LogFacade.warnWithTag("W3CLogin/LoginHelper", "autoLoginOnlySession fail -> code: $code msg: $msg")
    }

    override fun call(sessionId: String?) {
        LogFacade.debugWithTag("W3CLogin/LoginHelper", "autoLoginOnlySession success")
    }
}
