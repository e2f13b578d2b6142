/*
 * Declares Retrofit POST endpoints for the search-all, autocomplete and column searches, each
 * sending a JSON body and returning an RxJava Observable of a wrapped response.
 */
package live.search.api

import com.alibaba.fastjson.JSONObject
import com.selmetix.midavex.live.column.api.data.ColumnListBean
import com.selmetix.midavex.live.search.association.data.SearchAuto
import com.selmetix.midavex.live.search.data.LiveSearchAll
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody

interface SearchApi {
    @POST("live/searchAll")
    fun searchAll(@Body body: JSONObject): Observable<ResponseBody<LiveSearchAll>>

    @POST("liveSearch/autoComplete")
    fun autoComplete(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody<SearchAuto>>

    /**
     * 搜索各种栏目
     */
    @POST("pclColumn/search")
    fun searchColumns(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseBody<ColumnListBean>>
}
