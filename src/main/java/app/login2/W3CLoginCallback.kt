/*
 * Receives a token-fetch result and continues into the worker's session login, wrapped in
 * AutoLoginCallback. Negative statuses get the worker's offline-mode check, while other statuses
 * go straight to the caller.
 */
package app.login2

import app.callback.Reporter
import app.log.LogFacade
import rtc.api.data.login.Info

/**
 * 获取 token 后继续 W3C 登录
 */
internal class W3CLoginCallback(
        private val worker: AutoLoginWorker,
        private val callback: Reporter<Info>) : Reporter<String> {

    override fun onStatus(code: Int, msg: String?) {
        if (code < 0) {
            worker.handleAutoLoginFailure(code, msg, callback)
        } else {
            callback.onStatus(code, msg)
        }
    }


    override fun call(token: String) {
        doW3CLogin(token, callback)
    }

    private fun doW3CLogin(token: String, callback: Reporter<Info>) {
        LogFacade.debugWithTag("W3CLogin/W3CAutoLoginWorker", msg = "start doW3CLogin")

        // Wrapping makes a negative result from the session login also go through the offline-mode
        // check.
        val callback = AutoLoginCallback(callback, worker)
        worker.doAutoLoginByW3C(callback)
    }
}
