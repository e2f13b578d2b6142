/*
 * Shows a single non-cancellable network-error dialog on the meeting activity. It keeps the last
 * dialog so repeated calls do not stack dialogs, and skips showing while the activity is finishing
 * or destroyed.
 */
package app.meeting.tip

import android.app.Dialog
import app.log.LogFacade
import com.selmetix.lib.pui.dialog.RtcTipsDialog
import com.selmetix.midavex.meeting.R
import com.selmetix.midavex.meeting.RtcMeetingActivity

class NetworkUnstableTipProvider(
    private val acty: RtcMeetingActivity
) {

    @JvmField
    var dialog: Dialog? = null

    fun show() {
        LogFacade.d("MeetingNetworkUnstableTipProvider", "invoke")
        if (dialog?.isShowing == true) {
            // already showing
            return
        }
        if (acty.isFinishing || acty.isDestroyed) {
            return
        }

        val btn1 = acty.getString(R.string.rtc_ok)
        val dialog = RtcTipsDialog(
            acty,
            acty.getString(R.string.lib_meeting_tim_network_error_tip),
            btn1
        )
        // Back and outside taps cannot close the dialog, so it closes only through
        // DismissTipClickListener, which receives this provider.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setPositiveListener(DismissTipClickListener(this))
        dialog.show()

        // Keeping the dialog lets the isShowing check skip later calls while it is open.
        this.dialog = dialog
        LogFacade.d("MeetingNetworkUnstableTipProvider", "show")
    }
}
