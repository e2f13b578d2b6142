package app.sky.session;

import com.selmetix.sky.SkyProcessor;

/**
 * Posted to the UI thread by SessionExpiredTask, with the auto-login result in code.
 */
public final class SessionCallbackTask implements Runnable {

    public final SkyProcessor processor;
    public final int code;

    /**
     * As the connect task ends its silent login: a success drops any connect attempt still queued; a
     * positive code is the server's rejection and signs the session out as a kick-out with reason 2
     * (the login page's session-expired tip); a negative code is left for a later retry.
     */
    @Override
    public final void run() {
        if (code == 0) {
            processor.handler.removeCallbacks(processor.connectTask);
        } else if (code > 0) {
            processor.onKickedOut(2, code);
        }
    }

    public SessionCallbackTask(SkyProcessor processor, int code) {
        this.processor = processor;
        this.code = code;
    }
}
