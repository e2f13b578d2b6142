/*
 * Handles the table list response for ChartFormViewModel. It writes the rows, status bit 1 and
 * fuse data into the view model and reports true or false to an optional Reporter. Network errors
 * go through the base ErrorSubscriber first and then report false.
 */
package live.chartform

import app.base.thread.ErrorSubscriber
import app.callback.Reporter
import com.selmetix.midavex.live.chartform.api.data.LiveChartForm
import com.selmetix.midavex.live.room.api.data.LiveAiFuseData
import rtc.api.netservice.ResponseListBody

/**
 * AI表格的数据列表回调器。
 */
class ChartListSubscriber(private val viewModel: ChartFormViewModel, private val callback: Reporter<Boolean>?) :
    ErrorSubscriber<Any>() {
    override fun onNext(value: Any) {
        // This is an unchecked generic cast. A response of another class throws here, and only the
        // element type goes unchecked.
        val body: ResponseListBody<LiveChartForm> = value as ResponseListBody<LiveChartForm>
        val code = body.code
        val data = body.data
        // Code 0 with non-null data stores the rows and reports true. Code 720302 publishes a
        // fused LiveAiFuseData with the response message and reports false. Any other code only
        // reports false.
        if (code == 0 && data != null) {
            // An empty list is still stored, but it does not set status bit 1.
            if (data.isNotEmpty()) {
                viewModel.updateStatus(1)
            }
            // setValue requires the main thread, which the observeOn(mainThread) in the view model
            // guarantees.
            viewModel.tableData.value = data
            callback?.call(true)
        } else if (code == 720302) {
            // 触发熔断
            val fuseData = LiveAiFuseData()
            fuseData.isFused = true
            fuseData.code = code
            fuseData.message = body.msg
            viewModel.fuseData.postValue(fuseData)
            callback?.call(false)
        } else {
            callback?.call(false)
        }
    }

    /**
     * The base class handles the error first, and then the caller is told the load failed.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        callback?.call(false)
    }
}
