/*
 * Modal dialog that asks the user either to join a shared meeting or to restore a meeting. The
 * mode chosen at construction decides the text and the button listeners. All text is set in
 * onCreate, which runs the first time the dialog is shown. The button listeners receive the dialog
 * itself.
 */
package app.meeting.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.res.common.LayoutIds
import app.res.common.ResourceIds
import app.res.common.StyleIds
import app.res.common.ViewIds
import com.blankj.utilcode.util.LanguageUtils
import com.selmetix.lib.active.data.EnterInfo
import app.common.CommonUtils

class MeetingEnterDialog(
    private val context: Context,
    val info: EnterInfo,
    val mode: Int
) : Dialog(context, StyleIds.RtcCustomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the findViewById calls below, or they would find nothing.
        setContentView(LayoutIds.lib_active_dialog_meeting_enter)
        // Together with setCancelable(false), neither an outside touch nor the back key can close
        // the dialog, so only the buttons can.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // 1: enter the shared meeting, 2: restore the meeting, anything else closes the dialog
        when (mode) {
            1 -> {
                findViewById<TextView>(ViewIds.title)?.visibility = View.VISIBLE
                // The English title is a fixed string. The Chinese title is formatted with the
                // creator's name.
                if (CommonUtils.isEnglish()) {
                    findViewById<TextView>(ViewIds.title)?.setText(ResourceIds.lib_active_meeting_share_dialog_title_en)
                } else {
                    findViewById<TextView>(ViewIds.title)?.text = context.getString(ResourceIds.lib_active_meeting_share_dialog_title_chn, info.creatorName)
                }
                findViewById<TextView>(ViewIds.content)?.text = info.title
                findViewById<TextView>(ViewIds.leftBtn)?.setText(ResourceIds.rtc_cancel)
                findViewById<TextView>(ViewIds.rightBtn)!!.setText(ResourceIds.meeting_join_meeting_ok)
                // Mode 1 closes through DialogCloseListener, while mode 2 uses
                // DialogDismissListener on the same button.
                findViewById<TextView>(ViewIds.leftBtn)?.setOnClickListener(DialogCloseListener(this))
                findViewById<TextView>(ViewIds.rightBtn)?.setOnClickListener(JoinMeetingListener(this))
            }
            2 -> {
                // The title view is left as the layout defines it. Only the content and the
                // buttons change.
                findViewById<TextView>(ViewIds.content)?.setText(ResourceIds.lib_active_meeting_restore_tip)
                findViewById<TextView>(ViewIds.leftBtn)?.setText(ResourceIds.rtc_cancel)
                findViewById<TextView>(ViewIds.rightBtn)?.setText(ResourceIds.lib_active_meeting_restore)
                // Listeners are attached right button first here, the reverse of mode 1, which has
                // no effect on behaviour.
                findViewById<TextView>(ViewIds.rightBtn)?.setOnClickListener(LeaveMeetingListener(this))
                findViewById<TextView>(ViewIds.leftBtn)?.setOnClickListener(DialogDismissListener(this))
            }
            else -> dismiss()
        }
    }
}
