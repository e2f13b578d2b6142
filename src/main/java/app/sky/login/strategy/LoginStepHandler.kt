package app.sky.login.strategy

import app.login.keepalive.SkyClient
import app.login.state.Store

/**
 * 登录逻辑
 */
internal interface LoginStepHandler {

    /**
     * 准备登录
     */
    fun prepareLogin(skyClient: SkyClient): Int
    /**
     * 执行登录
     */
    fun executeLogin(skyClient: SkyClient, userInfo: Store): Int

    /**
     * 完成登录
     */
    fun finishLogin(skyClient: SkyClient): Int
}
