package app.core.sky.connection.listener

import app.login.keepalive.PendingLogin
import app.login.keepalive.SkyClient
import app.sky.session.keepalive.listener.SkyResponse

/**
 * A client of the Sky session (SkyProcessor.listeners, added by AddClientTask) that is also asked
 * whether a kick or status is valid and told of a logout with its code and status: a kick-out
 * (onKickedOut, with its reason and code) is that logout. The other session events it does not
 * handle are ignored.
 */
interface SessionListener : app.sky.session.keepalive.listener.SessionListener {
    fun onCheck(kick: Boolean, code: Int): Boolean

    fun onLogout(code: Int, status: Int)

    override fun onSessionExpired(client: SkyClient, errCode: Int) {}

    override fun onReset() {}

    override fun onWillExpire(client: SkyClient) {}

    override fun onSessionRecovered(list: List<PendingLogin>) {}

    override fun onResponse(response: SkyResponse) {}

    override fun onKickedOut(reason: Int, errCode: Int) = onLogout(reason, errCode)
}
