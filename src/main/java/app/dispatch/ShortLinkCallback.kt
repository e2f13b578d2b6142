/*
 * Opens the billboard screen with the number that a sign lookup resolved, and ignores a null
 * result holder.
 */
package app.dispatch

import android.content.Context
import app.callback.Reporter
import app.net.signature.ValueHolder

class ShortLinkCallback(private val context: Context) : Reporter<ValueHolder> {

    override fun call(t: ValueHolder?) {
        t ?: return
        NavigatorProvider.InstanceHolder.instance.getMainNavigator().openBillboard(context, t.value)
    }
}
