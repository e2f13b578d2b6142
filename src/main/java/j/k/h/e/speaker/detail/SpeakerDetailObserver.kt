/*
 * Handles a speaker detail reply. On code 0 with data, it publishes the detail and its subscribe
 * flag to SpeakerListViewModel, and on other codes it toasts msg:code. On errors it adds a retry
 * toast after the base handling, and code 0 with null data changes nothing.
 */
package j.k.h.e.speaker.detail

import app.base.thread.ErrorSubscriber
import client.main.feature.live.R
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.analyst.api.data.AnalystBean
import rtc.api.netservice.ResponseBody

class SpeakerDetailObserver(val viewModel: SpeakerListViewModel) : ErrorSubscriber<ResponseBody<AnalystBean>>() {
    override fun onError(e: Throwable) {
        super.onError(e)
        PUIToast.showShortToast(R.string.err_network_retry)
    }

    override fun onNext(baseResp: ResponseBody<AnalystBean>) {
        if (baseResp.code == 0) {
            baseResp.data?.let {
                viewModel.speakerDetail.value = it
                viewModel.subscribeState.value = it.isSubscribe
            }
        } else {
            PUIToast.showShortToast("${baseResp.msg}:${baseResp.code}")
        }
    }
}
