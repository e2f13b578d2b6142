package com.selmetix.midavex.live.search.widget

import live.search.category.LiveCategoryMenu

class SearchResultDropMenuShowCallback(private val owner: LiveCategoryMenu) : (Int, String) -> Unit {
  override fun invoke(p1: Int, p2: String) {
    // Id 0 is the no-filter value that notifySelected sends for an empty selection.
    owner.selectedIds = if (p1 == 0) emptyList() else listOf(p1)
    owner.dropMenu.setTabText(1, p2)
    owner.dropMenu.closeMenu()
    owner.selectionCallback?.invoke(owner.lastIndex, owner.selectedIds)
  }
}
