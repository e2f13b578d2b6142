/*
 * Retrofit POST endpoints. The query sends no body and returns the current SettingsSwitch. The
 * update sends a map of names to Boolean flags and ignores the reply's data.
 */
package app.network.api

import com.selmetix.lib.active.mine.api.data.SettingsSwitch
import com.selmetix.midavex.network.Ignored
import io.reactivex.Observable
import rtc.api.netservice.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface UserPermissionApi {

    @POST("userPermission/query")
    fun queryPermission(): Observable<ResponseBody<SettingsSwitch>>

    @POST("userPermission/update")
    fun updatePermission(@Body body: Map<String, Boolean>): Observable<ResponseBody<Ignored>>
}
