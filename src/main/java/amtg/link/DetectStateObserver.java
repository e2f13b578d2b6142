/*
 * Watches the detection state and manages the activity's handler callbacks. State 3 cancels both
 * the timeout and detect-fail timeout runnables. State 2 cancels both and then schedules the
 * detect-fail runnable again, so the 60-second countdown restarts on each change to 2. Other
 * states leave the callbacks untouched.
 */
package amtg.link;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.amtg.link.AMTGLinkActivity;

public final class DetectStateObserver implements Observer<Integer> {
    public final AMTGLinkActivity activity;

    @Override
    public final void onChanged(Integer state) {
        if (state != null && state.intValue() == 3) {
            activity.handler.removeCallbacks(activity.getTimeoutRunnable());
            activity.handler.removeCallbacks(activity.getDetectFailTimeoutRunnable());
        } else if (state != null && state.intValue() == 2) {
            activity.handler.removeCallbacks(activity.getTimeoutRunnable());
            activity.handler.removeCallbacks(activity.getDetectFailTimeoutRunnable());
            // 超时
            activity.handler.postDelayed(activity.getDetectFailTimeoutRunnable(), 60000L);
        }
    }

    public DetectStateObserver(AMTGLinkActivity activity) {
        this.activity = activity;
    }
}
