/*
 * Loads paged lists of live sessions for a list screen and picks the endpoint from the
 * constructor's type code. loadData2 moves the page number, builds one query map from the public
 * filter fields, and then each type branch builds a Retrofit client for LiveApi or
 * LiveFavoritesApi against the business base URL. Each branch sends that map, that map edited in
 * place, or a bare pageSize/pageNum map. Responses pass through ResponseTransform and go either to
 * one of the list consumer classes or to an inline ErrorSubscriber that calls addCommonListPage.
 * Callers set the filter fields first, then call loadData2 with refresh true to start again from
 * page one.
 */
package app.live.adapter

import android.text.TextUtils
import app.base.thread.ErrorSubscriber
import app.calendar.DisposableManager
import app.common.collect
import app.live.api.LiveFavoritesApi
import app.live.api2.LiveApi
import app.net.ResponseTransform
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.net.interceptor.HttpClientFactory
import app.net.NetworkManager
import app.paging.BasePagedPresenter
import com.blankj.utilcode.util.CollectionUtils
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.active.live.api.MyLiveListQuery
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.CommonList

/**
 * type selects the branch in loadData2. The codes 1, 3, 8, 9, 10, 11 and 12 have their own
 * branches, and any other code falls through to the realType check.
 */
class LiveDataListPresenter(private val v: LiveDataItemList, private val type: Int) :
    BasePagedPresenter<LiveDataBean, LiveDataItemList>(v) {
    /**
     * 1-based index of the last requested page. loadData2 changes it before each request, and the
     * inline error handlers undo a load-more step.
     */
    var pageNum = 1
    /**
     * Sent as categoryIds only when not empty. Types 11 and 12 and the 4/5/6 path drop 0 entries,
     * so [0, 3, 5] becomes [3, 5], and [0] becomes an empty list that is still sent.
     */
    var categoryIds: List<Int> = emptyList()
    /**
     * Sent as liveState only when greater than 0, so the default 0 leaves the key out.
     */
    var liveState: Int = 0
    /**
     * Sent only when not empty. Types 8, 9 and 10 never send it because they ignore the shared
     * map.
     */
    var keyword: String = ""
    /**
     * Added to the request only by types 11 and 12 and the 4/5/6 path.
     */
    var filtered : Boolean = false
    /**
     * Starts equal to type but can be changed from outside. It is read only when type matches none
     * of the named branches: setting it to 4, 5 or 6 sends queryLiveList instead of searchLives,
     * while condition is still computed from type.
     */
    var realType = type


    /**
     * Passes the base class's current value to setValueOnce each time a value is set.
     */
    override fun onValueSet() {
        setValueOnce(value)
    }


    /**
     * refresh true restarts at page 1, and false asks for the next page. For example, after pages
     * 1 and 2 have loaded, pageNum is 2 and a load-more request asks for 3.
     */
    override fun loadData2(refresh: Boolean) {
        if (refresh) {
            pageNum = 1
        } else {
            pageNum++
        }
        // Shared by every branch that sends the filter map. Branches 11 and 12 and the 4/5/6 path
        // edit it in place before sending.
        val map= mutableMapOf<String ,Any>()
        if (!CollectionUtils.isEmpty(categoryIds)) {
            map += "categoryIds" to categoryIds
        }
        if (liveState > 0) {
            map += "liveState" to liveState
        }
        // Default page size. Type 12 later overwrites it with 10.
        map += "pageSize" to 20
        map += "pageNum" to pageNum
        // Gives 2 for type 1 and 1 for every other type. Type 11 removes it again.
        map += "condition" to if (type == 1) 2 else 1
        if (!TextUtils.isEmpty(keyword)) {
            map += "keyword" to keyword
        }
        when ( type) {
            // joined lives (history / latest)
            1, 3 -> {
                MyLiveListQuery().apply {
                    changeOrder = false
                    pageNum = this@LiveDataListPresenter.pageNum
                    liveState = this@LiveDataListPresenter.liveState
                }
                // Each branch builds its own client with the same settings. Retrofit tries
                // converter factories in the order they were added: NullOnEmptyConverterFactory
                // first, then the JSON converter, then scalars.
                val api = Retrofit.Builder()
                    .client(HttpClientFactory.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(LiveApi::class.java)
                val call = api.queryMyJoinLiveList(map)
                // The consumer gets this presenter and the refresh flag. collect is given this
                // presenter too, the same object type 12 passes to DisposableManager.cancel.
                call.compose(ResponseTransform()).subscribe(CommonAppendConsumer(this, refresh)).collect(this)
            }
            // footprint
            8 -> {
                val api = Retrofit.Builder()
                    .client(HttpClientFactory.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(LiveApi::class.java)
                // The filter map is not used here. Only pageSize 20 and pageNum are sent, so
                // category, state and keyword settings have no effect on this list.
                val call = api.queryMyFootprint(mapOf("pageSize" to 20,"pageNum" to pageNum))
                call.compose(ResponseTransform()).subscribe(RefreshListConsumer(this, refresh)).collect(this)
            }
            // favorites
            10 -> {
                val api = Retrofit.Builder()
                    .client(HttpClientFactory.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(LiveFavoritesApi::class.java)
                // Like the footprint branch, this sends only pageSize 20 and pageNum, but it goes
                // through LiveFavoritesApi and hands results to ReloadListConsumer.
                val call = api.queryMyFavorites(mapOf("pageSize" to 20,"pageNum" to pageNum))
                call.compose(ResponseTransform()).subscribe(ReloadListConsumer(this, refresh)).collect(this)
            }
            // roadshow: recommended search without the condition parameter
            11 -> {
                val api = Retrofit.Builder()
                    .client(HttpClientFactory.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(LiveApi::class.java)
                // The safe cast gives null when categoryIds was never added, so the filtering step
                // is skipped and the key stays absent.
                val m = map.get("categoryIds") as? List<*>
                m?.let {
                    map.put("categoryIds", it.filter { id -> id != 0 })
                }
                // Type 11 also adds the current filtered flag and isRecommend true on top of the
                // shared filters.
                map.put("filtered", filtered)
                map.put("isRecommend", true)
                // condition was always put into the map above, so this removes the value 1 before
                // searchLives is called.
                if (map.containsKey("condition")) {
                    map.remove("condition")
                }
                val call = api.searchLives(map)

                call.compose(ResponseTransform()).subscribeWith(object : ErrorSubscriber<CommonList<LiveDataBean>>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // This undoes the increment from a failed load-more, so the next attempt
                        // asks for the same page again. For example, pageNum goes 2 to 3 on
                        // request and back to 2 on error. A failed refresh leaves it at 1.
                        if (!refresh) pageNum -= 1
                        e.printStackTrace()
                        // The error reaches the view only after the base ErrorSubscriber.onError
                        // and the page rollback.
                        value.showError(e)

                    }

                    override fun onNext(t: CommonList<LiveDataBean>) {
                        // The refresh flag tells addCommonListPage whether this page starts the
                        // list again or follows the pages already loaded.
                        addCommonListPage(t, refresh)
                    }

                }).collect(this)
            }
            // likes
            9 -> {
                val api = Retrofit.Builder()
                    .client(HttpClientFactory.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(LiveApi::class.java)
                val call = api.queryMyLike(mapOf("pageSize" to 20,"pageNum" to pageNum))
                call.compose(ResponseTransform()).subscribe(AppendListConsumer(this, refresh)).collect(this)
            }
            // roadshow tab: drops earlier requests and loads a short page
            12 -> {
                // Called before the new request is built, with the same presenter that collect
                // uses for each subscription.
                DisposableManager.cancel(this)
                val api = Retrofit.Builder()
                    .client(HttpClientFactory.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(LiveApi::class.java)
                val m = map.get("categoryIds") as? List<*>
                m?.let {
                    map.put("categoryIds", it.filter { id -> id != 0 })
                }
                map.put("filtered", filtered)
                // This replaces the default pageSize 20 with 10 and adds isMore false. condition
                // stays at 1, since type 12 is not 1.
                map.put("pageSize",10)
                map.put("isMore",false)
                val call2 = api.queryLiveList(map)

                call2.compose(ResponseTransform()).subscribeWith(object : ErrorSubscriber<CommonList<LiveDataBean>>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (!refresh) pageNum -= 1
                        e.printStackTrace()
                        value.showError(e)

                    }

                    override fun onNext(t: CommonList<LiveDataBean>) {
                        addCommonListPage(t, refresh)
                    }

                }).collect(this)
            }
            else -> {
                // Only reached for type codes without their own branch above. The map here still
                // holds condition 1.
                when(realType){
                    4, 5, 6->{
                        val api = Retrofit.Builder()
                            .client(HttpClientFactory.okHttpClient())
                            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(NullOnEmptyConverterFactory())
                            .addConverterFactory(JsonConverterFactory.getInstance())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .build()
                            .create(LiveApi::class.java)
                        val m = map.get("categoryIds") as? List<*>
                        m?.let {
                            map.put("categoryIds", it.filter { id -> id != 0 })
                        }
                        map.put("filtered", filtered)
                        val call2 = api.queryLiveList(map)
                        // Error and success handling match the inline subscribers of types 11 and
                        // 12: a failed load-more rolls pageNum back by one.
                        call2.compose(ResponseTransform()).subscribeWith(object : ErrorSubscriber<CommonList<LiveDataBean>>() {
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                if (!refresh) pageNum -= 1
                                e.printStackTrace()
                                value.showError(e)

                            }

                            override fun onNext(t: CommonList<LiveDataBean>) {
                                addCommonListPage(t, refresh)
                            }

                        }).collect(this)
                    }
                    else->{
                        val api = Retrofit.Builder()
                            .client(HttpClientFactory.okHttpClient())
                            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(NullOnEmptyConverterFactory())
                            .addConverterFactory(JsonConverterFactory.getInstance())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .build()
                            .create(LiveApi::class.java)
                        // The map goes out as built: condition is kept, 0 category ids are not
                        // removed, and filtered is not added.
                        val call = api.searchLives(map)
                        call.compose(ResponseTransform()).subscribe(CommonRefreshConsumer(this, refresh)).collect(this)
                    }
                }

            }
        }
    }

}
