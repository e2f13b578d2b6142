package app.dispatch

import android.content.Context
import app.callback.Reporter
import app.net.signature.ValueHolder
import services.ServiceLocator

class ItemActionCallback(private val context: Context, private val key: String) : Reporter<Any> {
    override fun call(t: Any) {
        // No null check: a null or non-ValueHolder argument throws here.
        val vh = t as ValueHolder
        ServiceLocator.instance.actions().performItemAction(context, vh.value, key)
    }
}
