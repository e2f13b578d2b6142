/*
 * Runs after a login to find the user's region and to check whether the connection sits in the
 * right server pool. checkIsNeedToReconnected first refreshes the region over HTTP, caching it in
 * preferences and telling the listener when it changes. It then compares the connected server
 * against the overseas pool from the auth data and, if the server is outside it, logs in again and
 * adopts the first successful session. A separate account-data path queries account keys through
 * the client, applies the oversea login limit and keeps a dated AccountDataCache per user.
 */
package com.selmetix.sky.login.plug

import android.os.SystemClock
import android.text.TextUtils

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.init.config.SkyServerBlock
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.SkyInitApi
import com.selmetix.sky.api.data.AuthData
import com.selmetix.sky.api.protocol.request.GetAccountDataReq
import com.selmetix.sky.api.protocol.response.GetAccountDataRes
import com.selmetix.sky.iface.ILoginPlugin

import app.log2.CollectionUtils2
import app.common.CommonUtils
import app.sky.session.LocalStorage
import app.login.keepalive.SkyClient
import app.login.session.LogAppendTask
import app.login.session.LogMessageTask
import app.login.session.LoginRunner
import app.login.state.Store
import app.store.DelayedTask
import app.store.PreferenceHelper
import app.store.TaskExecutor
import app.core.store.net.HttpRequester

import okhttp3.Request

import java.util.concurrent.TimeUnit

/**
 * @description: 海外登录 / 账号内外资权限 / 检测Host地区
 */
open class RegionLoginPlugin : ILoginPlugin {

    /**
     * Called from requestUserRegion only when a freshly fetched region differs from the stored
     * one; when nothing is stored, the old value passed is -1.
     */
    var listener: RegionChangeListener? = null

    interface RegionChangeListener {
        fun onRegionChanged(oldRegion: Int, newRegion: Int)
    }

    override fun beforeSafeLogin() {
    }

    /**
     * Blocks on the region HTTP call before the address check, and skyServerBlock must be set or
     * the !! throws. The result is a login code, which is 0 when no relogin was needed.
     */
    override fun checkIsNeedToReconnected(client: SkyClient, loginWrapper: LoginRunner, loginMeta: Store): Int {
        // 获取用户地域
        requestUserRegion(client, client.authData)
        val skyServer = client.skyServerBlock!!
        // 检查是否是sky地址池的连接，不是则重进一个
        return checkSkyAddress(client, loginWrapper, skyServer, loginMeta)
    }

    /**
     * Returns 0 without relogging when mode is 1, authData is null, no pool can be built, or the
     * current IP is already in the pool. Otherwise it tries each pool server in order, then the
     * original server, and returns the last login code. Example: with pool [A, B] and current
     * server C, if A fails and B returns 0, B's session is adopted and 0 is returned.
     */
    private fun checkSkyAddress(skyClient: SkyClient, loginWrapper: LoginRunner, skyServer:
        SkyServerBlock, loginMeta: Store): Int {
        if (loginMeta.mode == 1) {
            return 0
        }
        // 配置须已初始化
        SkyInitApi.config
        val authData = skyClient.authData ?: return 0
        SkyInitApi.config
        // The pool comes from the first auth node whose ServerName matches the overseas name,
        // ignoring case; with no match, a null address and port 0 go to buildServerBlocks.
        val address = authData.ServerNodes.find {
            LocalStorage.overseasServerName.equals(it.ServerName, true)
        }

        val skyPool = CollectionUtils2.buildServerBlocks(address?.Address, address?.Port ?: 0, skyServer)
        if (skyPool == null || skyPool.isEmpty()) {
            return 0
        }
        // Only the IP is compared, case-insensitively; the port is not.
        val findInSky = skyPool.find {
            StringUtils.equalsIgnoreCase(it.ip, skyServer.ip)
        }
        if (findInSky != null) return 0

        TaskExecutor.execute(LogMessageTask(SystemClock.elapsedRealtime(), "当前登录不在 sky pool 中，重新登录"))
        var code = -1
        val loginSettin = loginMeta.current
        for (server in skyPool) {

            val session = SkyProcessor.getInstance().createSkyClient()
            // Pool entries are changed in place to take the current server's site flag (if theirs
            // is empty), its ISP, and a parent node of ip:port.
            if (server.siteFlag.isNullOrEmpty()) {
                server.siteFlag = skyServer.siteFlag
            }
            server.fatherNode = skyServer.ip + ":" + skyServer.port
            server.isp = skyServer.isp
            session.skyServerBlock = server
            session.authData = authData
            code = loginWrapper.login(session, loginSettin)
            if (code == 0) {
                skyClient.adoptClient(session)
                break
            }
        }
        // Fallback when every pool login failed: a fresh session on the original server, adopted
        // only if its login returns 0.
        if (code != 0) {
            val session = SkyProcessor.getInstance().createSkyClient()
            session.skyServerBlock = skyServer
            session.authData = skyClient.authData
            code = loginWrapper.login(session, loginSettin)
            if (code == 0) {
                skyClient.adoptClient(session)
            }
        }
        return code
    }

