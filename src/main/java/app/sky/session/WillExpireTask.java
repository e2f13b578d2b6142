/*
 * Warns listeners that the session is about to expire. It logs the event and calls onLogout with
 * the client on every session listener, without clearing any login state.
 */
package app.sky.session;

import com.selmetix.sky.SkyProcessor;

import app.login.keepalive.SkyClient;
import app.sky.session.keepalive.listener.SessionListener;
import app.login.session.LoginTimer;

public final class WillExpireTask implements Runnable {

    public final SkyProcessor processor;
    public final SkyClient client;

    @Override
    public final void run() {
        SkyProcessor processor = this.processor;
        SkyClient client = this.client;
        LoginTimer.logInfo("willUpdateSession，session 过期，将要退出登录状态");
        // Only onLogout is sent here; KickedOutTask sends it followed by onKickedOut.
        for (SessionListener sessionListener : processor.listeners) {
            sessionListener.onLogout(client);
        }
    }

    public WillExpireTask(SkyProcessor processor, SkyClient client) {
        this.processor = processor;
        this.client = client;
    }
}
