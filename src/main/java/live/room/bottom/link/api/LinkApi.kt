/*
 * Retrofit interface with three POST endpoints under liveTopContent, which add, delete and list
 * links. Each takes a map as the request body and returns an RxJava Observable of ResponseBody, or
 * of ResponseListBody of LinkData for the list.
 */
package live.room.bottom.link.api

import com.selmetix.lib.active.weldatec.data.LinkData
import com.selmetix.midavex.network.Ignored
import io.reactivex.Observable
import rtc.api.netservice.ResponseBody
import rtc.api.netservice.ResponseListBody
import retrofit2.http.POST
import retrofit2.http.Body

interface LinkApi {

    /**
     * addLink accepts values of any type, while the delete and list maps hold only Int values.
     */
    @POST("liveTopContent/addLink")
    fun addLink(@Body args: MutableMap<String, Any>): Observable<ResponseBody<Ignored>>

    @POST("liveTopContent/deleteLink")
    fun deleteLink(@Body args: MutableMap<String, Int>): Observable<ResponseBody<Ignored>>

    @POST("liveTopContent/queryLinkList")
    fun queryLinkList(@Body args: MutableMap<String, Int>): Observable<ResponseListBody<LinkData>>

}
