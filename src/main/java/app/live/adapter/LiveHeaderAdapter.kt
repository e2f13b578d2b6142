/*
 * Header-capable adapter that builds a LiveDataBeansItemView for each data row and binds it to the
 * LiveDataBean at that position.
 */
package app.live.adapter

import android.content.Context
import android.view.ViewGroup
import app.cache.ActionKeySource
import app.common.CommonUtils
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.active.live.list.LiveDataBeansItemView
import com.selmetix.lib.pui.clever.BaseCleverHolder
import com.selmetix.lib.pui.clever.CleverHeaderAdapter

open class LiveHeaderAdapter(ctx: Context, val pageSource: ActionKeySource?) : CleverHeaderAdapter<LiveDataBean>(ctx) {

    /**
     * Copied into each item view only when it is created, so later changes do not reach views that
     * already exist.
     */
    var type = -1

    override fun onCreateDataHolder(group: ViewGroup?, i: Int): BaseCleverHolder<*> {
        // Throws if the parent group is null.
        val view = LiveDataBeansItemView(group!!.context, null)
        view.pageSource = pageSource
        view.type = type
        CommonUtils.applyLayoutParams(view, 0, 0, 3)
        return LiveDataHolder(view)
    }

    override fun onBindDataHolder(holder: BaseCleverHolder<*>?, i: Int) {
        (holder as? LiveDataHolder)?.let {
            val data = getItem(i)
            it.itemView.setData(data)
        }
    }

    inner class LiveDataHolder(val itemView: LiveDataBeansItemView) : BaseCleverHolder<Any>(itemView) {
        override fun setData(data: Any?) {
            // Throws ClassCastException if the data is not a LiveDataBean.
            itemView.setData(data as LiveDataBean)
        }
    }
}
