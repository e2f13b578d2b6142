/*
 * Session state queries that ReconnectManager uses to decide whether to schedule an automatic
 * reconnect.
 */
package app.login.keepalive

interface ReconnectHelper {
    fun isSessionConnected(): Boolean
    fun isSessionValid(): Boolean
    fun isSessionInvalid(): Boolean
}
