/*
 * Ends a connect attempt: every session listener, in list order, gets the response and then a
 * finish call.
 */
package app.sky.session;

import app.sky.session.keepalive.listener.SessionListener;
import app.sky.session.keepalive.listener.SkyResponse;

import com.selmetix.sky.SkyProcessor;

public final class FinishConnectTask implements Runnable {

    public final SkyProcessor processor;
    public final SkyResponse response;

    @Override
    public final void run() {
        SkyProcessor processor = this.processor;
        SkyResponse response = this.response;
        for (SessionListener sessionListener : processor.listeners) {
            sessionListener.onResponse(response);
            sessionListener.onFinished();
        }
        // Compares references, so the request limiter resets only when the response is the
        // processor's current session object.
        if (response == processor.session) {
            processor.requestLimiter.reset();
        }
        // Sent for every response, after all listener callbacks.
        processor.sendNetStatus(-1, null);
    }

    public FinishConnectTask(SkyProcessor processor, SkyResponse response) {
        this.processor = processor;
        this.response = response;
    }
}
