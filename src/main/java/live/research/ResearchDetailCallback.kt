/*
 * Subscriber for a research detail request: on code 0 it writes the data, even when null, into the
 * view model's LiveData; any other code is ignored.
 */
package live.research

import app.base.thread.ErrorSubscriber
import com.selmetix.midavex.live.research.api.ResearchActivityDetail
import rtc.api.netservice.ResponseBody

internal class ResearchDetailCallback(val detailData: ResearchDetailViewModel) :
    ErrorSubscriber<Any>() {

    override fun onNext(t: Any) {
        t as ResponseBody<*>
        if (t.code == 0) {
            detailData.detailLiveData.value = t.data as ResearchActivityDetail?
        }
    }
}
