/*
 * Shows the anchor results for a search keyword in a refreshable list with a footer. onViewCreated
 * wires the list to a lazily built loader and adapter, gives the loader the keyword from the
 * arguments and the order "DEGREE", and starts a refresh. Each loader callback passes the data,
 * the end flag and the sort type into the adapter, stops the refresh spinner and shows either the
 * list or the empty placeholder. While the view exists, the fragment is registered on the default
 * MessageChannel, so follow-status events update the matching rows.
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

import app.cache.ActionKeySource
import app.cache.ActionKeys
import j.k.e.a.holder.AnchorFollowEvent
import project.feature.live.core.R
import j.k.h.e.t.click.AnchorListAdapter
import j.k.h.e.t.click.AnchorListLoader
import app.live.search.result.BaseSearchFragment

class LiveSearchResultAnchorListFragment : BaseSearchFragment(), ActionKeySource {

    companion object {
        const val zero = 0
    }

    val adapter by lazy {
        AnchorListAdapter(this).apply {
            showFooter = true
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly. Events reach this
     * method only between the register call in onViewCreated and the unregister call in
     * onDestroyView.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onAnchorFollowStatusChange(event: AnchorFollowEvent) {
        adapter.updateSubscribe(event.value, event.enabled)
    }

    val dataLoader by lazy {
        // The callback reaches widgets through view?, so a result that arrives after the view is
        // destroyed still updates the adapter but changes no views.
        AnchorListLoader().also { loader ->
            loader.dataCallback = { data, end, sortType ->
                adapter.sortType = sortType
                adapter.setData(data)
                adapter.setDataEnd(end)
                view?.findViewById<W3CSimpleRecyclerView>(R.id.anchor_list)?.setRefreshing(false)
                // Show the empty placeholder instead of the list when nothing was found
                if (data.isEmpty()) {
                    view?.findViewById<ViewGroup>(R.id.anchor_list)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.empty)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<ViewGroup>(R.id.anchor_list)?.visibility = View.VISIBLE
                    view?.findViewById<View>(R.id.empty)?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Read once on first use, which is in onViewCreated. It is an empty string when the fragment
     * has no arguments or no keyword entry.
     */
    private val keyword by lazy {
        arguments?.getString("keyword", "").orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.lib_live_fragment_search_anchor_list, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the register call in onViewCreated, so follow events stop reaching this
        // fragment once its view is gone.
        MessageChannel.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<W3CSimpleRecyclerView>(R.id.anchor_list)?.apply {
            setOnRefreshLoadMoreListener(dataLoader)
            setAdapter(this@LiveSearchResultAnchorListFragment.adapter)
        }
        view.findViewById<W3CSimpleRecyclerView>(R.id.anchor_list)?.setListBackgroundRes(R.color.color_f8)
        // The keyword and the order are set before refresh() so that the first load uses them.
        dataLoader.keyword = keyword
        dataLoader.setOrderBy("DEGREE")
        dataLoader.refresh()
        MessageChannel.getDefault().register(this)
    }

    override fun getTitle() = "3C-SearchList"

    override fun getSuffix(): String {
        return "HostList"
    }

    override fun getCategory(): String {
        return ActionKeys.buildKey(this)
    }
}
