/*
 * Handles the mentioned data tags response for ChartFormViewModel. A successful, non-empty tag
 * list sets status bit 2 and fills tagsData. Otherwise only code 720302 has an effect, publishing
 * fuse data, and no caller callback exists.
 */
package live.chartform

import app.base.thread.ErrorSubscriber
import com.selmetix.midavex.live.chartform.api.data.LiveMentionedDataEntityResult
import com.selmetix.midavex.live.room.api.data.LiveAiFuseData
import rtc.api.netservice.ResponseBody

/**
 * AI表格提及数据的回调器。
 */
class MentionedDataSubscriber(private val viewModel: ChartFormViewModel) : ErrorSubscriber<Any>() {
    override fun onNext(value: Any) {
        val body: ResponseBody<LiveMentionedDataEntityResult> =
            value as ResponseBody<LiveMentionedDataEntityResult>
        // Code 0 with null data or an empty tag list falls through to the code check below, which
        // then does nothing.
        if (body.code == 0) {
            val data = body.data
            if (data != null && !data.dataTags.isNullOrEmpty()) {
                viewModel.updateStatus(2)
                // setValue is used here because the subscription is observed on the main thread.
                viewModel.tagsData.value = data.dataTags
                return
            }
        }
        // This is reached both for non-zero codes and for successful but empty responses, and only
        // 720302 produces output.
        val code = body.code
        if (code == 720302) {
            // 触发熔断
            val fuseData = LiveAiFuseData()
            fuseData.isFused = true
            fuseData.code = code
            fuseData.message = body.msg
            viewModel.fuseData.postValue(fuseData)
        }
    }
}
