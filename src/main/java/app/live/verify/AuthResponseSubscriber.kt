/*
 * Sets VerifyState.verified to whether an auth response's code is 0, then hands the whole response
 * to the optional callback.
 */
package app.live.verify

import app.base.thread.ErrorSubscriber
import app.callback.Reporter
import com.selmetix.midavex.network.Ignored
import rtc.api.netservice.ResponseBody

class AuthResponseSubscriber(private val callback: Reporter<Any> ?) : ErrorSubscriber<Any>() {
    override fun onNext(t: Any) {
        @Suppress("UNCHECKED_CAST")
        val resp = t as ResponseBody<Ignored>
        VerifyState.verified = resp.code == 0
        callback ?.call(resp)
    }
}
