/*
 * Retrofit declaration of the permission endpoint, sending the login source as a query parameter
 * and returning a ResponseBody that wraps a VerifyCheckResult.
 */
package app.auth.api

import com.selmetix.lib.active.permission.api.data.VerifyCheckResult
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.Query
import rtc.api.netservice.ResponseBody

interface AccountPermissionApi {
    @POST("user/getAccountPermission")
    fun getAccountPermission(@Query("loginResource") loginResource: String): Observable<ResponseBody<VerifyCheckResult>>
}
