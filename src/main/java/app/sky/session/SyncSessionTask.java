/*
 * Times out the single request of a pending login by passing its request id to the processor's
 * onRequestTimeout.
 */
package app.sky.session;

import com.selmetix.sky.SkyProcessor;

import app.login.keepalive.PendingLogin;

public final class SyncSessionTask implements Runnable {

    public final SkyProcessor processor;
    public final PendingLogin session;

    @Override
    public final void run() {
        SkyProcessor processor = this.processor;
        PendingLogin session = this.session;
        // The id is read when the task runs, not when it is built.
        processor.onRequestTimeout(session.requestId);
    }

    public SyncSessionTask(SkyProcessor processor, PendingLogin session) {
        this.processor = processor;
        this.session = session;
    }
}
