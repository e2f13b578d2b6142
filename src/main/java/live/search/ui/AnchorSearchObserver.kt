/*
 * Turns a successful anchor lookup into a search entity. A non-zero code or null data is ignored
 * without a message; otherwise the AnchorData is wrapped in LiveSearchEntityAnchor and set on
 * entityResult.
 */
package live.search.ui

import app.base.thread.ErrorSubscriber
import com.selmetix.midavex.live.anchor.api.data.AnchorData
import com.selmetix.midavex.live.search.data.LiveSearchEntityAnchor
import rtc.api.netservice.ResponseBody

class AnchorSearchObserver(val viewModel: SearchViewModel) : ErrorSubscriber<Any>() {
    override fun onNext(o: Any) {
        o as ResponseBody<*>
        if (o.code != 0) {
            return
        }
        o.data?.let { data ->
            data as AnchorData
            val entity = LiveSearchEntityAnchor(data)
            viewModel.entityResult.value = entity
        }
    }
}
