/*
 * Keeps the live header adapter's data holders and binding, and only gives each newly created data
 * item view the color_f8 background.
 */
package live.column.adapter

import android.content.Context
import android.view.ViewGroup
import app.cache.ActionKeySource
import app.live.adapter.LiveHeaderAdapter
import app.live.nav.ColorRes2
import com.selmetix.lib.pui.clever.BaseCleverHolder

class ColumnItemAdapter(mContext: Context, pageSource: ActionKeySource) : LiveHeaderAdapter(mContext, pageSource) {
    override fun onCreateDataHolder(parent: ViewGroup?, viewType: Int): BaseCleverHolder<*> {
        val holder = super.onCreateDataHolder(parent, viewType)
        val view = holder.itemView
        if (view != null) {
            // Set once per holder at creation, not on every bind.
            view.setBackgroundResource(ColorRes2.color_f8)
        }
        return holder
    }
}
