/*
 * Moves the authorization result onto the UI thread: success runs AuthSuccessRunnable with the
 * fragment and presenter, and an error shows its message as a short toast.
 */
package j.k.h.e.o0.f1.permission

import app.callback.Reporter
import j.k.h.e.o0.liveroom.LiveRoomView
import com.selmetix.lib.pui.toast.PUIToast

class PermissionAuthCallback(private val presenter: LiveRoomView, val fragment: NoPermissionContactFragment) : Reporter<Any?> {
    override fun call(o: Any?) {
        presenter.runOnUiThread(AuthSuccessRunnable(fragment, presenter))
    }

    override fun error(message: String?) {
        presenter.runOnUiThread {
            PUIToast.showShortToast(message)
        }
    }

}
