package app.account.verify

import com.selmetix.sky.api.data.AuthData

/**
 * A mutable holder that starts unauthorized, with an empty token and zero counters.
 */
class AuthState {
    @JvmField var authorized = false
    @JvmField var authData: AuthData? = null
    @JvmField var token = ""
    @JvmField var authType = 0
    @JvmField var retryCount = 0

    // The login callbacks fill a state in one chain; each setter returns the state.
    @JvmName("withAuthType") fun setAuthType(value: Int) = apply { authType = value }
    @JvmName("withAuthorized") fun setAuthorized(value: Boolean) = apply { authorized = value }
    @JvmName("withToken") fun setToken(value: String) = apply { token = value }
    @JvmName("withRetryCount") fun setRetryCount(value: Int) = apply { retryCount = value }
    @JvmName("withAuthData") fun setAuthData(value: AuthData?) = apply { authData = value }

    /** A signed-in state carries its session id as the token. */
    fun setSessionId(value: String) = apply { token = value }
}
