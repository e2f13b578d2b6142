/*
 * Handles the response to a follow or unfollow request. A zero code reports true to the optional
 * callback, notifies through CommonUtils and shows a toast chosen by follow. Any other code
 * reports false.
 */
package app.live.follow2

import app.base.thread.ErrorSubscriber
import app.live.nav.StringResources
import app.common.CommonUtils
import com.selmetix.lib.pui.toast.PUIToast
import rtc.api.netservice.ResponseBody

class FollowResultSubscriber(
    private val callback: ((Boolean) -> Unit) ?,
    private val anchorId: Int,
    private val follow: Boolean,
) : ErrorSubscriber<Any>() {
    override fun onNext(t: Any) {
        val resp = t as ResponseBody<*>
        // Only code 0 counts as success, and the callback runs before the notification and the
        // toast.
        if (resp.code == 0) {
            callback ?.invoke(true)
            CommonUtils.notifySpeakerSubscribed(anchorId, follow)
            PUIToast.showShortToast(
                if (follow) StringResources.lib_live_follow_success
                else StringResources.live_anchor_unfollowed
            )
        } else {
            callback ?.invoke(false)
        }
    }
}