    override fun afterSafeLogin(code: Int, client: SkyClient, loginMeta: Store) {
        if (code == 0) {
            SkyInitApi.config
            if ("310" == "S12") {
                requestAccountRegion(client)
            }
        }
    }

    /**
     * With a same-day cache, applies the cached limit at once and refreshes in the background 10
     * seconds later; otherwise it fetches synchronously and saves. A failed fetch changes neither
     * the limit nor the cache.
     */
    private fun requestAccountRegion(skyClient: SkyClient) {
        TaskExecutor.execute(LogMessageTask(SystemClock.elapsedRealtime(), "进入 >>> 内外资校验"))
        if (skyClient.authData == null) {
            TaskExecutor.execute(LogMessageTask(SystemClock.elapsedRealtime(), "退出 >>> 内外资校验 authdata 为null"))
            return
        }
        // 轻量缓存，按日期失效
        val accountDataCache: AccountDataCache? = AccountDataCache.load(skyClient.userId)
        if (accountDataCache != null && !accountDataCache.isOutDate()) {
            val prefix = accountDataCache.getValue("OVERSEALOGINLIMIT")

            if (!prefix.isNullOrEmpty()) {
                CollectionUtils2.updateOverseaLoginLimit(prefix)
            }
            // 延迟刷新缓存
            var logStr = "内外资校验 >>> 缓存 result $accountDataCache"
            TaskExecutor.execute(LogMessageTask(SystemClock.elapsedRealtime(), logStr))
            ThreadUtils.executeByCpuWithDelay(DelayedTask(Runnable {
                val refreshAccountData = getAccountDataRes(skyClient)
                if (refreshAccountData.first) {
                    // equalsValue is called on the fresh data with the cache as its argument, so
                    // only keys already cached are compared, and a key new on the server alone
                    // does not force a rewrite.
                    val cacheDate = AccountDataCache.load(skyClient.userId)

                    // 若与缓存数据不一致或者日期不一样则重写
                    if (cacheDate == null || cacheDate.isOutDate() || !refreshAccountData.second.equalsValue(cacheDate)) {
                        AccountDataCache.save(skyClient.userId, refreshAccountData.second)
                    }
                }
            }), 10, TimeUnit.SECONDS)
        } else {
            val accountDataRes = getAccountDataRes(skyClient)
            if (accountDataRes.first) {
                val prefix = accountDataRes.second.getValue("OVERSEALOGINLIMIT")
                if (!prefix.isNullOrEmpty()) {
                    CollectionUtils2.updateOverseaLoginLimit(prefix)
                }
                AccountDataCache.save(skyClient.userId, accountDataRes.second)

                var logStr = "result=${accountDataRes.second}"
                TaskExecutor.execute(LogAppendTask(SystemClock.elapsedRealtime(), "资金账号类型-查询部分权限", logStr))
            }
        }
    }

    /**
     * Requests ACCOUNT_KEYS for the client's user and pairs the returned keys with values by
     * index. Success needs unSerialize to pass, retCode 1, and non-empty key and value lists of
     * equal size; a later duplicate key overwrites an earlier one. Any failure, including a null
     * reply, yields false with an empty cache.
     */
    private fun getAccountDataRes(skyClient: SkyClient): Pair<Boolean, AccountDataCache> {
        val getAccountDataReq = GetAccountDataReq()
        getAccountDataReq.userid = skyClient.userId
        getAccountDataReq.keys = AccountDataCache.ACCOUNT_KEYS
        val msg = skyClient.sendRequest(getAccountDataReq, 10_000, false)
        if (msg != null) {
            val getAccountDataRes = GetAccountDataRes()
            return if (getAccountDataRes.unSerialize(msg.serializedData, msg.length)
                && getAccountDataRes.retCode == 1 && getAccountDataRes.keys.isNotEmpty()
                && getAccountDataRes.values.isNotEmpty() && getAccountDataRes.keys.size == getAccountDataRes.values.size) {

                val accountDataCache = AccountDataCache()
                getAccountDataRes.keys.forEachIndexed { index, key ->
                    accountDataCache.accountDateMap[key] = getAccountDataRes.values[index]
                }

                Pair(true, accountDataCache)
            } else {
                Pair(false, AccountDataCache())
            }
        }
        return Pair(false, AccountDataCache())
    }

