package j.k.e.a.billboard.api

import com.selmetix.lib.active.billboard.api.data.SpecialListDetail
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody

/**
 * The details of one special list (billboard): its title, texts, icons and share sign.
 */
interface BillboardDetailApi {

    @POST("specialList/querySpecialListDetail")
    fun querySpecialListDetail(@Body params: Map<String, Int>): Observable<ResponseBody<SpecialListDetail>>
}
