/*
 * Runnable that stops a detection run: it cancels both the timeout and detect-fail timeout
 * callbacks on the activity's handler, then sets the state back to 1.
 */
package amtg.link;

import com.selmetix.midavex.live.amtg.link.AMTGLinkActivity;

public final class StopDetectRunnable implements Runnable {
    public final AMTGLinkActivity activity;

    @Override
    public final void run() {
        activity.handler.removeCallbacks(activity.getTimeoutRunnable());
        activity.handler.removeCallbacks(activity.getDetectFailTimeoutRunnable());
        activity.getViewModel().setState(1);
    }

    public StopDetectRunnable(AMTGLinkActivity activity) {
        this.activity = activity;
    }
}
