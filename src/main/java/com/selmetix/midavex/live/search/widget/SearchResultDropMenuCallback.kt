/*
 * Supplies a drop-menu callback whose invoke ignores its arguments.
 */
package com.selmetix.midavex.live.search.widget

object SearchResultDropMenuCallback: (Int, List<Int>) -> Unit {
    override fun invoke(tabIndex: Int, selectedIds: List<Int>) {
    }
}
