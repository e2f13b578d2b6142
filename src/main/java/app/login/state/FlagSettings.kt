package app.login.state

/**
 * Adds only the pending flag to the base fields.
 */
class FlagSettings : Settings2() {
    var pending: Boolean = false
}
