/*
 * Keeps the privacy agreement list in step with the server and reports a user's authorize or
 * revoke choice for one agreement. fetchRemoteVersion sends a version query; the reply goes
 * through PrivacyResponseCallback into VersionQueryCallback, which merges server entries into the
 * locally stored list and keeps the resulting (changed flag, list) pair in cachedResult before
 * handing it on. Once cachedResult is set, later fetches answer from it without a request.
 * authorize and revokeAuthorization post the same request shape with different command ids.
 * compareVersions decides every "is newer" check, both in the merge and in syncVersions.
 */
package app.agreement.dialog

import login.res.LoginManager
import app.login.callback2.LoginResultCallback
import app.login.widget.LoginLog
import app.login.widget.LoginToast
import app.sky.session.LogTag
import app.login.site.SkyServerHelper
import app.store.LiteCache
import app.util.callback.ValueCallback2
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.selmetix.login.agreement.PrivacyResponse
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.SkyInitApi
import com.selmetix.sky.protocol.processor.IRequestCall
import com.selmetix.sky.protocol.processor.RequestBundle

object AgreementManager {

    /**
     * Set only by VersionQueryCallback after a reply with retCode 1. While it is non-null,
     * fetchRemoteVersion returns it, and nothing in this object resets it.
     */
    @JvmField
    var cachedResult: Pair<Boolean, List<AgreementMeta>>? = null

    /**
     * The listener is called at most once per call. It is not called on the debug
     * empty-platformType guard, on a transport error or on a non-1 retCode, because
     * VersionQueryCallback only logs in those cases.
     */
    fun fetchRemoteVersion(onChangedListener: ValueCallback2<Pair<Boolean, List<AgreementMeta>>>) {
        val platformType = LoginManager.agreementConfig.platformType
        // The empty-platformType check applies only in debug builds. Other builds send the request
        // with the empty value.
        if (SkyInitApi.isDebug() && platformType.isEmpty()) {
            LoginToast.showToast("隐私协议 platformType 不能为空")
            return
        }
        if (cachedResult != null) {
            LoginLog.logWithTag("隐私协议", "已经获取远程版本 onChanged=" + cachedResult!!.first)
            onChangedListener.onValue(cachedResult!!)
            return
        }

        // Reply path: the request layer calls PrivacyResponseCallback, which unwraps the
        // PrivacyResponse and passes it to this VersionQueryCallback. This request is posted with
        // postRequestBeforeLogin, while authorize and revoke use postRequest.
        val versionCallback = VersionQueryCallback(onChangedListener)
            VersionRequestBundle()
                .setRequestData(0, LoginManager.agreementConfig.customUserType, 0, platformType, "", "")
                .setAppClass(2909)
                .setCommandId(18069)
                .setListener(PrivacyResponseCallback(versionCallback))
                .setSkyLog(LogTag("查询隐私协议最新版本及确认情况"))
                .setOnMainThread(true)
                .postRequestBeforeLogin()
    }


    /**
     * Sends the account id, user type, agreement id, platform type and version under command
     * 19565. revokeAuthorization builds the same data under 19566.
     */
    fun authorize(meta: AgreementMeta, callback: LoginResultCallback<Boolean>?) {
        LoginLog.log("隐私协议：用户授权上报")
        val builder = AuthorizeRequestBundle()
        builder.setRequestData(
            SkyProcessor.getInstance().accountId,
            LoginManager.agreementConfig.customUserType,
            meta.id,  // 协议id
            LoginManager.agreementConfig.platformType,
            meta.version,  // 版本号
            ""
        )
            .setAppClass(2909)
            .setCommandId(19565)
            .setListener(AuthorizeCallback(callback))
            .setSkyLog(LogTag("查询隐私协议确认"))
            .setOnMainThread(true)
            .postRequest()
    }

    class AuthorizeRequestBundle : RequestBundle<PrivacyResponse>()

