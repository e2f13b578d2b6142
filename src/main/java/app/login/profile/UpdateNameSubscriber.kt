/*
 * Handles the server reply to a name change made on ProfileSettingActivity: on success it writes
 * the new name into the cached account, persists it and closes the screen; on failure it shows the
 * server message.
 */
package app.login.profile

import android.app.Activity
import android.text.TextUtils
import app.base.thread.ErrorSubscriber
import app.dispatch.NavigatorProvider
import app.login2.AccountManager
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.login.api.data.UpdateUserInfoBean
import com.selmetix.midavex.login.profile.ProfileSettingActivity
import rtc.api.netservice.SimpleResponse

class UpdateNameSubscriber(
    val updateBean: UpdateUserInfoBean,
    val activity: ProfileSettingActivity
) : ErrorSubscriber<Any>() {

    override fun onNext(data: Any) {
        // Any payload other than SimpleResponse throws ClassCastException here.
        data as SimpleResponse

        if (data.success) {
            val name = updateBean.name

            val accountInfo = AccountManager.INSTANCE.accountInfo
            if (accountInfo != null) {
                accountInfo.name = name
                // A non-empty name turns an account that is not yet logged in into a logged-in
                // one; an empty name leaves isLogin false.
                if (!accountInfo.isLogin && !TextUtils.isEmpty(accountInfo.name)) {
                    accountInfo.isLogin = true
                }
                AccountManager.INSTANCE.saveAccountInfo(accountInfo)
            }

            // Entry type 1 also returns RESULT_OK and opens home before finishing.
            if (activity.fromType == 1) {
                activity.setResult(Activity.RESULT_OK)
                NavigatorProvider.InstanceHolder.instance.meetingNavigator.openHome(activity, null)
            }
            activity.finish()
        } else {
            PUIToast.showShortToast(data.msg)
        }
    }
}
