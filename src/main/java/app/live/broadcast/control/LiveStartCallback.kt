/*
 * Handles the result of a start request: a failure shows the repeat-join tips on the UI thread,
 * and a success clears the member list held by the room case.
 */
package app.live.broadcast.control

import androidx.fragment.app.FragmentActivity
import j.k.h.e.o0.liveroom.MemberView
import com.selmetix.midavex.live.detail.ui.broadcast.LiveBroadcastPlayFragment
import com.selmetix.midavex.network.Ignored
import rtc.meeting.Callback2

internal class LiveStartCallback(
    private val liveRoomCase: MemberView,
    private val fragment: LiveBroadcastPlayFragment
) : Callback2<Ignored> {
    override fun onError(module: String, code: Int, errMsg: String) {
        val activity: FragmentActivity? = fragment.activity
        // Nothing happens when the fragment has no activity, for example after it is detached.
        activity?.let {
            it.runOnUiThread(RepeatJoinTipsRunnable(errMsg, it, fragment, liveRoomCase))
        }
    }

    override fun onSuccess(data: Ignored?) {
        liveRoomCase.clearMembers()
    }

}
