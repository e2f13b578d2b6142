/*
 * Runs a login off the calling thread. It applies the strategy for the given login meta, removes
 * any queued connect task, then calls safeLogin with a new client.
 */
package app.sky.session;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;

import app.login.session.AuthCallback;
import app.login.state.Store;

public final class SafeLoginTask implements Runnable {

    public final SkyProcessor processor;
    public final Store loginMeta;
    public final AuthCallback callback;

    @Override
    public final void run() {
        SkyProcessor processor = this.processor;
        Store loginMeta = this.loginMeta;
        AuthCallback authCallback = this.callback;
        Logger.instance.log("sky_connect", " safeLogin async");
        processor.wrapStrategy(loginMeta);
        // Removing the queued connect task first keeps a scheduled connect from running alongside
        // this login.
        processor.handler.removeCallbacks(processor.connectTask);
        // The client comes from the shared processor in InstanceHolder, not from the processor
        // field.
        processor.loginManager.safeLogin(SkyProcessor.InstanceHolder.instance.createSkyClient(), loginMeta, authCallback);
    }

    public SafeLoginTask(SkyProcessor processor, Store loginMeta, AuthCallback callback) {
        this.processor = processor;
        this.loginMeta = loginMeta;
        this.callback = callback;
    }
}
