/*
 * Builds a category filter drop-down for live search. On construction it inflates its layout,
 * attaches the reset, confirm and tree-click listeners, and requests the live category list on a
 * background scheduler; the result reaches the main thread through FilterTreeObserver. buildTree
 * turns the category entities into a single-choice tree: an "all" group with key "0" comes first,
 * and each category group starts with an ExclusiveNode that carries the group's own id. Node and
 * group clicks rewrite selectedIds, where key "0" means no selection, and report actions.
 * notifySelected maps the first selected id back to a name through datas and passes it to cb.
 */
package com.selmetix.midavex.live.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.selmetix.lib.active.live.api.QueryLiveCategory
import app.live.api2.LiveApi

import com.selmetix.midavex.live.R
import app.filter.model.ExclusiveNode
import live.search.category.CategoryFallbackLoader
import live.search.category.CategoryListConsumer
import live.search.category.CategoryListMapper
import live.search.category.ResetFilterClickListener
import live.search.category.FilterTreeObserver
import live.search.category.ConfirmFilterClickListener
import app.filter.model.FilterGroup
import app.filter.model.FilterNode
import app.filter.model.FilterRoot
import app.net.NetworkManager
import app.base.thread.ThreadPools
import app.http.ResponseTransformer
import app.net.client.OkHttpClientProvider
import app.net.converter.NullOnEmptyConverterFactory
import app.cache.ActionReporter
import com.blankj.utilcode.util.SizeUtils
import app.common.collect

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.HashMap

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.net.converter.JsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class CategoryFilterView(ctx: Context, set: AttributeSet?) : FrameLayout(ctx, set),
  FilterTreeView.OnNodeClickListener {
  /**
   * Receives (categoryId, name) from notifySelected, or (0, the live_category string) when nothing
   * is selected; it does nothing until it is assigned.
   */
  var cb: (Int, String) -> Unit = { _, _ -> }
  /**
   * Set by buildTree to the top "all" group.
   */
  var _all: FilterGroup? = null
  var _root: FilterRoot? = null
  /**
   * Searched by notifySelected; while it is null, no id can be resolved and cb is not called.
   */
  @JvmField
  var datas: List<QueryLiveCategory.ParentCategoriesEntity>? = null
  /**
   * Holds at most one id; an empty list stands for "all".
   */
  @JvmField
  var selectedIds = listOf<Int>()

  /**
   * onErrorReturn sits before doOnNext and map, so the fallback value also passes through
   * CategoryListConsumer and CategoryListMapper; the subscription is handed to collect together
   * with context.
   */
  init {
    View.inflate(ctx, R.layout.drop_menu_category_filter, this)
    findViewById<TextView>(R.id.tv_reset).setOnClickListener(ResetFilterClickListener(this))
    findViewById<TextView>(R.id.tv_confirm).setOnClickListener(ConfirmFilterClickListener(this))
    findViewById<FilterTreeView>(R.id.filterView).onItemClickListener = this

    /// fetch data
    Retrofit.Builder()
      .client(OkHttpClientProvider.okHttpClient())
      .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .addConverterFactory(NullOnEmptyConverterFactory())
      .addConverterFactory(JsonConverterFactory.getInstance())
      .addConverterFactory(ScalarsConverterFactory.create())
      .build()
      .create(LiveApi::class.java)
      .queryLiveCategory()
      .compose(ResponseTransformer(false))
      .subscribeOn(ThreadPools.getScheduler())
      .onErrorReturn(CategoryFallbackLoader(this))
      .doOnNext(CategoryListConsumer(this))
      .map(CategoryListMapper(this))
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(FilterTreeObserver(this))
      .collect(context)
  }

  /**
   * Clicking an already selected ExclusiveNode returns at once, with no state change and no
   * report. The toggle runs for unselected nodes, or for selected nodes in a multi-choice parent.
   * In a single-choice parent, re-clicking a selected plain node skips the toggle but still sets
   * selectedIds and reports.
   */
  override fun onItemClick(treeView: FilterTreeView, view: View?, parent: FilterGroup, node: FilterNode, position: Int) {
    val wasSelected = node.selected
    if (wasSelected && node is ExclusiveNode) return

    /// notify parent selected or not
    if (!wasSelected || !parent.mSingleChoice) {
      node.notifyParent(!wasSelected)
      treeView.adapter.notifyDataSetChanged()
      treeView.parentTree?.refresh()
    }

    val hasParent = node is ExclusiveNode
    if (hasParent) {
      // The "all" entry under the top group has key "0" and clears the selection; the other
      // exclusive entries carry their category id, so key "12" gives [12].
      selectedIds = if (node.key == "0") listOf() else listOf(node.key.toInt())
    } else {
      selectedIds = listOf(node.key.toInt())
    }

    val hashMap = HashMap<String, String>()
    hashMap["field"] = parent.displayName
    hashMap["fieldDetail"] = node.displayName
    ActionReporter.saveAction("922603190113", hashMap)

    if (hasParent) {
      // Exclusive entries report a field name, normally the group's name; plain leaves report
      // their own name under fieldDetail instead.
      val displayName = if (parent is ExclusiveNode) (node as ExclusiveNode).displayName else parent.displayName
      ActionReporter.reportAction(
        "922603190380",
        mapOf(
          "field" to displayName,
          "page_source" to "3C-Search-Roadshow"
        )
      )
    } else {
      ActionReporter.reportAction(
        "922603190380",
        mapOf(
          "fieldDetail" to node.displayName,
          "page_source" to "3C-Search-Roadshow"
        )
      )
    }
  }

  /**
   * Styles the group only on its first click, while its tag is not yet a NodeStyle. It then
   * expands the group and clicks the group's exclusive entry at position 0, so opening a group
   * selects and reports its "all" entry.
   */
  override fun onGroupClick(treeView: FilterTreeView, view: View?, parent: FilterGroup?, group: FilterGroup, position: Int) {
    val tag: Any = group.tag
    if (tag !is FilterTreeView.NodeStyle) {
      initGroupStyle(group)
    }
    treeView.expandGroup(position)

    if (group.key == "0") selectedIds = listOf()

    /// notify exclusive clicked
    val exclusiveNode = group.findExclusiveNode()
    if (exclusiveNode != null) {
      onItemClick(treeView, this, group, exclusiveNode, 0)
    }
  }

  /**
   * Tags the group with a NodeStyle and recurses into child groups. The style is decided once, at
   * the first child that is a group or is the last child; the flag then latches. A leaf there
   * gives height 100. Under the root, a non-leaf makes the text bold at scale .5. Otherwise the
   * scale is .4 with 15dp start padding.
   */
  fun initGroupStyle(group: FilterGroup) {
    val nodeStyle = FilterTreeView.NodeStyle()
    group.tag = nodeStyle
    val children = group.getChildren(true)
    var list = children
    var android = false
    list.forEachIndexed { index, filterNode ->
      if (!android && (filterNode is FilterGroup || index == list.size - 1)) {
        if (filterNode.isLeaf()) {
          // both branches use the same height; the cast still requires a parent group
          if ((group.parent as FilterGroup) is FilterRoot) {
            nodeStyle.height = 100
          } else {
            nodeStyle.height = 100
          }
        } else if (group is FilterRoot) {
          nodeStyle.bold = true
          nodeStyle.textScale = .5f
          nodeStyle.height = 100
        } else {
          nodeStyle.textScale = .4f
          nodeStyle.height = 100
          nodeStyle.paddingStart = SizeUtils.dp2px(15f)
        }
        android = true
      }
      if (filterNode is FilterGroup) {
        initGroupStyle(filterNode)
      }
    }
  }

  /**
   * For example, category 5 with subcategories 7 and 8 becomes group "5" with children [all(5), 7,
   * 8], behind the fixed "all" group "0".
   */
  fun buildTree(cates: List<QueryLiveCategory.ParentCategoriesEntity>): FilterRoot {
    val filterRoot = FilterRoot()
    filterRoot.mSingleChoice = true
    val node = FilterGroup()
    _all = node
    node.displayName = context.getString(R.string.all_live_field)
    node.key = "0"
    val stub = ExclusiveNode()
    stub.displayName = context.getString(R.string.all)
    stub.key = "0"
    node.addChild(stub)
    filterRoot.addChild(node)

    cates.forEach {
      val chUp = FilterGroup()
      chUp.mSingleChoice = true
      chUp.displayName = it.name
      chUp.key = it.categoryId.toString()
      val stub = ExclusiveNode()
      stub.displayName = context.getString(R.string.all)
      stub.key = it.categoryId.toString()
      chUp.addChild(stub)
      it.subCategories.forEach { item ->
        val chDown = FilterNode()
        chDown.displayName = item.name
        chDown.key = item.categoryId.toString()
        chUp.addChild(chDown)
      }
      filterRoot.addChild(chUp)
    }
    return filterRoot
  }

  /**
   * Only the first id is used. Top-level categories are checked before their subcategories, and
   * the search stops at the first match. For example, [7] under category 5 gives cb(7, the
   * subcategory's name).
   */
  fun notifySelected(list: List<Int>) {
    if (list.isEmpty()) {
      cb(0, context.getString(R.string.live_category))
      return
    }
    val id = list.first()

    var cur: QueryLiveCategory? = null
    datas?.let {
      outer@ for (ch0 in it) {
        if (ch0.categoryId == id) {
          cur = ch0
          break
        }
        for (ch1 in ch0.subCategories) {
          if (ch1.categoryId == id) {
            cur = ch1
            break@outer
          }
        }
      }
    }
    cur?.let { cb(it.categoryId, it.name) }
  }

  companion object {
    val ZERO = 0
  }
}
