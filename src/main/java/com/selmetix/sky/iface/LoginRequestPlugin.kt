/*
 * Plugin contract that sends a login request through a SkyClient, using the user's login info, and
 * returns the resulting LoginResponse.
 */
package com.selmetix.sky.iface

import com.selmetix.sky.api.protocol.response.LoginResponse

import app.login.keepalive.SkyClient
import app.login.state.LoginUserInfo

interface LoginRequestPlugin : ISkyPlugin {

    /**
     * 发起登录请求
     * @param skyClient
     * @param loginMeta
     */
    fun sendLoginRequest(skyClient: SkyClient, loginMeta: LoginUserInfo): LoginResponse
}
