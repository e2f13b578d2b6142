/*
 * Hosts a ColumnListFragment child under a collapsing app bar, with sort options and a filter for
 * subscribed columns only. The child is added once under COLUMN_CONTENT_TAG and later found by
 * that tag. Sort changes and tab reselects therefore act on the child's loader rather than on
 * state kept here. appBarExpanded is updated by onOffsetChanged and decides whether a reselect
 * expands the bar first.
 */
package com.selmetix.midavex.home.main.modules.column

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import com.google.android.material.appbar.AppBarLayout
import com.selmetix.lib.pui.widget.MultiOptionView
import com.selmetix.lib.pui.widget.W3CSimpleRecyclerView
import com.selmetix.midavex.live.column.list.ColumnListFragment
import app.core.feature.home.R
import app.home.follow.FollowBaseFragment
import column.listeners.ColumnCheckedChangeListener
import column.listeners.ColumnFilterClickListener
import app.core.feature.live.R as LiveR
import live.column.entry.ColumnListLoader
import app.title.TitleProvider

/**
 *
 * 主页——专栏列表容器
 *
 */
class HomeMainColumnHolderFragment : FollowBaseFragment(), AppBarLayout.OnOffsetChangedListener,
  TitleProvider {

  override fun getTitle(): String {
    return "3C-Home-ColumnList"
  }

  private var appBarExpanded = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.lib_home_fragment_column_holder, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Adding the child only when the tag is missing keeps a child restored by the fragment manager
    // from being added twice. The brace-less if guards the whole create-and-commit chain.
    if (childFragmentManager.findFragmentByTag(COLUMN_CONTENT_TAG) == null)
    ColumnListFragment().apply {
      arguments = Bundle().apply {
        putString("pagename", "3C-Home-ColumnList")
      }
    }.let {
      childFragmentManager.beginTransaction()
        .add(R.id.column_content, it, COLUMN_CONTENT_TAG)
        .commit()
    }

    // Index i maps to ORDER_OPTIONS[i], so the names array must line up with ORDER_OPTIONS. The
    // trailing 0 preselects the first option.
    resources.getStringArray(R.array.lib_home_column_select_names).let { names ->
      view.findViewById<MultiOptionView>(R.id.options)?.setOptions(
        names,
        { index: Int ->
          val orderType = ColumnListLoader.ORDER_OPTIONS[index]
          (childFragmentManager.findFragmentByTag(COLUMN_CONTENT_TAG)
            as? ColumnListFragment)?.apply {
            // Reload only when the sort order actually changes
            loader.takeIf { it.orderBy != orderType }
              ?.apply {
                // The order is set before reset so that the reload uses the new order. Choosing
                // the current order again does nothing.
                this.orderBy = orderType
                this.reset()
              }
          }
        },
        0
      )
    }

    // The filter row click and the checkbox toggle each get a listener built with this fragment.
    view?.findViewById<LinearLayout>(R.id.filter_only_subscribed)
      ?.setOnClickListener(ColumnFilterClickListener(this))
    view?.findViewById<CheckBox>(R.id.check_filter_only_subscribed)
      ?.setOnCheckedChangeListener(ColumnCheckedChangeListener(this))

    view?.findViewById<AppBarLayout>(R.id.column_app_bar)?.addOnOffsetChangedListener(this)
  }

  override fun onTabReselected2() {
    if (!appBarExpanded) {
      view?.findViewById<AppBarLayout>(R.id.column_app_bar)?.setExpanded(true)
    }
    (childFragmentManager.findFragmentByTag(COLUMN_CONTENT_TAG)
      as? ColumnListFragment)?.apply {
      // Inside apply, view is the child's view, so the lookup uses the live module's recyclerView
      // id.
      view?.findViewById<W3CSimpleRecyclerView>(LiveR.id.recyclerView)?.let {
        it.recyclerView?.scrollToPosition(0)
        it.setRefreshing(true)
      }
      // Reloads with whatever order the child's loader already holds.
      loader.onRefresh()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Removes the offset listener that was added in onViewCreated.
    view?.findViewById<AppBarLayout>(R.id.column_app_bar)?.removeOnOffsetChangedListener(this)
  }

  override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
    // Any nonzero offset, meaning the bar is partly or fully collapsed, stores false.
    appBarExpanded = (verticalOffset == 0)
  }

  companion object {
    private const val COLUMN_CONTENT_TAG = "column_content_tag"
  }
}
