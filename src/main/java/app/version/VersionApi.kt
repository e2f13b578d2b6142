/*
 * A Retrofit POST that sends a map of Int parameters and returns VersionData wrapped in
 * ResponseBody.
 */
package app.version

import com.selmetix.lib.common.api.data.VersionData
import io.reactivex.Observable
import rtc.api.netservice.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface VersionApi {

    @POST("version/getGetVersionInfo")
    fun getVersionInfo(@Body body: Map<String, Int>): Observable<ResponseBody<VersionData>>

}
