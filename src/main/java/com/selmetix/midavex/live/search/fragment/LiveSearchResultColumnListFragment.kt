/*
 * Shows the column results for a search keyword in a refreshable list with a footer. onViewCreated
 * attaches the lazily built adapter and loader to the list, gives the loader the keyword from the
 * arguments and calls reset(). On success, the loader passes the items, the end flag and the order
 * into the adapter, stops the spinner and shows either the list or the empty placeholder. On error
 * it only stops the spinner, so the current rows and visibility stay as they were.
 */
package com.selmetix.midavex.live.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selmetix.lib.pui.widget.W3CSimpleRecyclerView

import app.cache.ActionKeySource
import app.cache.ActionKeys
import project.feature.live.core.R
import live.column.entry.ColumnListAdapter
import live.column.entry.ColumnListLoader
import app.live.search.result.BaseSearchFragment

class LiveSearchResultColumnListFragment : BaseSearchFragment(), ActionKeySource {
    companion object {
        const val zero = 0
    }

    /**
     * Created on first access from onViewCreated, and the adapter it uses is created lazily in
     * turn. Its callbacks reach widgets through view?, so a result that arrives after the view is
     * destroyed changes no views.
     */
    val loader by lazy {
        ColumnListLoader().apply {
            onDataLoaded = { list, end, orderBy ->
                adapter.orderBy = orderBy

                adapter.setData(list)
                adapter.setDataEnd(end)
                view?.findViewById<W3CSimpleRecyclerView>(R.id.recyclerView)?.setRefreshing(false)

                // Show the empty placeholder instead of the list when nothing was found
                if (list.isEmpty()) {
                    view?.findViewById<ViewGroup>(R.id.recyclerView)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.empty)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<ViewGroup>(R.id.recyclerView)?.visibility = View.VISIBLE
                    view?.findViewById<View>(R.id.empty)?.visibility = View.GONE
                }
            }

            // On failure, whatever list or placeholder was shown before stays on screen. Only the
            // refresh spinner is stopped.
            onLoadError = {
                view?.findViewById<W3CSimpleRecyclerView>(R.id.recyclerView)?.setRefreshing(false)
            }
        }
    }

    val adapter by lazy {
        ColumnListAdapter(this).apply {
            showFooter = true
        }
    }

    /**
     * It is an empty string when the fragment has no arguments or no keyword entry.
     */
    private val keyword by lazy {
        arguments?.getString("keyword", "").orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.lib_live_fragment_search_column_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<W3CSimpleRecyclerView>(R.id.recyclerView)?.let { recyclerView ->
            recyclerView.setListBackgroundRes(R.color.color_f8)
            recyclerView.setAdapter(adapter)
        }
        view.findViewById<W3CSimpleRecyclerView>(R.id.recyclerView)?.let {
            it.setAdapter(adapter)
            it.setOnRefreshLoadMoreListener(loader)
        }
        // The keyword is assigned before reset(), so the loader already holds this fragment's
        // keyword when it resets.
        loader.keyword = keyword
        loader.reset()
    }

    override fun getTitle() = "3C-SearchList"

    override fun getSuffix(): String {
        return "ColumnList"
    }

    override fun getCategory(): String {
        return ActionKeys.buildKey(this)
    }
}
