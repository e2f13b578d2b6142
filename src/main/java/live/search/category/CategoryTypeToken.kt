package live.search.category

import com.google.gson.reflect.TypeToken
import com.selmetix.lib.active.live.api.QueryLiveCategory
import java.util.ArrayList

/**
 * Keeps the generic list type for Gson, which type erasure would otherwise drop.
 */
class CategoryTypeToken :
    TypeToken<ArrayList<QueryLiveCategory.ParentCategoriesEntity>>()
