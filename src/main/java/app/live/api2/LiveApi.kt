/*
 * Retrofit interface for the live, live-search, live-member, live-category and advert endpoints.
 * Each method returns an RxJava Observable, and the request is sent only when the Observable is
 * subscribed. Most calls post a free-form map as the JSON body. Results come wrapped in
 * ResponseBody, ResponseListBody or SimpleResponse, depending on the endpoint.
 */
package app.live.api2

import com.selmetix.lib.active.ad.api.data.AdvertBean
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.active.live.api.LiveHotWordsResult
import com.selmetix.lib.active.live.api.QueryLiveCategory
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import rtc.api.netservice.CommonList
import rtc.api.netservice.ResponseBody
import rtc.api.netservice.ResponseListBody
import rtc.api.netservice.SimpleResponse

/**
 * Keeps Map<String, Any> and the list types free of Java wildcard types, so Retrofit sees exactly
 * the declared parameter and return types.
 */
@JvmSuppressWildcards
interface LiveApi {

    /**
     * Returns a CommonList wrapper, not a bare list, like queryLiveList and queryMyJoinLiveList.
     */
    @POST("live/search")
    fun searchLives(@Body params: Map<String, Any>): Observable<ResponseBody<CommonList<LiveDataBean>>>

    @POST("live/queryLiveListByDate")
    fun queryLiveListByDate(@Body params: Map<String, Any>): Observable<ResponseBody<List<LiveDataBean>>>

    /**
     * Only a SimpleResponse comes back, with no typed payload.
     */
    @POST("liveMember/updateAction")
    fun updateMemberAction(@Body params: Map<String, Any>): Observable<SimpleResponse>

    /**
     * Unlike the other posts, this body map accepts only Int values.
     */
    @POST("liveSearch/hotLives")
    fun getHotLives(@Body params: Map<String, Int>): Observable<ResponseListBody<LiveDataBean>>

    /**
     * A GET with no parameters; the categories arrive as a list.
     */
    @GET("liveCategory/queryLiveCategory")
    fun queryLiveCategory(): Observable<ResponseListBody<QueryLiveCategory.ParentCategoriesEntity>>

    @POST("advert/getAdvertList")
    fun getAdvertList(@Body params: Map<String, Any>): Observable<ResponseListBody<AdvertBean>>

    @POST("live/queryLiveList")
    fun queryLiveList(@Body params: Map<String, Any>): Observable<ResponseBody<CommonList<LiveDataBean>>>

    @POST("live/queryMyLike")
    fun queryMyLike(@Body params: Map<String, Any>): Observable<ResponseBody<ArrayList<LiveDataBean>>>

    @POST("live/queryMyFootprint")
    fun queryMyFootprint(@Body params: Map<String, Any>): Observable<ResponseBody<ArrayList<LiveDataBean>>>

    @POST("live/queryMyJoinLiveList")
    fun queryMyJoinLiveList(@Body params: Map<String, Any>): Observable<ResponseBody<CommonList<LiveDataBean>>>

    /**
     * A POST with no request body.
     */
    @POST("liveSearch/hotWords")
    fun getHotWords(): Observable<ResponseBody<LiveHotWordsResult>>

    @POST("liveMember/thumbsUp")
    fun thumbsUp(@Body params: Map<String, Any>): Observable<ResponseBody<Any>>
}
