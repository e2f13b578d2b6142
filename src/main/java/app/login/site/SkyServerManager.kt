/*
 * Builds and caches the ordered list of servers the login tries, with the first entry as the
 * default current server. refreshServers first probes whether a DNS lookup returns an IPv6
 * address, but only off the main thread. It then reads a forced-site tag from marker files in
 * external storage. It rebuilds the list only when the list is empty, when forceRefresh or
 * needRefresh is set, or when that tag has changed; otherwise it returns the cached list. The
 * servers list also serves as the lock for itself and for the recommended servers.
 */
package app.login.site

import android.os.Looper
import android.os.SystemClock
import app.context.AppContextHolder
import app.log2.CollectionUtils2
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.selmetix.init.config.SkyServerBlock
import com.selmetix.log.log1.Logger
import com.selmetix.log.log2.WLog2
import com.selmetix.log.log2.WLog2.LogLevel
import com.selmetix.sky.api.SkyInitApi
import com.selmetix.sky.login.site.IpType
import com.selmetix.sky.utils.ExceptionUtils
import java.io.File
import java.net.InetAddress

class SkyServerManager {
    /**
     * A set value takes priority over the list head in getCurrentServer; each rebuild resets it to
     * the new head, and SkyServerHelper.saveLastServer sets it.
     */
    @JvmField
    var currentServer: SkyServerBlock? = null

    /**
     * Forced-site tag of the last rebuild, compared with the fresh tag to decide whether to
     * rebuild.
     */
    var lastTag = 0
    /**
     * Set when the IPv6 probe result differs from the previous one; the next rebuild clears it.
     */
    var needRefresh: Boolean = false
    var forceRefresh: Boolean = false
    val servers: ArrayList<SkyServerBlock> = ArrayList()
    /**
     * Starts true, so the first probe that finds no IPv6 sets needRefresh.
     */
    var ipv6Available: Boolean = true
    var ipType: IpType = IpType.IPV6_IPV4
    /**
     * Declared as List but created as ArrayList; SkyServerHelper and refreshServers cast it to add
     * and clear entries under the servers lock.
     */
    val recommendServers: List<SkyServerBlock> = ArrayList<SkyServerBlock>()
    val forcedServers: List<SkyServerBlock> = ArrayList<SkyServerBlock>()

    fun getCurrentServer(): SkyServerBlock? {
        // A set currentServer wins; otherwise the list head, or null when the list is empty.
        this.currentServer?.let { return it }
        synchronized(servers) {
            if (servers.size > 0) {
                return if (servers.size > 0) servers[0] else null
            }
        }
        return null
    }

    fun refreshServers(): List<SkyServerBlock> {
        val ipType = ipType
        // Only the mixed setting probes; a fixed IPV4 or IPV6 setting keeps ipv6Available as it
        // was.
        if (ipType == IpType.IPV6_IPV4) {
            // The probe does a blocking DNS lookup, so on the main thread it is skipped and the
            // last known result is used.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                val startTime = SystemClock.elapsedRealtime()
                try {
                    val ipv6Available = checkIpv6Available()
                    if (ipv6Available != this.ipv6Available) {
                        this.needRefresh = true
                    }
                    this.ipv6Available = ipv6Available
                } catch (e: Exception) {
                    val logger = Logger.instance
                    // In debug builds a probe failure is rethrown and ends the refresh; otherwise
                    // it is logged and the previous result is kept.
                    if (AppUtils.isAppDebug()) {
                        throw RuntimeException(e)
                    }
                    e.printStackTrace()
                    logger.logThrowable(e)
                }
                val info = "ipv6可用=$ipv6Available"

                WLog2.log(
                    SkyInitApi.context,
                    LogLevel.M_INFO,
                    "sky_login",
                    "[[站点管理]-IPV6检测-耗时${(SystemClock.elapsedRealtime() - startTime)}ms]: $info"
                )
            } else {
                WLog2.log(
                    SkyInitApi.context,
                    LogLevel.M_INFO,
                    "sky_login",
                    "[站点管理]-IPV6检测: 禁止主线程检测ipv6是否可用"
                )
            }
        } else {
            WLog2.log(
                SkyInitApi.context,
                LogLevel.M_INFO,
                "sky_login",
                "[站点管理]-IPV6检测: 当前设置不支持IPV6, supportIpType=$ipType"
            )
        }

