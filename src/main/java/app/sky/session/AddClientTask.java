/*
 * Adds a session listener to the processor's listener list when run, skipping one already present
 * so it is notified only once per event.
 */
package app.sky.session;

import com.selmetix.sky.SkyProcessor;

import app.sky.session.keepalive.listener.SessionListener;

public final class AddClientTask implements Runnable {

    public final SkyProcessor processor;
    public final SessionListener client;

    @Override
    public final void run() {
        SkyProcessor processor = this.processor;
        SessionListener client = this.client;
        // contains compares with equals, so an equal listener already in the list blocks the add.
        if (!processor.listeners.contains(client)) {
            processor.listeners.add(client);
        }
    }

    public AddClientTask(SkyProcessor processor, SessionListener client) {
        this.processor = processor;
        this.client = client;
    }
}
