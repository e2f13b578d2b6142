package app.session;

import app.login.keepalive.packet.PacketReader;

/**
 * Its one method has a default, so any implementing object can be stored as SessionManager.listener;
 * a push subscription's listener (PushLoginHandler) takes each push in onSession.
 */
public interface SessionCallback {
    default void onSession(PacketReader packet) {
    }
}
