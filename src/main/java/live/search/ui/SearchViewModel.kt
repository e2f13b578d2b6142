/*
 * Holds the search screen's state in LiveData: the section pages set by the search observers, the
 * selected entity, the categories, the loading and empty flags, and a retry counter.
 * startSearchLiveList replaces any current loader with a new one for the keyword and loads its
 * first page. That loader's callbacks are wired back to this view model.
 */
package live.search.ui

import androidx.lifecycle.MutableLiveData
import app.paging.LoadingViewModel
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.active.live.api.QueryLiveCategory
import com.selmetix.midavex.live.analyst.api.data.Speaker
import com.selmetix.midavex.live.anchor.api.data.AnchorItem
import com.selmetix.midavex.live.column.api.data.ColumnListBean
import com.selmetix.midavex.live.search.data.ILiveSearchEntity
import com.selmetix.midavex.live.search.SearchLiveListErrorCallback
import com.selmetix.midavex.live.search.SearchLiveListSuccessCallback
import rtc.api.netservice.CommonList

class SearchViewModel : LoadingViewModel() {
    var searchLoader: KeywordSearchLoader? = null
    val anchorPage = MutableLiveData<CommonList<AnchorItem>?>()
    val columnPage = MutableLiveData<CommonList<ColumnListBean.ListBean>?>()
    val speakerPage = MutableLiveData<CommonList<Speaker>?>()
    val livePage = MutableLiveData<CommonList<LiveDataBean>?>()
    val liveList = MutableLiveData<List<LiveDataBean>?>()
    val isLoading = MutableLiveData<Boolean>()

    val isEmptyResult = MutableLiveData<Boolean>()
    val categories = MutableLiveData<List<QueryLiveCategory.ParentCategoriesEntity>>()
    var retryCount = 0
    val retryCountData = MutableLiveData<Int>()

    /**
     * Initial values let observers read false and 0 before any search has run.
     */
    init {
        isLoading.value = false
        isEmptyResult.value = false
        retryCountData.value = retryCount
    }

    val entityResult = MutableLiveData<ILiveSearchEntity>()
    fun retry() {
        // Caps retries at 2: from 0, two calls give 1 and then 2, and later calls change nothing.
        // postValue allows the call from a thread other than the main one.
        if (retryCount < 2) {
            retryCount++
            retryCountData.postValue(retryCount)
        }
    }

    /** The result page's paged lives of the keyword: the first page now, the next ones on load-more. */
    fun startSearchLiveList(keyword: String) {
        searchLoader = KeywordSearchLoader(keyword).also {
            it.onResult = SearchLiveListSuccessCallback(this)
            it.onFailure = SearchLiveListErrorCallback(this)
            it.loadPage(false)
        }
    }

    /** A filter's new search: loading shows until its first page is in. */
    fun resetSearch() {
        showLoadingState()
    }
}
