/*
 * Login-break callback that, on a phone-binding request, copies the other-info entries into a
 * Bundle and hands them to an EnterMainPageRunnable on the UI thread, then schedules the shared
 * prefetch runnable one second later.
 */
package app.login.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.login.LoginParams
import app.login.callback.LoginBreakCallback
import com.blankj.utilcode.util.ThreadUtils

class MainThreadJumpCallback(private val activity: FragmentActivity) : LoginBreakCallback {

    override fun onLoginBreak(extras: LoginParams, code: Int) {
        super.onLoginBreak(extras, code)
    }

    override fun onBindPhone(jumpParam: LoginParams) {
        val bundle = Bundle()
        jumpParam.getOtherInfo().entries.forEach {
            bundle.putString(it.key, it.value)
        }
        ThreadUtils.runOnUiThread(EnterMainPageRunnable(activity, bundle))
        ThreadUtils.runOnUiThreadDelayed(PrefetchRunnable.INSTANCE, 1000)
    }

}
