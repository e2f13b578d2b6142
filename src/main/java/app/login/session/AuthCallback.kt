package app.login.session

import com.selmetix.sky.api.data.AuthData

/**
 * 获取到AuthData 的回调
 */
interface AuthCallback {

    /**
     * 获取到 AuthData
     */
    fun onAuthData(authData: AuthData?)

    /**
     * 失败回调
     */
    fun onAuthError(resultCode: Int)
}
