/*
 * Handles the result of a resume request: a failure shows a generic failure toast, and a success
 * builds a resume message from the room info and passes it back into the room view's own message
 * handling.
 */
package app.live.broadcast.control

import j.k.h.e.o0.liveroom.LiveRoomView
import app.live.nav.StringResources
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.network.Ignored
import rtc.api.command.RtcMessage
import rtc.meeting.Callback2

class ResumeLiveCallback(private val roomCase: LiveRoomView) : Callback2<Ignored> {
    override fun onError(module: String, code: Int, errMsg: String) {
        PUIToast.showShortToast(StringResources.rtc_op_fail)
    }

    override fun onSuccess(data: Ignored) {
        val roomMsg =
            RtcMessage.create(roomCase.roomInfo, "RESUMELIVE", "继续直播", false)
        roomCase.handleMessage(roomMsg, null)
    }

}
