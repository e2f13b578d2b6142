/*
 * Runnable that opens the link-detected sheet on the activity; LinkListObserver posts it 500 ms
 * after a non-empty list arrives.
 */
package amtg.link;

import com.selmetix.midavex.live.amtg.link.AMTGLinkActivity;

public final class DelayedCheckTask implements Runnable {
    public final AMTGLinkActivity activity;

    @Override
    public final void run() {
        activity.showLinkDetectedSheet();
    }

    public DelayedCheckTask(AMTGLinkActivity activity) {
        this.activity = activity;
    }
}
