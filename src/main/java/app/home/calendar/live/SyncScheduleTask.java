package app.home.calendar.live;

import android.app.Activity;

import com.selmetix.midavex.home.schedule.W3CScheduleSyncHelper;
import com.selmetix.midavex.home.schedule.api.data.ScheduleItem;
import com.selmetix.midavex.home.schedule.api.data.SchedulesDetailsData;

import io.reactivex.internal.operators.observable.ObservableCreate;

import java.util.List;

import kotlin.collections.EmptyList;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SyncScheduleTask implements Runnable {
    public final W3CScheduleSyncHelper syncHelper;
    public final String key;
    public final SchedulesDetailsData schedulesData;
    public final Activity activity;
    public final String start;
    public final String end;

    public SyncScheduleTask(W3CScheduleSyncHelper syncHelper, String key, SchedulesDetailsData schedulesData, Activity activity, String start, String end) {
        this.syncHelper = syncHelper;
        this.key = key;
        this.schedulesData = schedulesData;
        this.activity = activity;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void run() {
        // The key is removed first, so the range stops counting as pending even when no data
        // arrived or the permission check fails.
        syncHelper.getPendingRanges().remove(key);
        List<ScheduleItem> list;
        if (schedulesData == null) {
            list = null;
        } else {
            list = schedulesData.scheduleDetails;
        }
        // The shared empty list takes the place of null, so this task never stores null for a key.
        List schedules = list == null ? EmptyList.INSTANCE : list;
        syncHelper.getScheduleItemsByRange().put(key, schedules);
        if (schedulesData != null) {
            List<ScheduleItem> scheduleDetails = schedulesData.scheduleDetails;
            // A null detail list skips the calendar write, leaving only the empty entry stored
            // above.
            if (scheduleDetails != null && syncHelper.checkPermission(activity)) {
                // write the schedules to the device calendar in the background
                ScheduleEventEmitter emitter = new ScheduleEventEmitter(scheduleDetails, activity);
                // subscribeOn moves the emitter's calendar writes to the IO scheduler, and
                // observeOn delivers its single completion value back on the main thread.
                new ObservableCreate<>(emitter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SyncSuccessObserver(start, end));
            }
        }
    }
}
