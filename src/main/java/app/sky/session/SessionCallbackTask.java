package app.sky.session;

import com.selmetix.sky.SkyProcessor;

/**
 * Posted to the UI thread by SessionExpiredTask, with the auto-login result in code.
 */
public final class SessionCallbackTask implements Runnable {

    public final SkyProcessor processor;
    public final int code;

    @Override
    public final void run() {
        // Intentionally empty.
    }

    public SessionCallbackTask(SkyProcessor processor, int code) {
        this.processor = processor;
        this.code = code;
    }
}
