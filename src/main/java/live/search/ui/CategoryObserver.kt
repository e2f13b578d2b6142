/*
 * Stores each emitted list as the view model's categories; the unchecked cast expects every
 * emission to be that list type.
 */
package live.search.ui

import app.base.thread.ErrorSubscriber
import com.selmetix.lib.active.live.api.QueryLiveCategory

class CategoryObserver(val viewModel: SearchViewModel) : ErrorSubscriber<Any>() {
    override fun onNext(o: Any) {
        o as List<QueryLiveCategory.ParentCategoriesEntity>
        viewModel.categories.value = o
    }

}
