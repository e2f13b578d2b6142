/*
 * Applies the anchor-page response to AnchorViewModel's LiveData, whose value setter must run on
 * the main thread. Code 0 publishes the data and its isSubscribe flag. Code 410544 publishes a
 * fresh AnchorData flagged isCancelled and sets subscribed to false. Any other code shows the
 * message and code in a toast and leaves both LiveData unchanged.
 */
package j.k.h.e.anchor.viewmodel

import app.util.AppUtils2
import com.selmetix.midavex.live.anchor.api.data.AnchorData
import rtc.api.netservice.ResponseBody
import app.base.thread.ErrorSubscriber

internal class AnchorDataObserver(val viewModel: AnchorViewModel) : ErrorSubscriber<ResponseBody<AnchorData>>() {

    override fun onNext(response: ResponseBody<AnchorData>) {
        if (response.code == 0) {
            val data = response.data
            // Code 0 with null data changes neither LiveData.
            if (data != null) {
                viewModel.anchorData.value = data
                viewModel.subscribed.value = data.isSubscribe
            }
        } else if (response.code == 410544) {
            // the anchor is reported as cancelled
            AnchorData().also {
                it.isCancelled = true
                viewModel.anchorData.value = it
            }
            viewModel.subscribed.value = false
        } else {
            AppUtils2.showToastFromBuilder(StringBuilder().append(response.msg).append(':'), response.code)
        }
    }
}
