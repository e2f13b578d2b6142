/*
 * A countdown button that observes the host's login result. On creation, it resumes a login freeze
 * that started less than a minute earlier.
 */
package app.login.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.login.LoginHost
import app.store.PreferenceHelper
import app.store.ResourceHelper
import login.res.LoginStringIds

class FreezeCountdownButton(
    @JvmField val host: LoginHost,
    viewLifecycleOwner: LifecycleOwner,
    actionButton: TextView,
    extraButton: TextView?,
    buttonTxt: String,
    onClickListener: View.OnClickListener,
) : CountdownButton(actionButton, extraButton, buttonTxt, onClickListener) {
    init {
        host.getViewModel().loginResult.observe(viewLifecycleOwner, LoginResultObserver(this))

        try {
            // A missing timestamp reads as 0, so the elapsed time is far above a minute and no
            // countdown starts.
            val timeThenMs =
                PreferenceHelper.getInstance().preferences
                    .getLong("_freezeLoginAtTime", 0L)
            val elapsedMs = System.currentTimeMillis() - timeThenMs
            if (elapsedMs < 60000L) {
                // Passes the rest of the minute; for example, 15000 ms elapsed gives 45000 ms,
                // which is 45 seconds. A future timestamp gives a larger value, which
                // startCountdown caps at 60.
                startCountdown(
                    ResourceHelper.getString(LoginStringIds.login_after_sometimes),
                    60000L - elapsedMs,
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
