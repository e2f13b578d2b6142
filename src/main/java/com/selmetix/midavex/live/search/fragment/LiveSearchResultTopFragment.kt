/*
 * Shows the top block of search results: a featured entity plus anchor, column, speaker and
 * roadshow pages, all read from a SearchViewModel scoped to the activity. Each page's LiveData
 * drives its own observer, bound to the view lifecycle. Main-thread follow events change the
 * matching item in place, then post the same object back so the observers redraw it.
 */
package com.selmetix.midavex.live.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.activityViewModels

import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.midavex.live.analyst.api.data.Speaker
import com.selmetix.midavex.live.anchor.api.data.AnchorItem
import com.selmetix.midavex.live.search.data.LiveSearchEntityAnchor
import com.selmetix.midavex.live.search.data.LiveSearchEntitySpeaker

import j.k.e.a.holder.AnchorFollowEvent
import j.k.e.a.holder.SpeakerFollowEvent
import app.core.live.module.R
import live.search.ui.SearchViewModel
import app.live.list.items.AnchorItemFactory
import app.live.list.items.ColumnItemFactory
import app.live.list.items.SpeakerItemFactory
import app.live.search.result.ColumnListObserver
import app.live.search.result.InstitutionObserver
import app.live.search.result.RoadshowLabelObserver
import app.live.search.result.SpeakerListObserver
import app.live.search.result.TopEntityObserver
import app.live.search.result.TopTabClickListener
import app.live.search.result.BaseSearchFragment
import app.cache.ActionKeySource

class LiveSearchResultTopFragment : BaseSearchFragment(), ActionKeySource {
    companion object {
        const val defaultTab = 0
    }

    /**
     * Activity scope means the follow updates made here also reach other fragments that share this
     * model.
     */
    val viewModel: SearchViewModel by activityViewModels()

    /**
     * As public fields, the Lazy factories can be read directly, and each is built only when its
     * value is first requested.
     */
    @JvmField
    val institutionItemProvider: Lazy<AnchorItemFactory> = lazy { AnchorItemFactory(this) }
    @JvmField
    val columnItemProvider: Lazy<ColumnItemFactory> = lazy { ColumnItemFactory(this) }
    @JvmField
    val speakerItemProvider: Lazy<SpeakerItemFactory> = lazy { SpeakerItemFactory(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lib_live_fragment_search_result_top, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<ImageView>(R.id.top_entity_more)?.setOnClickListener(TopTabClickListener(this))
        // With viewLifecycleOwner, the observers detach when the view is destroyed and receive
        // current values again if it is recreated.
        viewModel.anchorPage.observe(viewLifecycleOwner, InstitutionObserver(this))
        viewModel.columnPage.observe(viewLifecycleOwner, ColumnListObserver(this))
        viewModel.speakerPage.observe(viewLifecycleOwner, SpeakerListObserver(this))
        viewModel.livePage.observe(viewLifecycleOwner, RoadshowLabelObserver(this))
        viewModel.entityResult.observe(viewLifecycleOwner, TopEntityObserver(this))
        MessageChannel.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MessageChannel.getDefault().unregister(this)
    }

    override fun getTitle() = "3C-SearchList"

    override fun getSuffix(): String = "RoadshowList"

    @Receiver(threadType = ThreadType.MAIN)
    fun onAnchorFollowStatusChange(holder: AnchorFollowEvent) {
        // Only a type 3 entity that casts to an anchor is touched. Its anchorId is a string, so
        // the event value is converted first: 105 matches "105".
        viewModel.entityResult.value?.let {
            // type 3: anchor entity
            if (it.type() != 3)  return@let
            (it as? LiveSearchEntityAnchor)?.data?.let { data ->
                if (data.anchorId == holder.value.toString()) {
                    data.setIsSubscribe(holder.enabled)
                    // Posting the same mutated instance still notifies observers; delivery happens
                    // later on the main thread.
                    viewModel.entityResult.postValue(it)
                }
            }
        }
        // This runs even if the entity matched, so an anchor shown in both places gets both copies
        // updated; only the first matching list item changes.
        viewModel.anchorPage.value?.let { page ->
            page.list?.let { list ->
                val item = list.find { (it as AnchorItem).anchorId == holder.value }
                if (item != null) {
                    item.isSubscribe = holder.enabled
                    viewModel.anchorPage.postValue(page)
                }
            }
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onSpeakerFollowStatusChange(holder: SpeakerFollowEvent) {
        // Same pattern for type 4 speaker entities, but speakerId is compared to the event value
        // without conversion.
        viewModel.entityResult.value?.let {
            // type 4: speaker entity
            if (it.type() != 4)  return@let
            (it as? LiveSearchEntitySpeaker)?.data?.let { data ->
                if (data.speakerId == holder.value) {
                    data.isSubscribe = holder.enabled
                    viewModel.entityResult.postValue(it)
                }
            }
        }
        // Updates the first matching speaker, then reposts the whole page so its observer rebinds.
        viewModel.speakerPage.value?.let { page ->
            page.list?.let { list ->
                val item = list.find { (it as Speaker).speakerId == holder.value }
                if (item != null) {
                    item.isSubscribe = holder.enabled
                    viewModel.speakerPage.postValue(page)
                }
            }
        }
    }
}
