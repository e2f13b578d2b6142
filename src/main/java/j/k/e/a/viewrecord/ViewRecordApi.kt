package j.k.e.a.viewrecord

import com.selmetix.midavex.network.Ignored
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody

/**
 * Records that the user has viewed a target: targetId with its targetType (2 for a live).
 */
interface ViewRecordApi {

    @POST("viewRecord/addViewRecord")
    fun addViewRecord(@Body params: Map<String, Int>): Observable<ResponseBody<Ignored>>
}
