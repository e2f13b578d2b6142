/*
 * RecyclerView adapter for LiveDataBean rows, built on RecyclerFooterAdapter. Every data holder
 * inflates the same live item layout and wraps its LiveDataBeansItemView. That view is configured
 * once at creation and receives the bean at bind time.
 */
package app.live.list.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.ActionKeySource
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.active.live.list.LiveDataBeansItemView
import com.selmetix.lib.pui.list.adapter.RecyclerFooterAdapter

class LiveDataAdapter(
    val pageSource: ActionKeySource
) : RecyclerFooterAdapter<LiveDataBean>() {

    override fun onBindDataViewHolder(holder: RecyclerVH, position: Int) {
        // A null item binds nothing, and holders of any other type are skipped.
        getItem(position)?.also {
            when (holder) {
                is LiveItemHolder -> {
                    holder.liveItemView.setData(it)
                }
            }
        }
    }

    override fun onCreateDataViewHolder(group: ViewGroup, position: Int): RecyclerVH {
        val v = LayoutInflater.from(group.context).inflate(LayoutRes2.lib_live_item_list_live, group, false)
        return LiveItemHolder(v)
    }

    inner class LiveItemHolder(v: View) : RecyclerVH(v) {
        val liveItemView: LiveDataBeansItemView = v.findViewById(IdRes2.live_item)

        /**
         * The fixed type 7 and the adapter's pageSource are set once per holder; as an inner
         * class, the holder can read pageSource.
         */
        init {
            liveItemView.type = 7
            liveItemView.pageSource = pageSource
        }
    }

}