    /**
     * Skips the HTTP call when this user's last successful fetch is at most 6 hours (21,600,000
     * ms) old and some region is stored; a fetch 5 hours ago skips, one 7 hours ago refetches. The
     * region key is shared by all users, while the timestamp key is per user.
     */
    private fun requestUserRegion(skyClient: SkyClient, authData: AuthData?) {
        TaskExecutor.execute(LogMessageTask(SystemClock.elapsedRealtime(), " 尝试获取用户是否处于海外地区 "))
        if (authData == null) {
            TaskExecutor.execute(LogMessageTask(SystemClock.elapsedRealtime(), " 离开requestUserRegion authData is null"))
            return
        }

        // 若本地已经记录该用户的地域，且距离本次请求的时间间隔没超过6小时，则直接走缓存数据
        val userId = authData.UserID
        val oldUserRegion =
            PreferenceHelper.getInstance().getLong(KEY_LAST_REQUEST_USER_REGION_RESULT_TIME + userId, 0)
        if (System.currentTimeMillis() - oldUserRegion <= 6 * 60 * 60 * 1000
            && PreferenceHelper.getInstance().preferences.getInt("KEY_SKY_REGION_STR", -1) != -1) {
            TaskExecutor.execute(LogMessageTask(SystemClock.elapsedRealtime(), " 跳过区域ip获取 "))
        } else {
            val url = "${LocalStorage.urlBuilder.buildUrl(LocalStorage.host)}/baseweb/api/region?accid=${authData.UserID}"
            val requester = HttpRequester(url)
            var result = ""
            // The call runs on the calling thread; any exception is logged and leaves result
            // empty, so nothing is stored and the next call retries.
            try {
                val request: Request = Request.Builder()
                    .url(url)
                    .build()
                val call = requester.client.newCall(request)
                result = call.execute().body().string()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.instance.logWithMessage("http异常 execute=>>> ", e)
            }

            if (!TextUtils.isEmpty(result)) {
                val regionAndIpResultJason = CommonUtils.parseJsonObject(result)
                regionAndIpResultJason?.let {
                    val region = it.getIntValue("region")
                    val oldRegion = PreferenceHelper.getInstance().preferences.getInt("KEY_SKY_REGION_STR",
                        -1)
                    val preferenceHelper = PreferenceHelper.getInstance()
                    preferenceHelper.editor.putInt("KEY_SKY_REGION_STR", region)
                    preferenceHelper.editor.commit()
                    // The timestamp is written only after a response parses, so a failed request
                    // never starts the 6-hour skip.
                    PreferenceHelper.getInstance()
                        .putLong(KEY_LAST_REQUEST_USER_REGION_RESULT_TIME + userId, System.currentTimeMillis())
                    val regionTips = "用户地域 region=$region"
                    TaskExecutor.execute(LogAppendTask(SystemClock.elapsedRealtime(), "IP区域检测", regionTips))
                    if (oldRegion != region) {
                        // 通知有变化
                        listener?.onRegionChanged(oldRegion, region)
                    }
                }
            }
        }

        TaskExecutor.execute(LogMessageTask(SystemClock.elapsedRealtime(), " 离开requestUserRegion "))
    }

    companion object {
        @JvmField
        var GET_REGION_AND_IP = "https://${LocalStorage.host}/baseweb/api/region/"
        const val GET_REGION_AND_IP_V6 = "https://[2001:DB8::1:23]/baseweb/api/region/"
        const val V6_IP = "2001:DB8::1:23"

        /**
         * Prefix that requestUserRegion joins with the user ID to form each user's fetch-time key.
         */
        private const val KEY_LAST_REQUEST_USER_REGION_RESULT_TIME =
            "SKYPOOL_TEST_REGION"
    }
}