    /**
     * Maps the reply for the caller: a null result gives onError(-1), retCode 1 gives
     * onResult(true), and any other retCode gives onResult(false). A non-null result of another
     * type makes the cast throw.
     */
    class AuthorizeCallback(private val callback: LoginResultCallback<Boolean>?) : IRequestCall<Any?> {
        override fun call(result: Any?) {
            val response = result as PrivacyResponse?
            if (response == null) {
                callback?.onError(-1)
                return
            }
            callback?.onResult(response.retCode.toInt() == 1)
            LoginLog.log("隐私协议：用户授权 - 上报成功 code = " + response.retCode)
        }

        override fun error(code: Int, subCode: Int) {
            callback?.onError(code)
        }
    }


    fun revokeAuthorization(meta: AgreementMeta, callback: LoginResultCallback<Boolean>?) {
        LoginLog.log("隐私协议：用户取消授权上报")
        val builder = RevokeRequestBundle()
        builder.setRequestData(
            SkyProcessor.getInstance().accountId,
            LoginManager.agreementConfig.customUserType,
            meta.id,  // 协议id
            LoginManager.agreementConfig.platformType,
            meta.version,  // 版本号
            ""
        )
            .setAppClass(2909)
            .setCommandId(19566)
            .setListener(RevokeCallback(callback))
            .setSkyLog(LogTag("隐私协议-用户撤销授权"))
            .setOnMainThread(true)
            .postRequest()
    }

    class RevokeRequestBundle : RequestBundle<PrivacyResponse>()

    /**
     * Uses the same result mapping as AuthorizeCallback.
     */
    class RevokeCallback(private val callback: LoginResultCallback<Boolean>?) : IRequestCall<Any?> {
        override fun call(result: Any?) {
            val response = result as PrivacyResponse?
            if (response == null) {
                callback?.onError(-1)
                return
            }
            callback?.onResult(response.retCode.toInt() == 1)
            LoginLog.log("隐私协议：用户撤销授权 code = " + response.retCode)
        }

        override fun error(code: Int, subCode: Int) {
            callback?.onError(code)
        }
    }


    class VersionQueryCallback(private val callback: ValueCallback2<Pair<Boolean, List<AgreementMeta>>>) :
        LoginResultCallback<PrivacyResponse> {
        override fun onResult(data: PrivacyResponse) {
            // Returning here leaves cachedResult null, so the next fetchRemoteVersion sends a new
            // request.
            if (data.retCode.toInt() != 1) {
                LoginLog.logWithTag("隐私协议", "已经获取远程版本 error code=" + data.retCode + " msg=" + data.retMsg)
                return
            }
            LoginLog.logWithTag("隐私协议", "已经获取远程版本 retData=" + data.retData)

            // 本地缓存协议列表
            val localMeta = loadLocalAgreements()

            // The cast holds because loadLocalAgreements builds an ArrayList, which lets new
            // server entries be appended in place.
            val localMetaList = localMeta as ArrayList<AgreementMeta>

            var onChanged = false
            // Example: local id 1 is at "1.2" and the server has "1.3", so compareVersions gives
            // -1 and the url and version are updated. A server "1.2" or "1.1" gives 0 or 1 and is
            // skipped. A server id missing locally is appended, with no id filter applied.
            for (agreementMeta in data.agreementMeta) {
                val localMetaContainId = localMetaList.firstOrNull { agreementMeta.id == it.id }
                if (localMetaContainId != null) {
                    // 如果有新版本，更新版本号
                    if (compareVersions(
                            localMetaContainId,
                            agreementMeta
                        ) != -1
                    ) continue
                    localMetaContainId.setUrlAndVersion(agreementMeta.url, agreementMeta.version)
                } else {
                    // 本地没有缓存的协议
                    localMetaList.add(agreementMeta)
                }
                onChanged = true
            }

            // The cache is written before the callback runs, so a fetch started from inside the
            // callback already gets this pair.
            callback.onValue(Pair(onChanged, localMetaList).also { cachedResult = it })
        }

        /**
         * Only logs. The waiting listener gets no call and cachedResult stays null.
         */
        override fun onError(code: Int) {
            LoginLog.logWithTag("隐私协议", "获取版本失败，code=$code")
        }
    }


