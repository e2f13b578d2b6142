/*
 * Shows MyFootPrintActivity's fragment when a response has code 0. Any other code, or an error,
 * shows a short toast instead.
 */
package app.live.list

import app.base.thread.ErrorSubscriber
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.list.MyFootPrintActivity
import live.R
import rtc.api.netservice.ResponseBody

class FootPrintSubscriber(private val activity: MyFootPrintActivity) : ErrorSubscriber<Any>() {
    
    override fun onError(e: Throwable) {
        super.onError(e)
        PUIToast.showShortToast(R.string.err_network_retry)
    }
    
    override fun onNext(rsp: Any) {
        // This cast is unchecked: any emitted item that is not a ResponseBody throws
        // ClassCastException.
        rsp as ResponseBody<*>
        if (rsp.code == 0) {
            activity.showFragment()
        } else {
            PUIToast.showShortToast(rsp.msg)
        }
    }
}
