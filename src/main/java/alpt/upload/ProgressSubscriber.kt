/*
 * Receives each status-poll result for ProgressPoller and reports progress to the poller's
 * listener. It keeps the polling loop going after both success and error.
 */
package alpt.upload

import app.base.thread.ErrorSubscriber
import com.selmetix.midavex.live.alpt.api.data.ALPTCloudResponse
import com.selmetix.midavex.live.alpt.api.data.ALPTFileUploadInfo
import com.selmetix.midavex.live.alpt.api.data.ALPTUploadStatus

/**
 * 进度查询Rx订阅者
 */
internal class ProgressSubscriber(
    private val poller: ProgressPoller,
    private val info: ALPTFileUploadInfo
) : ErrorSubscriber<Any>() {

    override fun onNext(t: Any) {
        val resp = t as ALPTCloudResponse<*>
        // A nonzero errorCode or null data reports nothing, but the call below still reschedules.
        if (resp.errorCode == 0) {
            val uploadStatus = resp.data as ALPTUploadStatus?
            if (uploadStatus != null) {
                // 回调进度事件
                poller.listener?.onProgress(info, uploadStatus.percent)
                // At 100 percent uploading turns false, so the scheduleProgressQuery call that
                // follows posts nothing and polling stops.
                if (uploadStatus.percent == 100) {
                    // 设置停止状态
                    poller.uploading = false
                }
            }
        }
        // 循环调度
        poller.scheduleProgressQuery()
    }

    override fun onError(ex: Throwable) {
        super.onError(ex)
        // Errors also reschedule, so a failed poll is retried after the usual delay.
        poller.scheduleProgressQuery()
    }
}
