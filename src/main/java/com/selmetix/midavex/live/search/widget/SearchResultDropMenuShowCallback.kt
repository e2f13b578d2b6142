/*
 * Applies a chosen category to a LiveCategoryMenu: it stores the selection, shows the name on tab
 * 1, closes the menu and forwards the selection.
 */
package com.selmetix.midavex.live.search.widget

import live.search.category.LiveCategoryMenu

class SearchResultDropMenuShowCallback(private val owner: LiveCategoryMenu) : (Int, String) -> Unit {
  override fun invoke(categoryId: Int, categoryName: String) {
    // 0 becomes an empty list; 12 becomes [12].
    owner.selectedIds = if (categoryId == 0) emptyList() else listOf(categoryId)
    owner.dropMenu.setTabText(1, categoryName)
    owner.dropMenu.closeMenu()
    owner.selectionCallback?.invoke(owner.lastIndex, owner.selectedIds)
  }
}
