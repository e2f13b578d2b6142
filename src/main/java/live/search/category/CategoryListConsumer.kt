/*
 * Pushes each emitted list of parent categories into the category filter view by assigning its
 * datas property.
 */
package live.search.category

import com.selmetix.lib.active.live.api.QueryLiveCategory
import com.selmetix.midavex.live.search.widget.CategoryFilterView
import io.reactivex.functions.Consumer

class CategoryListConsumer(private val view: CategoryFilterView) :
    Consumer<List<QueryLiveCategory.ParentCategoriesEntity>> {
    override fun accept(categories: List<QueryLiveCategory.ParentCategoriesEntity>) {
        view.datas = categories
    }
}
