/*
 * Login settings plus one pending flag, off by default.
 */
package app.login.state

class FlagSettings : LoginSettings() {
    var pending: Boolean = false
}
