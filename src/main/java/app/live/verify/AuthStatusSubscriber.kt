/*
 * Reports verification status. A zero code sets VerifyState.verified, and other codes leave it
 * unchanged, so an earlier true remains.
 */
package app.live.verify

import app.base.thread.ErrorSubscriber
import app.callback.Reporter
import rtc.api.netservice.ResponseBody

class AuthStatusSubscriber(private val callback: Reporter<Boolean> ?) : ErrorSubscriber<Any>() {
    override fun onNext(t: Any) {
        val resp = t as ResponseBody<*>
        if (resp.code == 0) VerifyState.verified = true
        callback ?.call(VerifyState.verified)
    }
}
