/*
 * Handles the close tap in the broadcast bottom controls by asking for confirmation in a dialog
 * whose text and actions depend on whether the room is broadcasting. When it is not, confirming
 * runs CancelRehearsalListener with the presenter. When it is, confirming closes through the
 * room's "IRoomCase" case and cancelling dismisses the dialog.
 */
package app.live.broadcast.control

import android.view.View
import app.live.R
import j.k.h.e.o0.liveroom.MemberView
import com.selmetix.lib.pui.dialog.RtcTipsDialog

class CloseLiveClickListener(
    @JvmField val presenter: BottomControlView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 取消更多按钮弹出的面板
        presenter.morePopupWindow?.dismiss()

        val context = presenter.context
        if (!presenter.roomHandle.liveStatus.isBroadcasting) {
            RtcTipsDialog(
                context,
                context.getString(R.string.rtc_is_sure_close_live),
                context.getString(R.string.rtc_cancel_true),
                context.getString(R.string.rtc_cancel_false)).apply {
                    setPositiveListener(CancelRehearsalListener(presenter))
                    show()
                }
        } else {
            // The hard cast throws if the case is missing or is not a MemberView, before any
            // dialog appears.
            val handle = presenter.roomHandle.getCase("IRoomCase") as MemberView
            RtcTipsDialog(
                context,
                context.getString(R.string.live_sure_cancel_roadshow),
                context.getString(R.string.live_exit),
                context.getString(R.string.live_exit_false)
            ).apply {
                setPositiveListener(RoomCaseCloseClickListener(handle))
                setNegativeListener(DismissDialogClickListener(this))
                show()
            }
        }
    }
}
