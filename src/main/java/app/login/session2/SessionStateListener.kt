/*
 * Extends SkyCallback with a session-id change hook and a check on login and other status values.
 */
package app.login.session2

import j.k.k.callback.SkyCallback

interface SessionStateListener : SkyCallback {

    fun onSessionIdChanged(sessionId: String)

    fun isValidStatus(loginStatus: Int, otherStatus: Int): Boolean
}
