/*
 * Adds a callback to the session's listener list when run, unless an equal callback is already
 * there, so each is notified once.
 */
package app.sky.session;

import j.k.k.callback.SkyCallback;

public final class AddListenerTask implements Runnable {

    public final KickMemberCallback session;
    public final SkyCallback listener;

    @Override
    public final void run() {
        KickMemberCallback session = this.session;
        SkyCallback listener = this.listener;
        if (!session.listeners.contains(listener)) {
            session.listeners.add(listener);
        }
    }

    public AddListenerTask(KickMemberCallback session, SkyCallback listener) {
        this.session = session;
        this.listener = listener;
    }
}
