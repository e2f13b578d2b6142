/*
 * Resets the ReconnectManager stored in the SkyProcessor singleton's requestLimiter field; when
 * that field is null, running it does nothing.
 */
package app.login2;

import app.login.keepalive.ReconnectManager;

import com.selmetix.sky.SkyProcessor;

public final class SkyCleanupRunnable implements Runnable {
    public static final SkyCleanupRunnable instance = new SkyCleanupRunnable();

    @Override
    public final void run() {
        ReconnectManager requestLimiter = SkyProcessor.InstanceHolder.instance.requestLimiter;
        if (requestLimiter != null) {
            requestLimiter.reset();
        }
    }
}
