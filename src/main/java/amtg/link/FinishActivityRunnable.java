/*
 * Runnable that closes the given AMTGLinkActivity by calling finish on it when run.
 */
package amtg.link;

import com.selmetix.midavex.live.amtg.link.AMTGLinkActivity;

public final class FinishActivityRunnable implements Runnable {
    public final AMTGLinkActivity activity;

    @Override
    public final void run() {
        activity.finish();
    }

    public FinishActivityRunnable(AMTGLinkActivity activity) {
        this.activity = activity;
    }
}
