/*
 * Handles the server reply to a privacy toggle. On success it stores the new value in
 * SettingManager and asks the settings screen to refresh its switch.
 */
package app.mine

import app.base.thread.ErrorSubscriber
import app.mine.SettingManager
import com.selmetix.lib.active.mine.W3CPrivacySettingActivity
import rtc.api.netservice.ResponseBody

class PrivacySettingObserver(
    val key: String,
    val accepted: Boolean,
    val activity: W3CPrivacySettingActivity
) : ErrorSubscriber<Any>() {

    override fun onNext(objResp: Any) {
        // Throws ClassCastException if the reply is not a ResponseBody.
        val resp = objResp as ResponseBody<*>
        if (resp.code == 0) {
            // Any key other than these two stores nothing but still triggers the refresh.
            when (key) {
                "isAcceptAdvice" -> SettingManager.SettingManagerHolder.instance.setAcceptAdvice(accepted)
                "isAcceptRecommend" -> SettingManager.SettingManagerHolder.instance.setAcceptRecommend(accepted)
            }
            // Runs only when the reply code is 0. Any other code leaves both the stored setting
            // and the switch unchanged.
            activity.refreshRecommendSwitch()
        }
    }
}
