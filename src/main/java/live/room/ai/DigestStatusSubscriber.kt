package live.room.ai

import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestResult
import app.base.thread.ErrorSubscriber
import rtc.api.netservice.ResponseBody

class DigestStatusSubscriber(val presenter: DigestViewModel): ErrorSubscriber<ResponseBody<LiveDigestResult>>() {

    override fun onError(e: Throwable) {
    }

    /**
     * With code 0, flag 1 is added only when digestStatus is 2. Code 720302 goes to
     * postFuseResult. Null data and other codes do nothing.
     */
    override fun onNext(response: ResponseBody<LiveDigestResult>) {
        response.apply {
            if (0 == code) {
                val digestResult = data
                if (null != digestResult) {
                    if (digestResult.digestStatus == 2) {
                        presenter?.addFlags(1)
                    }
                }
            }
            else if (720302 == code) {
                DigestViewModel.postFuseResult(presenter, response)
            }
        }
    }

}
