/*
 * Wraps a caller's reporter so that negative status codes go through the worker's offline-mode
 * check, while non-negative codes and successful results pass straight to the wrapped reporter, if
 * there is one.
 */
package app.login2

import app.callback.Reporter
import app.log.LogFacade
import rtc.api.data.login.Info

internal class AutoLoginCallback(
        private val callback: Reporter<Info>?,
        private val worker: AutoLoginWorker
) : Reporter<Info> {

    override fun onStatus(code: Int, msg: String?) {
        if (code < 0) {
            worker.handleAutoLoginFailure(code, msg, callback)
        } else {
            callback?.onStatus(code, msg)
        }
    }

    override fun call(info: Info) {
        LogFacade.debugWithTag("W3CLogin/W3CAutoLoginWorker", msg = "doAutoLoginByW3C success")
        callback?.call(info)
    }
}
