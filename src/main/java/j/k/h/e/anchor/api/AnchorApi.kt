/*
 * Declares the Retrofit endpoints behind the anchor pages: page and column queries, an anchor's
 * live rooms, the subscribed-anchor list, search, and following or unfollowing. Each is a POST
 * whose map becomes the JSON body and whose reply arrives as an RxJava Observable of ResponseBody.
 * No request goes out until Retrofit has built an implementation, as AnchorViewModel.follow does,
 * and the Observable is subscribed.
 */
package j.k.h.e.anchor.api

import com.selmetix.midavex.live.anchor.api.data.AnchorColumnData
import com.selmetix.midavex.live.anchor.api.data.AnchorData
import com.selmetix.midavex.live.anchor.api.data.AnchorListData
import com.selmetix.midavex.live.anchor.api.data.AnchorLiveData
import com.selmetix.midavex.live.anchor.api.data.QuerySubscribeAnchorListBean
import com.selmetix.midavex.network.Ignored
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody

internal interface AnchorApi {

    /**
     * queryAnchorPage:查询指定主播版块
     */
    @POST("anchorPage/queryAnchorPage")
    fun queryAnchorPage(
            @Body map: Map<String, Int>): Observable<ResponseBody<AnchorData>>

    /**
     * queryAnchorLiveList:查询主播的直播间
     */
    @POST("anchorPage/queryAnchorLiveList")
    fun queryAnchorLiveList(
            @Body map: Map<String, Int>): Observable<ResponseBody<ArrayList<AnchorLiveData>>>

    /**
     * querySubscribeAnchorList:查询主播列表
     */
    @POST("anchorSubscribe/querySubscribeAnchorList")
    fun querySubscribeAnchorList(
            @Body map: Map<String, Int>): Observable<ResponseBody<ArrayList<QuerySubscribeAnchorListBean>>>


    /**
     * unsubscribeAnchor:取消关注主播
     *
     * @param map anchorId 主播id
     */
    @POST("anchorSubscribe/unSubscribeAnchor")
    fun unsubscribeAnchor(
            @Body map: Map<String, Int>): Observable<ResponseBody<Ignored>>

    /**
     * subscribeAnchor:关注主播
     *
     * @param map anchorId 主播id
     */
    @POST("anchorSubscribe/subscribeAnchor")
    fun subscribeAnchor(
            @Body map: Map<String, Int>): Observable<ResponseBody<Ignored>>

    /**
     * search:查询主播列表
     */
    @POST("anchorPage/search")
    fun search(
            @Body map: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody<AnchorListData>>

    /**
     * 查询主播版块列表
     */
    @POST("anchorPage/queryAnchorColumnList")
    fun queryAnchorColumnList(
            @Body map: Map<String, Int>): Observable<ResponseBody<ArrayList<AnchorColumnData>>>
}
