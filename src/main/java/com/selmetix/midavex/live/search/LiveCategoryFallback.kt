package com.selmetix.midavex.live.search

import android.content.Context
import app.calendar.AssetReader
import com.google.gson.Gson
import io.reactivex.functions.Function
import live.search.category.CategoryListTypeToken
import com.selmetix.lib.active.live.api.QueryLiveCategory

/**
 * When the categories can't be fetched, the ones bundled in assets/livecategory.json stand in, as
 * the category menus do.
 */
class LiveCategoryFallback(private val context: Context) :
    Function<Throwable, List<QueryLiveCategory.ParentCategoriesEntity>> {
    override fun apply(t: Throwable): List<QueryLiveCategory.ParentCategoriesEntity> {
        val json = AssetReader.readAsset(context, "livecategory.json")
        return Gson().fromJson(json, CategoryListTypeToken().type)
    }
}
