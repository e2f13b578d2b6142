package app.login.api

import rtc.api.data.login.UserInfoData
import rtc.api.netservice.ResponseBody
import rtc.api.netservice.SimpleResponse
import s.e0.a
import s.e0.o_2
import l.a.l_2
import com.selmetix.midavex.login.api.data.SessionLoginBean
import com.selmetix.midavex.login.api.data.UpdateUserInfoBean

/**
 * updateUserInfo reports only success or message via SimpleResponse. loginBySession returns the
 * user data wrapped in ResponseBody.
 */
interface LoginApi {
    /**
     * 修改用户信息
     */
    @o_2("user/updateUserInfo")
    fun updateUserInfo(@a updateUserInfoBean: UpdateUserInfoBean): l_2<SimpleResponse>

    /**
     * 用会话登录
     */
    @o_2("user/loginBySession")
    fun loginBySession(@a loginBean:SessionLoginBean):l_2<ResponseBody<UserInfoData>>
}
