/*
 * Reacts to a submitted report. Code 0 shows the success note and pops the report fragment's back
 * stack if possible. Other codes show the server's message as a short toast, and errors get only
 * the base handling.
 */
package app.report

import app.res.common.ResourceIds
import app.base.thread.ErrorSubscriber
import com.selmetix.lib.active.report.ReportFragment
import com.selmetix.lib.pui.toast.PUIToast
import rtc.api.netservice.SimpleResponse

internal class ReportSubmitObserver(private val fragment: ReportFragment): ErrorSubscriber<SimpleResponse>() {
    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onNext(data: SimpleResponse) {
        when(data.code) {
            0 -> {
                PUIToast.showShortToast(fragment.getString(ResourceIds.live_report_success_note))
                fragment.popBackStackIfPossible()
            }
            else -> PUIToast.showShortToast(data.msg)
        }
    }
}
