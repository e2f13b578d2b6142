/*
 * Runs the wrapped action only if the meeting activity is not finishing, so work posted for later
 * is skipped once the activity is closing.
 */
package app.meeting.listener2;

import com.selmetix.midavex.meeting.RtcMeetingActivity;

public final class ActivityRunIfAliveTask implements Runnable {
    public final RtcMeetingActivity activity;
    public final Runnable action;

    public ActivityRunIfAliveTask(RtcMeetingActivity rtcMeetingActivity, Runnable runnable) {
        this.activity = rtcMeetingActivity;
        this.action = runnable;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            action.run();
        }
    }
}
