package com.selmetix.sky.iface

import app.login.keepalive.SkyClient
import app.login.session.LoginRunner
import app.login.state.Store

/**
 * @description: 登录链接 代理部分功能放在插件中
 */
interface ILoginPlugin : ISkyPlugin {

    /**
     * 安全登录前，处理数据
     */
    fun beforeSafeLogin()

    /**
     * 检查是否需要重进
     */
    fun checkIsNeedToReconnected(client: SkyClient, loginWrapper: LoginRunner, loginMeta: Store): Int

    /**
     * 安全登录后的回调方法
     */
    fun afterSafeLogin(code: Int, client: SkyClient, loginMeta: Store)
}