        // Fails when the SDK config has not been initialized yet
        SkyInitApi.config

        // A failure while reading the forced-site files counts as tag 0.
        val forceSiteFlag = try {
            getForceSiteType()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

        synchronized(servers) {
            // Example: with a cached list, no flags set and lastTag 0, a tag of 2 from the files
            // forces a rebuild, while tag 0 returns the same list object.
            if (servers.isNotEmpty() && !forceRefresh && forceSiteFlag == lastTag && !needRefresh) {
                return servers
            } else {
                // Flags are cleared and lastTag is stored before rebuilding, so the next call
                // reuses this list unless something changes again.
                forceRefresh = false
                needRefresh = false
                lastTag = forceSiteFlag
                servers.clear()

                // Only an empty recommended list is refilled, so servers added through
                // SkyServerHelper.addServer are used instead of the tag's defaults.
                if (recommendServers.isEmpty()) {
                    SkyInitApi.config
                    (recommendServers as ArrayList).addAll(CollectionUtils2.getServersByTag(forceSiteFlag))
                }

                val backupServers = recommendServers
                val ipType = this.ipType
                // Mixed mode calls getSkyServers twice, first with ipv6Available and then with its
                // negation, and appends both results; a fixed setting makes one call and passes
                // true only for IPV6.
                if (ipType == IpType.IPV6_IPV4) {
                    val ipv6Servers = CollectionUtils2.getSkyServers(
                        backupServers,
                        ipv6Available,
                        forceSiteFlag
                    )
                    servers.addAll(ipv6Servers)
                    val ipv4Servers = CollectionUtils2.getSkyServers(
                        backupServers,
                        if (ipv6Available) false else true,
                        forceSiteFlag
                    )
                    servers.addAll(ipv4Servers)
                } else {
                    val list = CollectionUtils2.getSkyServers(
                        backupServers,
                        ipType == IpType.IPV6,
                        forceSiteFlag
                    )
                    servers.addAll(list)
                }

                // The new head becomes current and replaces any server saved earlier; an empty
                // result leaves it null.
                currentServer = if (servers.size > 0) servers[0] else null
                logServers(servers, currentServer)
                return servers
            }
        }
    }

    private fun getForceSiteType(): Int {
        // windserver_nj.json under forceSite gives 1, windserver_sh.json gives 2 and
        // windserver_hk.json gives 4, checked in that order; a missing directory, folder or file
        // gives 0.
        val externalFilesDir = AppContextHolder.context?.getExternalFilesDir(null)
        val result = if (externalFilesDir != null) {
            val file = File(externalFilesDir, "forceSite")
            if (FileUtils.isFileExists(file)) {
                when {
                    FileUtils.isFileExists(File(file, "windserver_nj.json")) -> 1
                    FileUtils.isFileExists(File(file, "windserver_sh.json")) -> 2
                    FileUtils.isFileExists(File(file, "windserver_hk.json")) -> 4
                    else -> 0
                }
            } else {
                0
            }
        } else {
            0
        }
        return result
    }

    fun checkIpv6Available(): Boolean {
        var ipv6Available = false
        val domain = "dns-probe.example"
        try {
            val addresses = InetAddress.getAllByName(domain)
            for (address in CollectionUtils2.asList(addresses)) {
                val ip = address.hostAddress
                val numFields = ip?.split(":")?.size ?: 0
                if (numFields > 2) {
                    ipv6Available = true
                    break
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            WLog2.log(
                SkyInitApi.context,
                LogLevel.M_INFO,
                "sky_login",
                "[站点管理]-DNS检测异常:" + ExceptionUtils.toString(e, 5)
            )
        }
        return ipv6Available
    }

    /**
     * Each ip is followed by an arrow, so a list [a, b] prints as a->b->, alongside the given
     * last-login server.
     */
    fun logServers(list: ArrayList<SkyServerBlock>, lastLoginSkySite: SkyServerBlock?) {
        val sb = StringBuilder()
        var value: SkyServerBlock
        val iter: MutableIterator<SkyServerBlock> = list.iterator()
        while (iter.hasNext()) {
            value = iter.next()
            sb.append(value.ip).append("->")
        }
        WLog2.log(
            SkyInitApi.context,
            LogLevel.M_INFO,
            "sky_login",
            "[站点管理]-生成首个登录站点: lastLoginSkySite=$lastLoginSkySite 列表顺序:$sb"
        )
    }

}
