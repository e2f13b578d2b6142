/*
 * Shows a search section with at most the first three items of a page, each view built by the
 * ViewCreator. It hides the section when the page is null or its totalSize is not positive.
 */
package live.search.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.live.list.items.ViewCreator
import rtc.api.netservice.CommonList

fun <T> fillList(
    block: View,
    container: ViewGroup,
    list: CommonList<T>?,
    uiProvider: ViewCreator<T>
) {
    if (list == null) {
        block.isVisible = false
    } else if (list.totalSize > 0) {
        block.isVisible = true
        // If totalSize is above 0 but the list is null or empty, the block stays visible and the
        // container is only cleared.
        val ls = list.list?.let {
            if (it.isNullOrEmpty()) {
                emptyList()
            } else {
                if (it.size < 3) {
                    it
                } else {
                    it.take(3)
                }
            }
        } ?: emptyList()
        container.removeAllViews()
        val inflate = LayoutInflater.from(container.context)
        ls.forEach {
            val view = uiProvider.createView(container, inflate, it)
            container.addView(view)
        }
    } else {
        block.isVisible = false
    }
}
