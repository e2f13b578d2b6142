/*
 * Applies a loaded filter tree to the category filter view, first styling its groups, then giving
 * the tree to the inner FilterTreeView.
 */
package live.search.category

import app.base.thread.ErrorSubscriber
import com.selmetix.midavex.live.search.widget.CategoryFilterView
import com.selmetix.midavex.live.search.widget.FilterTreeView
import live.R
import app.filter.model.FilterRoot

class FilterTreeObserver(private val view: CategoryFilterView) :
    ErrorSubscriber<FilterRoot>() {
    override fun onNext(root: FilterRoot) {
        view.initGroupStyle(root)
        view.findViewById<FilterTreeView>(R.id.filterView).filterGroup = root
    }
}
