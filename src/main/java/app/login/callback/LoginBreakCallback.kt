/*
 * Callback to resume login after phone binding or to report a break code; by default a break is
 * ignored.
 */
package app.login.callback

import app.login.LoginParams

interface LoginBreakCallback {
    /**
     * 登录流程中断, errorCode 为中断码.
     */
    fun onLoginBreak(loginParams: LoginParams, errorCode: Int) {}
    /**
     * 继续绑定手机号后的登录流程.
     */
    fun onBindPhone(loginParams: LoginParams)
}
