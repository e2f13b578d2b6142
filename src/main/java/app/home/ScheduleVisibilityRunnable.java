/*
 * Runnable that shows the activity's schedule dot when the given schedule details hold at least
 * one item.
 */
package app.home;

import android.view.View;

import com.selmetix.midavex.home.schedule.api.data.ScheduleItem;
import com.selmetix.midavex.home.schedule.api.data.SchedulesDetailsData;

import java.util.List;

public final class ScheduleVisibilityRunnable implements Runnable {
    public final ScheduleDetailsCallback callback;
    public final SchedulesDetailsData data;

    public ScheduleVisibilityRunnable(ScheduleDetailsCallback scheduleDetailsCallback, SchedulesDetailsData schedulesDetailsData) {
        this.callback = scheduleDetailsCallback;
        this.data = schedulesDetailsData;
    }

    @Override
    public final void run() {
        // Null data, a null or empty item list, or a missing dot view leaves the dot as it is;
        // this code only ever makes it visible and never hides it.
        if (data != null) {
            List<ScheduleItem> scheduleDetails = data.scheduleDetails;
            if (scheduleDetails != null && scheduleDetails.size() > 0) {
                View scheduleView = callback.activity.scheduleDot;
                if (scheduleView != null) {
                    scheduleView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
