/*
 * Passes onAccept and onCancel on to every registered listener, looping over a copy so that a
 * listener may add or remove listeners during the call.
 */
package j.k.h.e.cacheplay

import android.app.Activity
import app.callback2.ActionListener

class LifecycleDispatcher(host: Activity)  : ActionListener {

    val listeners: MutableList<ActionListener> = ArrayList()

    interface HandleProvider{
        fun getHandle(): LifecycleDispatcher?
    }

    override fun onAccept() {
        listeners.toList().forEach {
            it.onAccept()
        }
    }

    override fun onCancel() {
        listeners.toList().forEach {
            it.onCancel()
        }
    }
}
