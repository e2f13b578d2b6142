/*
 * Holds the category tree as LiveData, so the subscriber can post it and fragments sharing the
 * same owner read one copy.
 */
package j.k.h.d.live.category;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selmetix.lib.active.live.api.QueryLiveCategory;

import java.util.List;

/**
 * @see RoadshowChildFragment
 */
public class CategoryViewModel extends ViewModel {

    public MutableLiveData<List<QueryLiveCategory.ParentCategoriesEntity>> liveCategories = new MutableLiveData<>();
}
