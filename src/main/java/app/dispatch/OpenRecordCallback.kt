package app.dispatch

import android.content.Context
import android.os.Bundle
import app.callback.Reporter
import app.net.signature.ValueHolder
import services.ServiceLocator

class OpenRecordCallback(private val context: Context) : Reporter<Any?> {
    override fun call(obj: Any?) {
        val vh = obj as ValueHolder?
        if (vh != null) {
            val bundle = Bundle().apply {
                putInt("id", vh.value)
                // Only the id and an empty addTime are sent; a null holder opens nothing.
                putString("addTime", "")
            }
            ServiceLocator.instance.actions().openRecord(context, bundle)
        }
    }
}
