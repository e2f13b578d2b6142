package live.room.ai

import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestResult
import app.base.thread.ErrorSubscriber
import j.k.h.e.amtg.LiveDigestFormatter
import rtc.api.netservice.ResponseBody

class DigestStatusSubscriber(val presenter: DigestViewModel): ErrorSubscriber<ResponseBody<LiveDigestResult>>() {

    override fun onError(e: Throwable) {
    }

    /**
     * With code 0, a digest of status 2 adds flag 1 and becomes the summary (its items' ends
     * formatted), and status 3 marks the summary failed. Code 720302 goes to postFuseResult.
     * Null data and other codes do nothing.
     */
    override fun onNext(response: ResponseBody<LiveDigestResult>) {
        response.apply {
            if (0 == code) {
                val digestResult = data
                if (null != digestResult) {
                    if (digestResult.digestStatus == 2) {
                        presenter?.addFlags(1)
                        presenter.summaryData.postValue(LiveDigestFormatter.formatDigestResult(digestResult, -1))
                    } else if (digestResult.digestStatus == 3) {
                        presenter.failState.postValue(true)
                    }
                }
            }
            else if (720302 == code) {
                DigestViewModel.postFuseResult(presenter, response)
            }
        }
    }

}
