/*
 * Creates one hot-speaker row by inflating its layout and delegating all binding to
 * HotSpeakerListItemView.
 */
package app.live.list.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.ActionKeySource
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import com.selmetix.midavex.live.analyst.api.data.Speaker
import com.selmetix.midavex.live.analyst.list.HotSpeakerListItemView

class SpeakerItemFactory(
    val pageSource: ActionKeySource
) : ViewCreator<Speaker> {

    override fun createView(container: ViewGroup, inflater: LayoutInflater, data: Speaker): View {
        val view = inflater.inflate(LayoutRes2.lib_live_item_list_hot_speaker, container, false)
        val listItemView = view.findViewById<HotSpeakerListItemView>(IdRes2.speaker_item_view)
        // mode and pageSource are set before setData, so the view already has them when it binds
        // the speaker.
        listItemView.mode = "INCREMENT"
        listItemView.pageSource = pageSource
        listItemView.setData(data)
        return view
    }

}