    /**
     * The storage key is prefixed with SkyServerHelper.testTag, so each tag value reads its own
     * list. Only entries with id 1, 2 or 3 and a non-null url and version are kept, and the second
     * and third constructor arguments are left empty. A missing or unparseable value yields an
     * empty list.
     */
    fun loadLocalAgreements(): List<AgreementMeta> {
        val list = ArrayList<AgreementMeta>()
        // runCatching swallows any other failure, including one from LiteCache, and returns
        // whatever had been added up to that point.
        runCatching {
            val localJson = LiteCache.getString("${SkyServerHelper.testTag}_IS_AGREE_PROTOCOL_KEY")
            val jsonArray = try {
                JSON.parseArray(localJson)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            jsonArray?.forEach {
                // Array elements that are not JSON objects are skipped without stopping the loop.
                val item = it as? JSONObject ?: return@forEach
                val id = item.getInteger("id")
                val url = item.getString("url")
                val version = item.getString("version")
                if (id != null && arrayOf(3, 1, 2).contains(id) && url != null && version != null) {
                    list.add(AgreementMeta(id, "", "", url, version))
                }
            }
        }
        return list
    }


    /**
     * Writes only id, url and version under the same key loadLocalAgreements reads. Returns false
     * if anything inside throws. Ids are not filtered here, so an id outside 1–3 is dropped on the
     * next load.
     */
    fun saveLocalAgreements(configList: List<AgreementMeta>): Boolean {
        runCatching {
            val list = JSONArray()
            configList.forEach {
                val item = JSONObject()
                item["id"] = it.id
                item["url"] = it.url
                item["version"] = it.version
                list.add(item)
            }
            LiteCache.putString("${SkyServerHelper.testTag}_IS_AGREE_PROTOCOL_KEY", list.toJSONString())
            return true
        }
        return false
    }


    /**
     * Updates matching currentList items in place. Entries found only in syncList are ignored,
     * unlike the merge in VersionQueryCallback, which appends them.
     */
    fun syncVersions(currentList: List<AgreementMeta>,syncList: List<AgreementMeta>) {
        // 在currentList中检查，syncList获取的最新版本是否大于当前版本，如果是把url和version校准到当前列表。
        currentList.forEach { currentItem ->
            val container = syncList.firstOrNull { currentItem.id == it.id }
            if (container != null) {
                if (compareVersions(currentItem, container) == -1) {
                    currentItem.setUrlAndVersion(container.url,container.version)
                    LoginLog.log("隐私协议：协议id=" + container.id + "-新版本同步至当前")
                }
            }
        }
    }

    /**
     * Returns 1, -1 or 0. Segments are compared numerically, missing ones counting as 0, and segment
     * count only breaks a tie, so "2.0" beats "1.0.0". A non-numeric
     * segment reached during the loop throws, and the result is 0 (treated as equal).
     */
    fun compareVersions(a: AgreementMeta, b: AgreementMeta): Int {
        try {
            // Only outer whitespace is trimmed. An empty version splits to a single "" that fails
            // toInt, so it compares as 0 (equal) against anything, and the merge then skips the
            // entry.
            val aList = a.version.trim().split(".")
            val bList = b.version.trim().split(".")
            for (i in 0 until maxOf(aList.size, bList.size)) {
                val aVerValueStr = aList.getOrElse(i) { "0" }
                val aVerValue = aVerValueStr.toInt()
                val bVerValue = bList.getOrElse(i) { "0" }.toInt()
                if (aVerValue > bVerValue) {
                    return 1
                } else if (aVerValue < bVerValue) {
                    return -1
                }
            }
            // Reached only when all padded segments match. Example: "1.0" against "1.0.0" compares
            // 1=1, 0=0, 0=0, then returns -1 on segment count.
            if (aList.size > bList.size) {
                return 1
            } else if (aList.size < bList.size) {
                return -1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }
}
