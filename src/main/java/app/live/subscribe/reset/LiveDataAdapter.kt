/*
 * Binds LiveDataBean rows into recycler items that each wrap a LiveDataBeansItemView, using
 * RecyclerFooterAdapter's data view holder hooks.
 */
package app.live.subscribe.reset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.ActionKeySource
import app.live.R
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.active.live.list.LiveDataBeansItemView
import com.selmetix.lib.pui.list.adapter.RecyclerFooterAdapter

class LiveDataAdapter(
    val pageSource: ActionKeySource
) : RecyclerFooterAdapter<LiveDataBean>() {
    inner class ItemHolder(
        val rootView: View
    ) : RecyclerFooterAdapter.RecyclerVH(rootView) {
        val liveItem: LiveDataBeansItemView = rootView.findViewById(R.id.live_item)
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerFooterAdapter.RecyclerVH {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.lib_live_item_anchor_live, parent, false)
        return ItemHolder(root)
    }

    override fun onBindDataViewHolder(holder: RecyclerFooterAdapter.RecyclerVH, position: Int) {
        // A position with no item is skipped, so the holder keeps whatever it showed before.
        val item = getItem(position) ?: return
        // Holders of any other type are left unbound.
        when (holder) {
            is ItemHolder -> {
                // pageSource is assigned before setData, so the view already holds it when the
                // data is applied.
                holder.liveItem.pageSource = pageSource
                holder.liveItem.setData(item)
            }
        }
    }
}
