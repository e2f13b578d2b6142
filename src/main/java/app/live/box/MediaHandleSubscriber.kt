/*
 * Handles the reply to a media request for a W3CBoxMediaHandleImpl. On code 0 it passes the
 * returned integer to setupDigest with the fixed arguments -1 and 1. On an error it shows a
 * network-retry toast. Any other code is ignored without notice.
 */
package app.live.box

import app.base.thread.ErrorSubscriber
import app.live.R
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.box.W3CBoxMediaHandleImpl
import rtc.api.netservice.ResponseBody

class MediaHandleSubscriber(private val handle: W3CBoxMediaHandleImpl) : ErrorSubscriber<Any>() {
    override fun onError(e: Throwable) {
        super.onError(e)
        PUIToast.showShortToast(R.string.err_network_retry)
    }

    override fun onNext(type: Any) {
        val response = type as ResponseBody<Int>
        if (response.code == 0) {
            val id = response.data
            handle.setupDigest(-1, id, 1)
        }
    }

}
