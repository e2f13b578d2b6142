/*
 * Plugin contract that takes a login Store and returns a refreshed Store.
 */
package com.selmetix.sky.iface

import app.login.state.Store

interface IRefreshLoginMetaPlugin: ISkyPlugin {

    /**
     * 刷新登录配置
     * @param loginMeta
     */
    fun refreshLoginMeta(loginMeta: Store): Store
}
