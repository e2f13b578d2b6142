package app.sky.session.keepalive.listener;

import java.util.List;

import app.login.keepalive.PendingLogin;
import app.login.keepalive.SkyClient;

/** Events of one Sky session: expiry, kick-out, a closed link and the requests recovered from it. */
public interface SessionListener {
    void onSessionExpired(SkyClient client, int errCode);

    void onReset();

    void onWillExpire(SkyClient client);

    void onSessionRecovered(List<PendingLogin> list);

    /** The link of the given client closed. */
    void onResponse(SkyResponse response);

    void onKickedOut(int reason, int errCode);

    default void onFinished() {
    }

    default void onLogout(SkyClient client) {
    }
}
