package com.selmetix.sky.iface

import android.os.Handler

import app.login.keepalive.SkyClient
import j.k.k.zip.SkyPacket

/**
 * Plugin for the session: login, sending packets with a timeout, and shutdown.
 */
interface IProxySkyPlugin: ISkyPlugin {

    /**
     * 登录
     * @param handler
     * @param account
     * @param skyClient
     */
    fun sessionLogin(handler: Handler, account: String, skyClient: SkyClient)

    /**
     * 发消息
     * @param packet
     * @param timeout
     */
    fun postMessage(packet: SkyPacket, timeout: Int): Int

    /**
     * 关闭
     */
    fun terminate()
}
