/*
 * Adapts a list of LiveDataBean items for a header-capable list adapter: each data row gets a new
 * LiveDataBeansItemView, and binding passes the item at that position to the holder, which hands
 * it to the view.
 */
package com.selmetix.lib.active.live.list

import android.content.Context
import android.view.ViewGroup

import app.ui.view.ext.margin
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.pui.clever.BaseCleverHolder
import com.selmetix.lib.pui.clever.CleverHeaderAdapter

open class LiveDataBeanAdapter(ctx: Context) : CleverHeaderAdapter<LiveDataBean>(ctx) {

    var viewType: Int = -1

    inner class LiveDataBeanHolder(v: LiveDataBeansItemView) : BaseCleverHolder<LiveDataBean>(v) {
        val view: LiveDataBeansItemView = v

        override fun setData(data: LiveDataBean) {
            view.setData(data)
        }
    }

    override fun onCreateDataHolder(parent: ViewGroup?, viewType: Int): BaseCleverHolder<*> {
        val v = LiveDataBeansItemView(parent!!.context, null).also {
            // The adapter's own viewType field is used here, not the method's viewType argument,
            // so views created before a change to that field keep their old type.
            it.type = this.viewType
            it.margin()
        }
        return LiveDataBeanHolder(v)
    }

    override fun onBindDataHolder(holder: BaseCleverHolder<*>?, position: Int) {
        if (holder is LiveDataBeanHolder) {
            val data = getItem(position)
            holder.setData(data)
        }
    }

}
