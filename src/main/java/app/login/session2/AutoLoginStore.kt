/*
 * Loads the saved auto-login parameters from LiteCache on first use and keeps them in memory.
 * loadLoginInfo copies the fixed fields from the stored JSON into a LoginParams, and from "others"
 * it copies only string values. Later calls return the cached object without reading storage
 * again, even if the stored value has changed.
 */
package app.login.session2

import app.log2.CollectionUtils2
import app.common.CommonUtils
import app.store.LiteCache

object AutoLoginStore {
    var cachedLoginInfo: LoginParams? = null

    fun loadLoginInfo(): LoginParams {
        if (cachedLoginInfo == null) {
            val rawJson = LiteCache.getString("AUTO_LOGIN_INFO_KEY")
            // When parseJsonObject returns null, a default LoginParams is still cached, so later
            // calls never retry the read.
            cachedLoginInfo = LoginParams().also { params ->
                CommonUtils.parseJsonObject(rawJson)?.let { json ->
                    params.loginType = json.getIntValue("loginType")
                    params.loginName = json.getString("loginName")
                    params.pwdMd5 = json.getString("pwdMd5")
                    params.authToken = json.getString("authToken")
                    params.authUserId = json.getString("authUserId")
                    params.algorithmEnable = json.getBoolean("algorithmEnable")
                    params.keepAlive = json.getBoolean("keepAlive")
                    params.sessionId = json.getString("sessionId")
                    json.getJSONObject("others")?.let { otherJson ->
                        otherJson.entries.filter { it.value is String }.forEach {
                            params.others[it.key] = it.value.toString()
                        }
                    }
                }
            }
        }
        // 如果缓存中没有有效数据，返回默认的 LoginParams 对象
        return cachedLoginInfo!!
    }
}
