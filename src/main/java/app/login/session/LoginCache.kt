/*
 * Holds the in-memory login state that the login strategies and the controller share: token, user
 * id, auth data, session id, and the parameters kept for a later re-login. saveAuthData copies a
 * login response into these fields, stores it as JSON under "login_auth_data", writes the session
 * into the server block and saves that block as the last server. It then calls syncServerNodes,
 * which stores each node's address in LocalStorage and passes an IPv6 node on to the server list.
 * updatePendingLogin decides what finishLogin later logs in with.
 */
package app.login.session

import android.text.TextUtils
import app.log2.CollectionUtils2
import app.login.keepalive.SkyClient
import app.login.site.SkyServerHelper
import app.login.state.Store
import app.sky.session.LocalStorage
import app.store.LiteCache
import com.alibaba.fastjson.JSON
import com.selmetix.init.config.SkyServerBlock
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.data.AuthData

class LoginCache {
    @JvmField var token: String? = null
    /**
     * Stays -1 until saveAuthData receives non-null data.
     */
    @JvmField var userId = -1
    @JvmField var authData : AuthData? = null
    @JvmField var sessionId: String? = null
    @JvmField var pendingLoginMeta: Store? = null
    /** The last login's code, parameters, callback and client, forgotten on a kick-out. */
    @JvmField var lastCode = -1
    @JvmField var lastMeta: Store? = null
    @JvmField var lastCallback: AuthCallback? = null
    @JvmField var lastClient: SkyClient? = null

    /**
     * Null clears the pending login. Levels 2 and 1, when a token is cached, are replaced by a
     * Store that VisaInfoInitializer fills from this cache. Any other parameters are kept as
     * given.
     */
    fun updatePendingLogin(loginMeta: Store?){
        if (loginMeta == null) {
            pendingLoginMeta = null // 不需要记录
        } else if(arrayOf(2, 1).contains(loginMeta.current.level)&&token != null){
            pendingLoginMeta = Store().apply { update(VisaInfoInitializer(this@LoginCache)) }
        } else {
            pendingLoginMeta = loginMeta
        }
    }
    /**
     * Null data clears only authData; token, userId and sessionId keep their old values and
     * nothing is stored.
     */
    fun saveAuthData(data: AuthData?, block: SkyServerBlock?) {
        authData = data
        if (data != null) {
            SkyProcessor.getInstance().parseAuthData(data)
            token = data.token
            userId = data.UserID
            LiteCache.putString("login_auth_data", JSON.toJSONString(data))
            sessionId = data.sessionId
            // Writing the session into the block lets prepareLogin's readLastServer check match
            // this session next time.
            block?.session = sessionId
            if (block != null) {
                SkyServerHelper.saveLastServer(block)
            }
            syncServerNodes(data, block)
        }
    }

    companion object {
        @JvmField
        var cacheTag:String?=null

        /** The app's login uuid (SkyProcessor.getUuid makes it once). */
        @JvmField
        var uuid: String? = null

        /** The IPv6 node as a server block of block's site; null when its address is no IPv6 one. */
        private fun buildIpv6ServerBlocks(address: String, port: Int, block: SkyServerBlock): List<SkyServerBlock>? {
            if (!address.contains(":")) return null
            return listOf(SkyServerBlock().apply { ip = address; this.port = port; siteFlag = block.siteFlag })
        }

        /** The IPv6 servers that the login answered replace the recommended ones from the next refresh on. */
        private fun applyIpv6(currentIsIpv6: Boolean, blocks: List<SkyServerBlock>) {
            CollectionUtils2.updateServers(true, blocks)
        }

        @JvmStatic
        fun syncServerNodes(data: AuthData?, block: SkyServerBlock?) {
            block?:return
            var myAddress:String?=null
            try {
                if (data?.ServerNodes != null && data.ServerNodes.size > 0) {
                    for (serverNode in data.ServerNodes) {
                        val port = serverNode.Port
                        var address = serverNode.Address
                        if (address.contains(".")) {
                            if (!serverNode.Address.contains(":") && port != 0) {
                                address = "$address:$port"
                            }
                        } else {
                            address = address + ":" + port
                        }
                        if(LocalStorage.mainServerName.equals(serverNode.ServerName,true))
                            myAddress = address
                        if (!TextUtils.isEmpty(address)) {
                            LocalStorage.getInstance().putServerAddress(serverNode.ServerName, address)
                        }
                        if (LocalStorage.ipv6ServerName.equals(serverNode.ServerName,true)){
                            // Uses the raw Address and Port, not the joined string; a node whose
                            // address is not IPv6 is skipped.
                            val blockList = buildIpv6ServerBlocks(serverNode.Address, serverNode.Port, block)?:continue
                            applyIpv6(block.isIpv6, blockList)
                        }
                    }
                    // Set to the last node matching the main server name, or null if none matched.
                    // An exception before this line skips both the set and the commit.
                    LocalStorage.getInstance().mainAddress = myAddress
                    LocalStorage.getInstance().commit()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
