/*
 * Handles the reply to a report submission. On code 0 it shows the success text as a toast and
 * pops the fragment's back stack if possible. Any other code shows the server's message, and
 * errors get only the base handling.
 */
package app.report

import app.res.common.ResourceIds
import app.base.thread.ErrorSubscriber
import com.selmetix.lib.active.report.ReportFragment
import com.selmetix.lib.pui.toast.PUIToast
import rtc.api.netservice.SimpleResponse

internal class ReportSubmitListener(private val fragment: ReportFragment): ErrorSubscriber<SimpleResponse>() {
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
