package app.sky.login.strategy

import app.login.state.Store

/** Hears the outcome of each Sky login: a safe login's status, or the net status of the others. */
interface LoginObserver {
    fun sendLoginStatus(status: Int, request: Store?)

    fun sendNetStatus(status: Int, retMsg: String?)
}
