/*
 * Orders login type items by their index field, using CollectionUtils2.compareValues.
 */
package app.login.ui

import app.log2.CollectionUtils2
import login.config.LoginTypeItem

class ItemPriorityComparator : Comparator<LoginTypeItem> {
    override fun compare(
        lhs: LoginTypeItem,
        rhs: LoginTypeItem,
    ): Int {
        return CollectionUtils2.compareValues(lhs.index, rhs.index)
    }
}
