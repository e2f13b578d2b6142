/*
 * Shows a paged list of an anchor's columns for the anchor id in the fragment arguments.
 * onViewCreated attaches the adapter, makes the lazily built ColumnListPager the list's load-more
 * listener, then starts paging at page 1. Each loaded batch returns through onDataLoaded, which
 * fills the adapter, ends the refresh indicator and switches between the list and the empty view.
 */
package com.selmetix.midavex.live.anchor.detail.column

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.ActionKeySource
import app.cache.ActionKeys
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.pui.widget.W3CSimpleRecyclerView
import module.live.app.main.R
import j.k.h.e.anchor.viewmodel.AnchorBaseViewModel
import app.live.subscribe.flag.ColumnListPager
import live.column.entry.ColumnListAdapter

class AnchorDetailBottomColumnFragment : AnchorBaseViewModel(), ActionKeySource {

    companion object {
        const val DEFAULT_ARG = 0x00
    }

    override fun getTitle(): String = "3C-HostPage"

    override fun getSuffix(): String = ""

    override fun getCategory(): String = ActionKeys.buildKey(this)

    /**
     * Falls back to 0 when there are no arguments; being lazy, it is first read when the loader is
     * built in onViewCreated.
     */
    private val anchorId by lazy {
        arguments?.getInt("anchorId") ?: 0
    }

    private val loader: ColumnListPager by lazy {
        ColumnListPager(anchorId).apply {
            // Views are looked up through the nullable view, so a result that arrives after the
            // view is destroyed changes nothing. The empty view appears only when the delivered
            // list is empty.
            onDataLoaded = { data, isEnd ->
                val finalData = data

                adapter.setData(finalData)
                adapter.setDataEnd(isEnd)

                view?.findViewById<W3CSimpleRecyclerView>(R.id.column_list)?.apply {
                    setRefreshing(false)
                }

                if (finalData.isEmpty()) {
                    view?.findViewById<W3CSimpleRecyclerView>(R.id.column_list)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.empty)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<W3CSimpleRecyclerView>(R.id.column_list)?.visibility = View.VISIBLE
                    view?.findViewById<View>(R.id.empty)?.visibility = View.GONE
                }
            }
            // A failure only clears the refresh indicator; list content and visibility stay as
            // they were.
            onLoadError = {
                view?.findViewById<W3CSimpleRecyclerView>(R.id.column_list)?.apply {
                    setRefreshing(false)
                }
            }
        }
    }

    val adapter: ColumnListAdapter by lazy {
        ColumnListAdapter(this).apply {
            showFooter = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            R.layout.lib_live_fragment_anchor_detail_column_list,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<W3CSimpleRecyclerView>(R.id.column_list)?.apply {
            this@AnchorDetailBottomColumnFragment.adapter.addHeaderView(View(view.context).apply {
                // Width -1 is MATCH_PARENT, giving a full-width 12dp spacer above the first item.
                layoutParams = ViewGroup.LayoutParams(-1, SizeUtils.dp2px(12f))
            })
            setRefreshEnable(false)
            setBackgroundResource(R.color.color_f8)
            setAdapter(this@AnchorDetailBottomColumnFragment.adapter)
            setOnRefreshLoadMoreListener(loader)
        }
        // The loader outlives a destroyed view, so it is reset to page 1 with hasMore each time a
        // view is created.
        loader.apply {
            this.pageNum = 1
            this.hasMore = true
            loadPage(false)
        }
    }

}
