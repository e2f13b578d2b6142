/*
 * Receives the parsed category list from an Rx stream and posts it to the view model's LiveData,
 * so observers get it on the main thread. A null list is dropped.
 */
package j.k.h.d.live.category;

import com.selmetix.lib.active.live.api.QueryLiveCategory;

import app.base.thread.ErrorSubscriber;

import java.util.List;

public class CategorySubscriber extends ErrorSubscriber {

    public final CategoryViewModel viewModel;

    public CategorySubscriber(CategoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(Object o) {
        List<QueryLiveCategory.ParentCategoriesEntity> categories = (List<QueryLiveCategory.ParentCategoriesEntity>) o;
        if (categories != null) {
            viewModel.liveCategories.postValue(categories);
        }
    }
}
