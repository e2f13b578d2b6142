/*
 * Shows the speaker results for a search keyword in a refreshable list and keeps each row's follow
 * state in step with follow events from the message channel. When the view is created, the adapter
 * and pager are attached to the recycler view, the pager is reset to the keyword and page 1, and
 * the first load starts. The pager's callbacks then feed each page into the adapter and switch
 * between the list and the empty view.
 */
package com.selmetix.midavex.live.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.pui.widget.W3CSimpleRecyclerView

import j.k.e.a.holder.SpeakerFollowEvent
import app.core.live.module.R
import app.live.search.result.BaseSearchFragment
import app.analyst.speaker.list.listener.SpeakerListAdapter
import app.analyst.speaker.list.listener.SpeakerPager
import app.cache.ActionKeySource

class LiveSearchResultSpeakerListFragment : BaseSearchFragment(), ActionKeySource {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Built on first use, so onViewCreated and the pager callback share one adapter, with the
     * footer on before any data arrives.
     */
    val adapter by lazy {
        SpeakerListAdapter(this).also { adapter ->
            adapter.showFooter = true
        }
    }

    val loader by lazy {
        SpeakerPager().apply {
            // For each loaded page, the items and end flag go to the adapter and the spinner
            // stops. The empty view is shown only when the page has no items. Every lookup goes
            // through view?, so a callback arriving after the view is gone changes nothing.
            pageCallback = { items, isEnd, _ ->
                adapter.setData(items)
                adapter.setDataEnd(isEnd)
                view?.findViewById<W3CSimpleRecyclerView>(R.id.recyclerView)?.setRefreshing(false)
                if (items.isEmpty()) {
                    view?.findViewById<W3CSimpleRecyclerView>(R.id.recyclerView)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.empty)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<W3CSimpleRecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
                    view?.findViewById<View>(R.id.empty)?.visibility = View.GONE
                }
            }
            // A failed load only stops the spinner, so the screen keeps what the last successful
            // page left.
            errorCallback = {
                view?.findViewById<W3CSimpleRecyclerView>(R.id.recyclerView)?.setRefreshing(false)
            }
        }
    }

    private val keyword: String by lazy {
        // Empty when there are no arguments or no keyword key.
        arguments?.getString("keyword", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lib_live_fragment_search_column_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<W3CSimpleRecyclerView>(R.id.recyclerView)?.setListBackgroundRes(R.color.color_f8)
        this.view?.findViewById<W3CSimpleRecyclerView>(R.id.recyclerView)?.setAdapter(adapter)
        this.view?.findViewById<W3CSimpleRecyclerView>(R.id.recyclerView)?.apply {
            setAdapter(this@LiveSearchResultSpeakerListFragment.adapter)
            setOnRefreshLoadMoreListener(loader)
        }
        // The lazily kept pager outlives a recreated view, so its counters are reset here before
        // each first load.
        loader.keyword = keyword
        loader.currentPage = 1
        loader.hasMore = true
        loader.loadPage(false)
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        MessageChannel.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MessageChannel.getDefault().unregister(this)
    }

    override fun getTitle() = "3C-SearchList"

    override fun getSuffix(): String = "ExpertList"

    @Receiver(threadType = ThreadType.MAIN)
    fun onAnchorFollowStatusChange(holder: SpeakerFollowEvent) {
        // Stops at the first row whose speakerId matches, even if it is already in the right
        // state. Example: 5 rows, a match at index 2 with isSubscribe false, and enabled true:
        // only row 2 is changed and redrawn.
        adapter.let { adapter ->
            with(holder) {
                val count = adapter.itemCount
                if (count > 0) {
                    var i = 0
                    while (i < count) {
                        val item = adapter.getItem(i)
                        if ((item?.speakerId) == value) {
                            if (item.isSubscribe != enabled) {
                                item.isSubscribe = enabled
                                adapter.notifyItemChanged(i)
                            }
                            break
                        }
                        i++
                    }
                }
            }
        }
    }
}
