package app.home.calendar.live;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.home.schedule.api.data.ScheduleItem;
import com.selmetix.midavex.home.schedule.api.data.SchedulesDetailsData;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import schedule.calendar.refresh.CalendarDateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class SchedulesDetailsCallback implements Reporter<SchedulesDetailsData> {
    public final ScheduleViewModel viewModel;
    public final String key;

    public SchedulesDetailsCallback(ScheduleViewModel viewModel, String key) {
        this.viewModel = viewModel;
        this.key = key;
    }

    @Override
    public void call(SchedulesDetailsData data) {
        if (data != null && data.scheduleDetails != null) {
            for (ScheduleItem item : data.scheduleDetails) {
                // convert the UTC start time to local time
                String localStartTime = item.realStartTime;
                SimpleDateFormat format = CalendarDateUtils.dateTimeFormat;
                TimeZone zone = TimeZone.getDefault();
                try {
                    long time = format.parse(localStartTime).getTime();
                    // parse reads the text in the default zone, so adding that zone's offset gives
                    // the local wall time. For example, 01:00:00 in a UTC+8 zone plus 28,800,000
                    // ms formats as 09:00:00.
                    long localTime = time + zone.getOffset(time);
                    localStartTime = format.format(new Date(localTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                item.localStartTime = localStartTime;
                Date date = null;
                try {
                    date = ScheduleViewModel.dateTimeFormat.parse(localStartTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When the second parse fails, the item is still kept, with timestamp 0 and an
                // empty time label. A local time of 09:00:00 gives the label 09:00.
                if (date == null) {
                    item.timeStamp = 0;
                    item.time = "";
                } else {
                    item.timeStamp = date.getTime();
                    item.time = ScheduleViewModel.timeFormat.format(date);
                }
            }
        }
        // The response is stored even when data or its list is null, so the key maps to null and
        // observers are still notified.
        Map<String, SchedulesDetailsData> currentDetails = viewModel.detailsLiveData.getValue();
        currentDetails.put(key, data);
        viewModel.detailsLiveData.postValue(currentDetails);
    }

    @Override
    public void onStatus(int status, String msg) {
        // Same toast format as the summary reporter in ScheduleViewModel: message, ": ", status.
        String result = msg + ": " + status;
        PUIToast.showShortToast(result);
    }

    @Override
    public boolean matches(String message) {
        // This override and the ones after it delegate to the shared CallbacksKt helpers with this
        // callback as the reporter.
        return CallbacksKt.canRetry(this, message);
    }

    @Override
    public boolean isValid(String message) {
        return CallbacksKt.canHandle(this, message);
    }

    @Override
    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
    }

    @Override
    public boolean handleCode(int status, String message) {
        return CallbacksKt.canHandleCode(this, status, message);
    }

    @Override
    public void error(String message) {
        CallbacksKt.onFailure(this, message);
    }
}
