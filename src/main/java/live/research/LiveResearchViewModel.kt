/*
 * Loads LiveResearchItem pages of twenty and publishes the accumulated list through researchList.
 * loadData sends the current page and pageSize and shows loading while the request runs. On
 * success it replaces the list for page 1 or appends to it for later pages. loadData never changes
 * page, so the next page number must be set before calling it again. The subscriber is also passed
 * to collect with this view model.
 */
package live.research

import androidx.lifecycle.MutableLiveData
import app.base.thread.ErrorSubscriber
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.paging.LoadingViewModel
import app.common.collect
import app.net.NetworkManager
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.research.api.LiveResearchItem
import live.research.api.ResearchApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class LiveResearchViewModel : LoadingViewModel() {
    var page = 1
    val pageSize = 20

    /**
     * Becomes false once a page returns fewer than pageSize items; nothing here sets it back to
     * true.
     */
    var hasMore = true
    var researchList = MutableLiveData<List<LiveResearchItem>>()

    fun loadData() {
        val params = mapOf("page" to page, "pageSize" to pageSize)
        val subscriber = object :
            ErrorSubscriber<Any>() {
            override fun onNext(t: Any) {
                t as ResponseBody<*>
                if (t.code == 0) {
                    // When code is 0 but data is null, nothing changes.
                    val pageItems = t.data as ArrayList<LiveResearchItem>?

                    if (pageItems != null){
                        // Example: 12 items sets hasMore false, while exactly 20 keeps it true, so
                        // the next request may return an empty page, which then sets it false.
                        if (pageItems?.size ?: 0 < pageSize)
                            hasMore = false

                        if (page > 1) {
                            val merged = ArrayList<LiveResearchItem>()
                            // When the current value is null, merged stays empty and this page is
                            // not added.
                            researchList.value?.also {
                                merged.addAll(it)
                                merged.addAll(pageItems)
                            }
                            researchList.value = merged


                        } else {
                            researchList.value = pageItems
                        }
                    }
                } else {
                    // Non-zero codes show the server message and code joined by a colon, such as
                    // busy:5.
                    PUIToast.showShortToast("${t.msg}:${t.code}")

                }
            }
        }
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(ResearchApi::class.java)
            .queryMySurveyActivityRegList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(ResearchShowLoadingConsumer(this))
            .doFinally(ResearchHideLoadingAction(this))
            .subscribe(subscriber)
        subscriber.collect(this)

    }
}
