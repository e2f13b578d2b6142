/*
 * Unwraps the create-task reply into Reporter calls. A reply with code 0 and data goes to call,
 * and every other outcome goes to onStatus.
 */
package amtg.link

import app.base.thread.ErrorSubscriber
import app.callback.Reporter
import com.selmetix.midavex.live.amtg.api.data.AMTGMediaCreateResponse
import rtc.api.netservice.ResponseBody

class MediaCreateSubscriber(private val callback: Reporter<AMTGMediaCreateResponse>?) : ErrorSubscriber<ResponseBody<AMTGMediaCreateResponse>>() {

    override fun onError(e: Throwable) {
        super.onError(e)
        callback?.onStatus(-1,"request error")
    }

    override fun onNext(response: ResponseBody<AMTGMediaCreateResponse>) {
        val code = response.code
        val data = response.data
        // Code 0 with null data still ends in onStatus(0, msg), which LinkSubmitCallback shows as
        // the retry text.
        if (code == 0) {
            if (data != null) {
                callback?.call(data)
                return
            }
        }
        callback?.onStatus(code,response.msg)
    }

}
