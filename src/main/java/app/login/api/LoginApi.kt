/*
 * Retrofit interface with two POST endpoints, each returning an RxJava Observable: one sends an
 * UpdateUserInfoBean and yields a SimpleResponse, the other sends a SessionLoginBean and yields
 * UserInfoData inside a ResponseBody.
 */
package app.login.api

import rtc.api.data.login.UserInfoData
import rtc.api.netservice.ResponseBody
import rtc.api.netservice.SimpleResponse
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Observable
import com.selmetix.midavex.login.api.data.SessionLoginBean
import com.selmetix.midavex.login.api.data.UpdateUserInfoBean

interface LoginApi {
    /**
     * 修改用户信息
     */
    @POST("user/updateUserInfo")
    fun updateUserInfo(@Body updateUserInfoBean: UpdateUserInfoBean): Observable<SimpleResponse>

    /**
     * 用会话登录
     */
    @POST("user/loginBySession")
    fun loginBySession(@Body loginBean:SessionLoginBean):Observable<ResponseBody<UserInfoData>>
}
