/*
 * Shows a paged list of an anchor's live entries for the anchor id in the fragment arguments.
 * onViewCreated wires the adapter and a 12dp header into the list, makes the lazily built
 * LiveDataPager its load-more listener, and restarts paging at page 1. Loaded batches come back
 * through onDataLoaded, which updates the adapter, stops the refresh indicator and shows either
 * the list or the empty view.
 */
package com.selmetix.midavex.live.anchor.detail.live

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
import app.live.subscribe.reset.LiveDataAdapter
import app.live.subscribe.reset.LiveDataPager

class AnchorDetailBottomLiveFragment : AnchorBaseViewModel(), ActionKeySource {

    companion object {
        const val DEFAULT_ARG = 0x00
    }

    override fun getTitle(): String = "3C-HostPage"

    override fun getSuffix(): String = ""

    override fun getCategory(): String = ActionKeys.buildKey(this)

    /**
     * A missing arguments bundle gives 0. The value is read lazily, when the loader is first built
     * in onViewCreated.
     */
    private val anchorId by lazy {
        arguments?.getInt("anchorId") ?: 0
    }

    private val loader: LiveDataPager by lazy {
        LiveDataPager(anchorId).apply {
            // Each delivery passes isEnd to the adapter along with the data. The view lookups are
            // null-safe, so a callback after the view is gone has no effect.
            onDataLoaded = { data, isEnd ->
                val finalData = data

                adapter.setData(finalData)
                adapter.setDataEnd(isEnd)

                view?.findViewById<W3CSimpleRecyclerView>(R.id.live_list)?.apply {
                    setRefreshing(false)
                }

                if (finalData.isEmpty()) {
                    view?.findViewById<W3CSimpleRecyclerView>(R.id.live_list)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.empty)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<W3CSimpleRecyclerView>(R.id.live_list)?.visibility = View.VISIBLE
                    view?.findViewById<View>(R.id.empty)?.visibility = View.GONE
                }
            }
            // Errors only stop the refresh indicator and leave the shown data and visibility
            // untouched.
            onLoadError = {
                view?.findViewById<W3CSimpleRecyclerView>(R.id.live_list)?.apply {
                    setRefreshing(false)
                }
            }
        }
    }

    val adapter: LiveDataAdapter by lazy {
        LiveDataAdapter(this).apply {
            showFooter = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            R.layout.lib_live_fragment_anchor_detail_live_list,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<W3CSimpleRecyclerView>(R.id.live_list)?.apply {
            this@AnchorDetailBottomLiveFragment.adapter.addHeaderView(View(view.context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, SizeUtils.dp2px(12f))
            })
            // Pull-to-refresh is turned off, so new pages come only through load-more and the
            // initial loadPage call.
            setRefreshEnable(false)
            setBackgroundResource(R.color.color_f8)
            setAdapter(this@AnchorDetailBottomLiveFragment.adapter)
            setOnRefreshLoadMoreListener(loader)
        }
        // The loader is lazy and kept by the fragment, so resetting pageNum and hasMore makes a
        // recreated view reload from the first page.
        loader.apply {
            this.pageNum = 1
            this.hasMore = true
            loadPage(false)
        }
    }

}
