/*
 * Reporter for a contact request that moves both outcomes onto the main looper. A status report
 * posts ErrorLogRunnable, which logs the message and code. A successful call posts
 * AuthSuccessRunnable, which toasts and hides contactView.
 */
package live.more.sheet

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.common.util.text.StringHelper
import app.callback.Reporter
import com.selmetix.midavex.live.room.ui.ContactRequestView
import com.selmetix.midavex.network.Ignored

class ContactRequestCallback(val contactView: ContactRequestView): Reporter<Ignored> {

    override fun onStatus(statusCode: Int, message: String?) {
        // Posting runs the logging on the main thread, whatever thread reports the status.
        Handler(Looper.getMainLooper()).post(ErrorLogRunnable(this, message, statusCode))
    }

    override fun call(ignored: Ignored) {
        Handler(Looper.getMainLooper()).post(AuthSuccessRunnable(this, contactView))
    }

    class ErrorLogRunnable(val target: Any, val message: String?, val code: Int): Runnable {
        override fun run() {
            (target as ContactRequestCallback).run {
                // A null message is appended as the text null, followed by a colon and then the
                // code added by appendInt.
                val text = StringBuilder().append(message).append(':')
                StringHelper.appendInt(text, code)
                Log.e("ContactRequestCallback", text.toString())
            }
        }
    }
}
