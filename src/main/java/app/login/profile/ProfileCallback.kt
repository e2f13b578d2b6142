/*
 * Receives the result of an avatar step as a file path: success hands the path to AvatarUpdateTask
 * on the activity's UI thread, and an error shows a toast.
 */
package app.login.profile

import android.text.TextUtils
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.login.profile.ProfileSettingActivity
import rtc.meeting.Callback2

class ProfileCallback(val activity: ProfileSettingActivity) : Callback2<String> {
    /**
     * The avatar update runs through runOnUiThread regardless of
     * the delivering thread.
     */
    override fun onSuccess( filePath: String) {
        val path = filePath
        activity.runOnUiThread(AvatarUpdateTask(activity, path))
    }

    override fun onError(module: String?, errCode: Int,  errMsg: String?) {
       // A null or empty message is silently dropped.
       if (!TextUtils.isEmpty(errMsg))PUIToast.showShortToast(errMsg);
    }
}
