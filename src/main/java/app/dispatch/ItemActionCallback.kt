/*
 * Reporter that, when called with a ValueHolder, asks the peer navigator to open a live detail
 * screen with its value and the optional key.
 */
package app.dispatch

import android.content.Context
import app.callback.Reporter
import app.net.signature.ValueHolder

class ItemActionCallback(private val context: Context, private val key: String?) : Reporter<ValueHolder> {
    override fun call(t: ValueHolder) {
        val vh = t as ValueHolder
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveDetailWithSource(context, vh.value, key)
    }
}
