/*
 * Handles the reply to a submitted correction. Code 0 shows a success toast and dismisses the
 * sheet. Any other code keeps the sheet open and shows the message and code in a toast.
 */
package j.k.h.e.subtitle

import app.client.live.feature.R
import app.util.AppUtils2
import com.selmetix.lib.pui.toast.PUIToast
import rtc.api.netservice.SimpleResponse
import app.base.thread.ErrorSubscriber

internal class CorrectionSubmitObserver(val sheet: CorrectionSheet) : ErrorSubscriber<SimpleResponse>() {

    override fun onNext(response: SimpleResponse) {
        if (response.code == 0) {
            PUIToast.showShortToast(R.string.rtc_op_ok)
            sheet.dismiss()
        } else {
            AppUtils2.showToastFromBuilder(StringBuilder().append(response.msg).append(':'), response.code)
        }
    }
}
