/*
 * Chainable wrapper over one Bundle: each with* setter stores a value under a fixed key and
 * returns this, and the getters read values back with defaults.
 */
package app.login

import android.os.Bundle

/**
 * 登录参数, 保存在 [Bundle] 中
 *
 */
class LoginParams() {
    @JvmField val bundle: Bundle = Bundle()

    fun withFragmentType(fragmentType: Int): LoginParams {
        bundle.putInt("fragmentType", fragmentType)
        return this
    }

    fun withAccount(account: String?): LoginParams {
        bundle.putString("login_account", account)
        return this
    }

    fun getResultCode():Int {
        return bundle.getInt("LOGIN_RESULT_CODE", 0)
    }

    fun withAreaCode(areaCode: String): LoginParams {
        bundle.putString("country_code", areaCode)
        return this
    }

    /**
     * When the key is missing, a fresh empty map is returned but not stored in the bundle, so
     * edits to it are lost.
     */
    fun getOtherInfo(): HashMap<String, String> = bundle.getSerializable("login_other_info") as java.util.HashMap<String, String>? ?: hashMapOf<String, String>()

    fun getWeiXinCode() = bundle.getString("WeiXin_code")
}
