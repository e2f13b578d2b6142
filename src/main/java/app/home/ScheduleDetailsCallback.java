/*
 * Takes delivered schedule details and hands them, together with this callback, to a
 * ScheduleVisibilityRunnable. That runnable runs on the activity's UI thread, whichever thread
 * calls call.
 */
package app.home;

import com.selmetix.midavex.home.MidavexHomeActivity;
import com.selmetix.midavex.home.schedule.api.data.SchedulesDetailsData;

import app.callback.Reporter;

/**
 * Receives schedule details; ApiClient parses the answer into the type argument, SchedulesDetailsData.
 */
public class ScheduleDetailsCallback implements Reporter<SchedulesDetailsData> {

    public final MidavexHomeActivity activity;

    public ScheduleDetailsCallback(MidavexHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(SchedulesDetailsData data) {
        activity.runOnUiThread(new ScheduleVisibilityRunnable(this, data));
    }
}
