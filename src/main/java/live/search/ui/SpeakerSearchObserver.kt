/*
 * Handles a speaker detail response: with code 0 and data, the AnalystBean becomes a
 * LiveSearchEntitySpeaker set on entityResult. Any other response is dropped without a message.
 */
package live.search.ui

import app.base.thread.ErrorSubscriber
import com.selmetix.midavex.live.analyst.api.data.AnalystBean
import com.selmetix.midavex.live.search.data.LiveSearchEntitySpeaker
import rtc.api.netservice.ResponseBody

class SpeakerSearchObserver(val viewModel: SearchViewModel) : ErrorSubscriber<Any>() {

    override fun onNext(o: Any) {
        o as ResponseBody<*>
        if (o.code != 0) {
            return
        }
        o.data?.let { data ->
            data as AnalystBean
            val entity = LiveSearchEntitySpeaker(data)
            viewModel.entityResult.value = entity
        }
    }
}
