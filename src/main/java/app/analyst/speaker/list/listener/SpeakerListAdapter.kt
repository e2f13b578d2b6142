/*
 * Binds Speaker items into rows of a footer-capable list adapter. onCreateDataViewHolder inflates
 * the hot-speaker row layout into a SpeakerViewHolder, and onBindDataViewHolder gives that row's
 * HotSpeakerListItemView the adapter's pageSource and then the item's data.
 */
package app.analyst.speaker.list.listener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.client.module.live.R
import com.selmetix.lib.pui.list.adapter.RecyclerFooterAdapter
import com.selmetix.midavex.live.analyst.api.data.Speaker
import com.selmetix.midavex.live.analyst.list.HotSpeakerListItemView
import app.cache.ActionKeySource

class SpeakerListAdapter(private val pageSource: ActionKeySource) :
    RecyclerFooterAdapter<Speaker>() {

    override fun onBindDataViewHolder(holder: RecyclerVH, position: Int) {
        // A position whose item lookup returns null is left unbound.
        val data = getItem(position) ?: return
        (holder as? SpeakerViewHolder)?.apply {
            // Set on every bind, before setData, because a recycled holder may come from another
            // row.
            speakerItemView.pageSource = pageSource
            speakerItemView.setData(data)
        }
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.lib_live_item_list_hot_speaker, parent, false)
        return SpeakerViewHolder(view)
    }

    inner class SpeakerViewHolder internal constructor(val itemView: View) :
        RecyclerVH(itemView) {

        val speakerItemView: HotSpeakerListItemView = itemView.findViewById(R.id.speaker_item_view)
    }
}
