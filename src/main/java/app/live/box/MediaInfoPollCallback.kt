/*
 * Decides the next step of a MediaInfoPoller from each media-info reply. Errors that are not
 * GatewayException retry after 60 s, while a GatewayException stops rescheduling. Missing data, a
 * non-zero code, or a parse state other than 2 or -1 retries after 150 s. The final states stop
 * polling and cancel any pending run, and listeners are notified for every reply that carries
 * data.
 */
package app.live.box

import app.base.thread.ErrorSubscriber
import com.selmetix.midavex.live.box.api.data.BoxMediaInfo
import rtc.api.netservice.ResponseBody
import rtc.api.netservice.ApiException as GatewayException

class MediaInfoPollCallback(private val poller: MediaInfoPoller) : ErrorSubscriber<Any>() {
    override fun onError(e: Throwable) {
        super.onError(e)
        if (e !is GatewayException) {
            poller.schedulePoll(60000L)
        }
    }

    override fun onNext(o: Any) {
        val response = o as ResponseBody<BoxMediaInfo>
        val mi = response.data
        if (mi == null || response.code != 0) {
            poller.schedulePoll(150000L)
        } else {
            val state = mi.fileParseState
            // parse states 2 and -1 end the polling
            if (state != 2 && state != -1) {
                poller.schedulePoll(150000L)
            } else {
                poller.polling = false
                poller.handler.removeCallbacks(poller.pollTask)
            }
            // Iterating over a copy lets a listener add or remove listeners during its callback.
            for (listener in poller.listeners.toList()) {
                listener.onMediaInfo(mi)
            }
        }
    }
}
