/*
 * Handles the response of an audit status request for a live room. On success it opens either the
 * audit detail or the edit screen, and otherwise it shows a toast with the message.
 */
package live.room.summary

import app.base.thread.ErrorSubscriber
import app.dispatch.NavigatorProvider
import com.blankj.utilcode.util.ToastUtils

import com.selmetix.midavex.live.audit.api.LiveAuditDetail
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment

import rtc.api.netservice.ResponseBody

class AuditStatusObserver(private val summaryFragment: LiveSummaryFragment,
                          private val roomInfo: LiveRoomInfo
) : ErrorSubscriber<Any>() {

    override fun onNext(body: Any) {
        // The cast throws if the emitted value is not a ResponseBody.
        body as ResponseBody<*>
        if (body.code == 0) {
            // A status other than 20 opens the audit detail, while null data or status 20 opens
            // the edit screen. With no activity attached, nothing opens.
            summaryFragment.activity?.let { activity ->
                if (body.data != null && (body.data as LiveAuditDetail).auditStatus != 20) {
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveAuditDetailForResult(activity, roomInfo.rtcRoomId)
                }else {
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveEdit(activity, roomInfo.rtcRoomId)
                }
            }
        }else {
            // The message, a full-width colon and the code are shown together.
            ToastUtils.showShort(StringBuilder().append(body.msg).append('：').append(body.code).toString())
        }
    }

}
