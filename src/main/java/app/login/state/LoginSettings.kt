/*
 * Base settings shared by the login state classes; extras holds free-form string pairs and starts
 * empty.
 */
package app.login.state

open class LoginSettings {
    var level: Int = 0
    var enabled: Boolean = false
    var visible: Boolean = true
    var active: Boolean = true
    var retryCount: Int = 0
    var autoLogin: Boolean = false
    var name: String = ""
    val extras: MutableMap<String, String> = mutableMapOf()
}
