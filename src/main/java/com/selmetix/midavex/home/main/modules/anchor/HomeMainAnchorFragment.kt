/*
 * Shows a sortable list of anchors under a collapsing app bar. The lazily built loader pushes each
 * result into the lazily built adapter and stops the pull-to-refresh spinner. Picking a sort
 * option sets the loader's order and refreshes it. onViewCreated connects the list, starts loading
 * the first order, and registers for app bar offset changes and follow events; onDestroyView
 * removes both registrations. appBarExpanded is kept current by onOffsetChanged and decides
 * whether a tab reselect must expand the bar before page one is reloaded.
 */
package com.selmetix.midavex.home.main.modules.anchor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.pui.widget.MultiOptionView
import com.selmetix.lib.pui.widget.W3CSimpleRecyclerView
import com.selmetix.midavex.live.anchor.api.data.AnchorItem
import app.core.feature.home.R
import app.home.follow.FollowBaseFragment
import j.k.h.e.t.click.AnchorListAdapter
import j.k.h.e.t.click.AnchorListLoader
import j.k.e.a.holder.AnchorFollowEvent
import app.cache.ActionKeySource
import app.cache.ActionKeys

/**
 *
 * 主页——主播列表
 *
 */
class HomeMainAnchorFragment : FollowBaseFragment(), AppBarLayout.OnOffsetChangedListener,
  ActionKeySource {

  /**
   * True only while the app bar offset is exactly 0; onOffsetChanged writes it and
   * onTabReselected2 reads it.
   */
  private var appBarExpanded = false

  private val adapter: AnchorListAdapter by lazy {
    AnchorListAdapter(this).apply {
      showFooter = true
    }
  }

  private val dataLoader: AnchorListLoader by lazy {
    AnchorListLoader().apply {
      // Each result replaces the adapter's data and records whether more pages exist, then stops
      // the spinner. The safe call on view skips the spinner when the fragment has no view.
      dataCallback = { data: List<AnchorItem>, dataEnd: Boolean, sort: String ->
        adapter.apply {
          // Stored so that getSuffix can name the order that produced the shown data.
          sortType = sort
          setData(data)
          setDataEnd(dataEnd)
        }
        view?.findViewById<W3CSimpleRecyclerView>(R.id.anchor_list)?.setRefreshing(false)
      }
    }
  }

  override fun getTitle(): String {
    return "3C-Home-HostList"
  }

  override fun getCategory(): String {
    return ActionKeys.buildKey(this)
  }

  override fun onTabReselected2() {
    if (!appBarExpanded) {
      view?.findViewById<AppBarLayout>(R.id.anchor_app_bar)?.setExpanded(true)
    }

    view?.findViewById<W3CSimpleRecyclerView>(R.id.anchor_list)?.let {
      it.recyclerView?.scrollToPosition(0)
      it.setRefreshing(true)
    }

    // Reload from the first page unless a request is already running
    dataLoader.takeUnless { it.loading }
      ?.apply {
        // Paging is reset to page 1, with more pages allowed, before the request, so the list
        // restarts from the top.
        pageNum = 1
        hasMore = true
        requestPage(false)
      }
  }

  /**
   * For example, "PUBLISH" gives "New", and an unknown or unset sort type gives an empty string.
   */
  override fun getSuffix(): String = when (adapter.sortType) {
    "SUBSCRIBE" -> "Hot"
    "PUBLISH" -> "New"
    "DEGREE" -> "Intelligent"
    else -> ""
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.lib_home_fragment_main_anchor, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Option index i selects SORT_ORDERS[i], so the names array must match SORT_ORDERS in order
    // and must not be longer. The trailing 0 preselects the first option, which matches
    // INITIAL_INDEX.
    view.context.resources.getStringArray(R.array.lib_home_anchor_sort_names).let { names ->
      view.findViewById<MultiOptionView>(R.id.options)?.setOptions(
        names,
        { index: Int ->
          val orderType = AnchorListLoader.SORT_ORDERS[index]
          dataLoader.apply {
            setOrderBy(orderType)
            refresh()
          }
        },
        0
      )
    }

    view.findViewById<W3CSimpleRecyclerView>(R.id.anchor_list)?.let {
      // The loader itself handles both pull-to-refresh and load-more from the list.
      it.setOnRefreshLoadMoreListener(dataLoader)
      it.adapter = adapter
    }

    view.findViewById<W3CSimpleRecyclerView>(R.id.anchor_list)
      ?.listBackgroundRes = R.color.color_f8

    dataLoader.apply {
      // The first load uses the same order as the preselected option, so the options and the data
      // agree.
      setOrderBy(AnchorListLoader.SORT_ORDERS[INITIAL_INDEX])
      refresh()
    }

    view.findViewById<AppBarLayout>(R.id.anchor_app_bar)?.addOnOffsetChangedListener(this)
    // This registration makes onAnchorFollowStatusChange receive AnchorFollowEvent on the main
    // thread until onDestroyView unregisters it.
    MessageChannel.getDefault().register(this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    view?.findViewById<AppBarLayout>(R.id.anchor_app_bar)?.removeOnOffsetChangedListener(this)
    MessageChannel.getDefault().unregister(this)
  }

  override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
    // A bar scrolled up by any amount, for example an offset of -40, counts as not expanded.
    appBarExpanded = (verticalOffset == 0)
  }

  @Receiver(threadType = ThreadType.MAIN)
  fun onAnchorFollowStatusChange(event: AnchorFollowEvent) {
    // Updates the subscribe state shown in the list for the anchor named by event.value.
    adapter.updateSubscribe(event.value, event.enabled)
  }

  companion object {
    private const val INITIAL_INDEX = 0
  }
}
