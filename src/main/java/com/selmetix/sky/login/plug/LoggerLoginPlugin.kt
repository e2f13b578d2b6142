package com.selmetix.sky.login.plug

import com.selmetix.sky.api.SkyInitApi
import com.selmetix.sky.iface.ILoginPlugin

import app.login.keepalive.SkyClient
import app.login.session.LoginRunner
import app.login.site.SkyServerHelper
import app.login.state.Store

/**
 * Makes no change to login or reconnection. checkIsNeedToReconnected always returns 0; only
 * afterSafeLogin does any work.
 */
class LoggerLoginPlugin : ILoginPlugin {

    override fun beforeSafeLogin() {
    }

    override fun checkIsNeedToReconnected(client: SkyClient, loginWrapper: LoginRunner,
            loginMeta: Store): Int = 0

    /**
     * 登录后记录站点及登录日志
     * @param code
     * @param client
     * @param loginMeta
     */
    override fun afterSafeLogin(code: Int, client: SkyClient, loginMeta: Store) {
        // Site and login record are written only after a successful login (code 0).
        if (code == 0) {
            val skyServer = client.skyServerBlock
            var site = ""
            if (skyServer != null) {
                // With no site flag, the site is looked up by matching IP in the server list. If
                // nothing matches, the site is still set, to "".
                if (skyServer.siteFlag == null) {
                    for (server in SkyServerHelper.manager.servers.toList()) {
                        if (server.ip == skyServer.ip) {
                            site = server.siteFlag
                            break
                        }
                    }
                    SkyInitApi.getLogger().setSite(site)
                } else {
                    SkyInitApi.getLogger().setSite(skyServer.siteFlag)
                }
            }
            // Null authData or a null loginName both give "".
            val accountName = when (val authData = client.authData) {
                null -> ""
                else -> authData.loginName ?: ""
            }
            SkyInitApi.getLogger().postRecordAfterLogin(accountName)
        }
    }
}
