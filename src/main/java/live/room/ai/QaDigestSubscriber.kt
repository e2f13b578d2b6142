/*
 * Handles a Q&A digest response. With code 0 and a non-empty qaDigestItems, it adds flag 4 to the
 * presenter. Code 720302 is passed to DigestViewModel.postFuseResult, and any other code, null
 * data or empty items do nothing.
 */
package live.room.ai

import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestResult
import app.base.thread.ErrorSubscriber
import rtc.api.netservice.ResponseBody

class QaDigestSubscriber(val presenter: DigestViewModel): ErrorSubscriber<ResponseBody<LiveDigestResult>>() {

    override fun onNext(response: ResponseBody<LiveDigestResult>) {
        response.apply {
            if (0 == code) {
                val qaDigest = data
                if (null != qaDigest) {
                    // A null item list compares as not true, so it is treated like an empty one.
                    if (qaDigest?.qaDigestItems?.isNotEmpty() == true) {
                        presenter?.addFlags(4)
                    }
                }
            } else if (720302 == code) {
                DigestViewModel.postFuseResult(presenter, response)
            }
        }
    }

}
