/*
 * Logs a debug line with fromName and toName each time the sync stream it subscribes to emits; an
 * item that is not an Ignored makes the cast throw.
 */
package app.home.calendar.live

import app.base.thread.ErrorSubscriber
import app.log.LogFacade
import com.selmetix.midavex.network.Ignored

class SyncSuccessObserver(
    val fromName: String,
    val toName: String
) : ErrorSubscriber<Any>() {

    override fun onNext(o: Any) {
        val ignored = o as Ignored
        LogFacade.debugWithTag(
            "HOME/W3CScheduleSyncHelper",
            "sync calendar success from $fromName to $toName"
        )
    }
}
