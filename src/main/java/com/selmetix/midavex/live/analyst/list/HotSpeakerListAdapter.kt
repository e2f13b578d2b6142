/*
 * Supplies the rows of a header-capable list of Speaker items, inflating each row from a layout
 * that contains a HotSpeakerListItemView. The holder passes the page source to its row view once,
 * when the holder is built. Each bind pushes the adapter's current mode into the row view before
 * setting its data, so the row draws its hot label for that mode.
 */
package com.selmetix.midavex.live.analyst.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selmetix.lib.pui.clever.BaseCleverHolder
import com.selmetix.lib.pui.clever.CleverHeaderAdapter
import com.selmetix.midavex.live.R
import com.selmetix.midavex.live.analyst.api.data.Speaker
import app.cache.ActionKeySource

class HotSpeakerListAdapter(val context: Context, private val pageSource: ActionKeySource) :
    CleverHeaderAdapter<Speaker>(context) {

    private val inflater by lazy { LayoutInflater.from(context) }
    /**
     * Read at every bind, so a change reaches only rows bound afterwards, and rows already on
     * screen keep their old label until they are rebound.
     */
    var mode = "INCREMENT"

    override fun onCreateDataHolder(
        parent: ViewGroup?,
        viewType: Int
    ): BaseCleverHolder<*> {
        val view = inflater.inflate(R.layout.lib_live_item_list_hot_speaker, parent, false)
        return HotSpeakerHolder(view)
    }

    override fun onBindDataHolder(holder: BaseCleverHolder<*>?, position: Int) {
        (holder as? HotSpeakerHolder)?.run {
            getItem(position).let { data ->
                speakerView.mode = mode
                speakerView.setData(data)
            }
        }
    }

    inner class HotSpeakerHolder(val rootView: View) : BaseCleverHolder<Speaker>(rootView) {

        val speakerView: HotSpeakerListItemView = rootView.findViewById(R.id.speaker_item_view)

        init {
            speakerView.pageSource = pageSource
        }

        override fun setData(data: Speaker) {
            data.let { speakerView.mode = mode;speakerView.setData(it) }
        }

    }
}
