/*
 * Runnable that shows the auth_success toast and hides the given ContactRequestView. The callback
 * passed in must be a ContactRequestCallback, or the cast throws.
 */
package live.more.sheet

import android.view.View
import app.core.feature.live.R
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.room.ui.ContactRequestView

class AuthSuccessRunnable(val callback: Any, val view: ContactRequestView): Runnable {
    override fun run() {
        (callback as ContactRequestCallback).run {
            PUIToast.showShortToast(R.string.auth_success)
            view.visibility = View.GONE
        }
    }
}
