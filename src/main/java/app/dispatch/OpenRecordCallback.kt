/*
 * On a non-null ValueHolder, builds a Bundle with its value as "id" and an empty "addTime", then
 * asks the peer navigator to open a column detail; null input does nothing.
 */
package app.dispatch

import android.content.Context
import android.os.Bundle
import app.callback.Reporter
import app.net.signature.ValueHolder

class OpenRecordCallback(private val context: Context) : Reporter<ValueHolder> {
    override fun call(obj: ValueHolder?) {
        val vh = obj as ValueHolder?
        if (vh != null) {
            val bundle = Bundle().apply {
                putInt("id", vh.value)
                putString("addTime", "")
            }
            NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openColumnDetail(context, bundle)
        }
    }
}
