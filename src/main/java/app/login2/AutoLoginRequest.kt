package app.login2

import app.callback.Reporter
import rtc.api.data.login.Info

/**
 * The full auto-login: the Sky session first (visa), then the business login with that session
 * (W3C). A failed Sky login goes to the callback, which may still go on offline.
 */
internal class AutoLoginRequest(
    private val worker: AutoLoginWorker,
    private val callback: Reporter<Info>
) : Reporter<String> {
    override fun onStatus(code: Int, msg: String?) {
        callback.onStatus(code, msg)
    }

    override fun call(sessionId: String?) {
        worker.doAutoLoginByW3C(callback)
    }
}
