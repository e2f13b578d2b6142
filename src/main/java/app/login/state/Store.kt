/*
 * Holds three fixed settings objects and tracks which one is current, starting with the region
 * settings. update lets a callback edit the user info, then makes it current and copies its level
 * into mode. getAs returns null when the current object is not of the requested class.
 */
package app.login.state

import app.util.callback.ValueCallback2

class Store {
    val state: RegionSettings = RegionSettings()
    val flags: FlagSettings = FlagSettings()
    val info: LoginUserInfo = LoginUserInfo()
    var current: LoginSettings = this.state
    var mode: Int = 5

    fun <T> getAs(cts: Class<T>): T? {
        return try {
            cts.cast(this.current)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun update(callback: ValueCallback2<LoginUserInfo>) {
        callback.onValue(this.info)
        val info2 = this.info
        this.mode = info2.level
        this.current = info2
    }
}
