package app.account.verify

import com.selmetix.sky.api.data.AuthData

/**
 * A mutable holder that starts unauthorized, with an empty token and zero counters.
 */
class AuthState {
    var authorized = false
    var authData: AuthData? = null
    var token = ""
    var authType = 0
    var retryCount = 0
}
