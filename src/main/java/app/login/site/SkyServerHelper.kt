/*
 * Wraps one shared SkyServerManager and the site tag stored under sky_tag in preferences.
 * getServerList reads that tag into testTag. Tags 1, 2 and 4 take their list straight from
 * CollectionUtils2, and any other tag asks the manager to refresh. isProduction and isTestSite
 * answer from testTag, so they reflect the last getServerList or reload call. saveLastServer makes
 * a server current, moves it to the front of the manager's list on production sites and stores it
 * as JSON in LiteCache, which readLastServer parses back.
 */
package app.login.site

import android.os.SystemClock
import app.log2.CollectionUtils2
import app.login.session.LoginTimer
import app.store.LiteCache
import app.store.PreferenceHelper
import app.util.AppUtils2
import com.alibaba.fastjson.JSON
import com.selmetix.init.config.SkyServerBlock

object SkyServerHelper {
    /**
     * Starts at 0, which counts as production; only getServerList and reload set it.
     */
    var testTag: Int = 0
    val manager: SkyServerManager = SkyServerManager()

    /**
     * Clears the current server and the list under the servers monitor that refreshServers also
     * holds, then removes both saved last-server entries.
     */
    fun reset() {
        this.manager.apply {
            synchronized(servers) {
                currentServer = null
                servers.clear()
            }
        }
        LiteCache.remove("PRE_ADDRESS_STRING_V6")
        LiteCache.remove("PRE_ADDRESS_STRING_V4")
    }

    fun getCurrentServer(): SkyServerBlock? {
        return manager.getCurrentServer()
    }

    /**
     * Falls back to NJ when there is no current server or it has no flag.
     */
    fun getSiteFlag(): String {
        val siteFlag = getCurrentServer()?.getSiteFlag()
        return siteFlag ?: "NJ"
    }

    fun getServerList(): List<SkyServerBlock> {
        val prefs = PreferenceHelper.getInstance()
        val tag = prefs.preferences.getInt("sky_tag", 0)
        testTag = tag

        // Example: sky_tag 2 returns CollectionUtils2.getServersByTag(2) as is and posts an event
        // naming its first entry; the manager's list and flags are left untouched.
        if (tag == 1 || tag == 2 || tag == 4) {
            val servers = CollectionUtils2.getServersByTag(tag)
            val info = tag.run { "当前为测试站点：tag = $this 站点：" } + servers.firstOrNull()
            AppUtils2.postEvent(SystemClock.elapsedRealtime(), info)
            return servers
        }

        // A copy, so callers can change it without touching the manager's locked list.
        return manager.refreshServers().toMutableList()
    }

    fun isProduction(): Boolean {
        // Any tag other than 1, 2 or 4 counts as production, matching the branch in getServerList.
        return testTag != 1 && testTag != 2 && testTag != 4
    }

    /**
     * Reads sky_tag afresh instead of using testTag, and matches on ip and port together; the
     * manager's own list is not consulted.
     */
    fun containsServer(server: SkyServerBlock): Boolean {
        val prefs = PreferenceHelper.getInstance()
        val list = CollectionUtils2.getServersByTag(prefs.preferences.getInt("sky_tag", 0))
        var contains = false
        for (item in list) {
            if (server.ip == item.ip && server.port == item.port) {
                contains = true
                break
            }
        }
        return contains
    }

    fun isTestSite(): Boolean {
        return testTag == 1
    }

    /** The site tag (sky_tag) read again; the next refresh rebuilds the server list for it. */
    fun reload() {
        testTag = PreferenceHelper.getInstance().preferences.getInt("sky_tag", 0)
        manager.forceRefresh = true
    }

    /** Drops the recommended servers; clear and addServer are called under the start's order. */
    fun clear() {
        // The cast holds because the manager creates recommendServers as an ArrayList; a later
        // rebuild that finds it empty refills it by the forced-site tag.
        synchronized(manager.servers) { (manager.recommendServers as ArrayList).clear() }
    }

    /** Adds a recommended server, which the next refresh of a production site lists. */
    fun addServer(block: SkyServerBlock) {
        synchronized(manager.servers) { (manager.recommendServers as ArrayList).add(block) }
        // Without this flag the next refresh would return the list built before the addition.
        manager.forceRefresh = true
    }

    fun clearCache() {
        reset()
        val prefs = PreferenceHelper.getInstance()
        prefs.editor.putInt("KEY_SKY_REGION_STR", -1)
        prefs.editor.commit()
        CollectionUtils2.updateServers(false, null)
        CollectionUtils2.updateServers(true, null)
    }

    /** The last server that saveLastServer stored (the IPv6 one first), or null. */
    fun readLastServer(): SkyServerBlock? {
        // The V4 key is read only when the V6 key has no value; a missing or unparsable value
        // gives null.
        val json = LiteCache.getString("PRE_ADDRESS_STRING_V6") ?: LiteCache.getString("PRE_ADDRESS_STRING_V4")
        return try {
            JSON.parseObject(json ?: return null, SkyServerBlock::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun saveLastServer(server: SkyServerBlock) {
        val manager = manager
        // Set before the production check, so getCurrentServer returns this server on test sites
        // too.
        manager.currentServer = server

        // On test tags 1, 2 and 4 the list is not reordered and nothing is saved for
        // readLastServer.
        if (!isProduction()) return

        synchronized(manager.servers) {
            var current: SkyServerBlock? = null
            // Matches on ip alone, so an entry with the same ip but another port is replaced as
            // well; an entry with a null ip is never matched.
            for (item in manager.servers) {
                val ip = item.ip
                if (ip != null && ip == server.ip) {
                    current = item
                    break
                }
            }
            if (current != null) {
                manager.servers.remove(current)
            }
            // Example: list [A, B, C] and saving B gives [B, A, C]; saving a new D gives [D, A, B,
            // C].
            manager.servers.add(0, server)
        }

        try {
            // Only the first save stamps a time; a server that already has one keeps it.
            if (server.createTime == 0L) {
                server.createTime = System.currentTimeMillis()
            }
            // If serialisation fails, json stays null and that null is still passed to putString.
            var json: String? = null
            try {
                json = JSON.toJSONString(server)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            LoginTimer.logInfo("[站点管理]-保存本次连接站点 block=$server, blockJson=$json")
            // The key follows the server's address family, so one IPv6 and one IPv4 server can be
            // stored side by side.
            LiteCache.putString(if (server.isIpv6()) "PRE_ADDRESS_STRING_V6" else "PRE_ADDRESS_STRING_V4", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
