/*
 * Fetches the live categories as soon as it is built, then builds a drop-down filter menu from
 * them. The init block creates its own Retrofit client for the business base URL and queries the
 * categories on a worker scheduler. On error, it swaps in a fallback list. It records the parent
 * categories in this object and then builds the menu on the main thread through
 * CategoryMenuObserver. The helpers read the fields above, which are set before init runs because
 * init is declared after them.
 */
package live.search.category

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.thread.ThreadPools
import app.http.ResponseTransformer
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.live.api2.LiveApi
import app.net.NetworkManager
import com.selmetix.lib.active.live.api.QueryLiveCategory
import com.selmetix.lib.pui.widget.dropdown.DropDownMenu
import com.selmetix.midavex.live.search.widget.SearchResultDropMenuCallback
import app.common.CommonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class LiveCategoryMenu(
    @JvmField val dropMenu: DropDownMenu,
    val fragmentManager: FragmentManager,
    val fragment: Fragment,
    val mode: Int,
    val showMore: Boolean = false,
    val finished: Boolean = false
) {
    /**
     * Starts equal to mode; mode stays fixed while this may change.
     */
    @JvmField
    var lastIndex = mode
    /**
     * Generated once, so the container and the fragment transaction use one id that won't clash
     * with resource ids.
     */
    val containerId = View.generateViewId()
    @JvmField
    val context: Context = dropMenu.context
    @JvmField
    val categoryMap: MutableMap<Int, QueryLiveCategory> = LinkedHashMap()
    @JvmField
    var selectedIds = emptyList<Int>()

    // 状态 tab 下标与已选分类的回调
    @JvmField
    var selectionCallback: ((Int, List<Int>) -> Unit)? = SearchResultDropMenuCallback

    init {
        // Converter factories are tried in the order added, so NullOnEmptyConverterFactory sees
        // each body first; onErrorReturn lets the menu still be built when the request fails, and
        // doOnNext runs on the worker thread before observeOn moves to the main thread.
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(LiveApi::class.java)
            .queryLiveCategory()
            .compose(ResponseTransformer(false))
            .subscribeOn(ThreadPools.getScheduler())
            .onErrorReturn(FallbackCategoryLoader(this))
            .doOnNext(ParentCategoryIndexer(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CategoryMenuObserver(this))
            .also {
                // Registers the subscription with CommonUtils under this menu's context.
                CommonUtils.addDisposable(it, context)
            }
    }
}
