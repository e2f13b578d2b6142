/*
 * Settings plus a host name and label, with level preset to 5.
 */
package app.login.state

class RegionSettings : LoginSettings() {
    @JvmField
    var hostName: String = ""

    @JvmField
    var label: String = ""

    init {
        this.level = 5
    }
}
