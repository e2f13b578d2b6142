/*
 * Handles the result of starting a broadcast: a failure shows a short toast, and a success logs,
 * sets the fragment's room state to 2 and shows the guest overlay for that same value.
 */
package app.live.broadcast.control

import app.live.nav.StringResources
import app.log.LogFacade
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.detail.ui.broadcast.LiveBroadcastPlayFragment
import com.selmetix.midavex.network.Ignored
import rtc.meeting.Callback2

internal class StartBroadcastCallback(
    private val fragment: LiveBroadcastPlayFragment
) : Callback2<Ignored> {
    override fun onError(module: String, code: Int, errMsg: String) {
        PUIToast.showShortToast(StringResources.rtc_op_fail)
    }

    override fun onSuccess(data: Ignored?) {
        LogFacade.errorWithTag("Live/LiveBroadcastPlayFragment", "startBroadcast onSuccess")
        fragment.roomState = 2
        fragment.showGuestOverlay(2)
    }
}
