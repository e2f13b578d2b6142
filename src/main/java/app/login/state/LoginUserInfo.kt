/*
 * Settings plus user credentials and session fields; country code starts at 86, other fields
 * empty, zero or false.
 */
package app.login.state

class LoginUserInfo : LoginSettings() {
    var phone: String = ""
    var password: String = ""
    var countryCode: String = "86"

    var token: String = ""
    var nickname: String = ""
    var sessionId: String = ""
    @JvmField
    var loginType: Int = 0
    @JvmField
    var rememberMe: Boolean = false
}
