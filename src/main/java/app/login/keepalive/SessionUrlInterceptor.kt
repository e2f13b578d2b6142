/*
 * Adds session headers to an outgoing request only when SkyProcessor is ready and the URL's host
 * matches a host in the stored server list. getHeaders reduces each address to a host with hostOf
 * and compares it through matchesHost. The first match adds the current session id under two
 * header names. In every other case the result is an empty map.
 */
package app.login.keepalive

import android.net.Uri
import android.text.TextUtils
import app.net.HeaderProvider
import app.sky.session.LocalStorage
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyProcessor

class SessionUrlInterceptor : HeaderProvider {

    override fun getHeaders(url: String?): Map<String, String> {
        // A null url becomes empty and takes the empty-url branch, so no headers are added.
        var url = url ?: ""
        var header = HashMap<String, String>()
        var isAddHeader = false
        if (TextUtils.isEmpty(url)) {
            Logger.instance.log("SkySecurity", "intercept url 为空")
        } else if (SkyProcessor.isSkyReady()) {
            //遍历所有域名，只有域名匹配才允许携带session去访问。
            val requestHost = hostOf(url)
            val it = LocalStorage.getInstance().serverList.entries.iterator()
            while (it.hasNext()) {
                   val next =  it.next()
                //去掉端口信息
                val beanUrl = next.value as String?
                val beanHost = if (beanUrl != null) hostOf(beanUrl) else null
                val keyHost = hostOf(next.key!!.toString())
                // Either the entry's key host or its value host may match; a null value host never
                // matches.
                if (requestHost != null && (matchesHost(requestHost, keyHost) || matchesHost(requestHost, beanHost))) {
                    Logger.instance.log("SkySecurity", "serverList包含链接,添加Session url = $url")
                    isAddHeader = true
                    break
                }
            }
            if (!isAddHeader) {
                Logger.instance.log("SkySecurity", "serverList未包含连接,不添加Session url = $url")
            }
        } else {
            Logger.instance.log("SkySecurity", "未登录，不添加Session url = $url")
        }
        if (isAddHeader) {
            //匹配时添加session请求头
            val currentId: String = SkyProcessor.getInstance().sessionID
            header.put("w&i&n&d.s&e&s&s&i&o&n&i&d".replace("&", ""), "$currentId")
            header.put("w&i&n&d&s&e&s&s&i&o&n&i&d".replace("&", ""), "$currentId")
        } else {
            header = HashMap<String, String>()
        }
        return header
    }

    private fun hostOf(address: String): String? {
        val parsed = Uri.parse(address).host
        val host = if (TextUtils.isEmpty(parsed)) Uri.parse("http://$address").host else parsed
        return if (TextUtils.isEmpty(host)) null else host
    }

    /**
     * The match ignores case and is either exact or a subdomain: "a.b.com" matches "b.com", but
     * "xb.com" does not, because of the leading dot.
     */
    private fun matchesHost(requestHost: String, host: String?): Boolean =
        host != null && (requestHost.equals(host, true) || requestHost.endsWith(".$host", true))
}
