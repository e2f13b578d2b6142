/*
 * Passes each emitted string to the optional reporter; a null reporter drops it.
 */
package j.k.h.e.amtg

import app.callback.Reporter
import app.base.thread.ErrorSubscriber

class CallbackSubscriber(val callback: Reporter<String>?) : ErrorSubscriber<String>() {
    override fun onNext(t: String) {
        callback?.call(t)
    }
}
