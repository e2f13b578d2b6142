package app.home.calendar.live;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.Utils;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.home.schedule.api.data.ScheduleSummaryData;
import com.selmetix.midavex.home.schedule.api.data.ScheduleSummaryItem;
import com.selmetix.midavex.home.schedule.api.data.SchedulesDetailsData;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.home.StringRes2;
import schedule.calendar.refresh.CalendarDateUtils;
import app.log2.CollectionUtils2;
import app.media.MediaHelper;
import app.paging.LoadingViewModel;
import app.site.config.SiteConfig;
import app.util.AppUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleViewModel extends LoadingViewModel {
    /**
     * 会议间隔Summary信息的数据缓存
     * <p>
     * key表示当前加载集合中的起始日期
     */
    public final Map<String, ScheduleSummaryData> summaryCache;

    /**
     * 会议间隔Summary信息的LiveData
     * <p>
     * key表示展示日程的某一个日期
     */
    public final MutableLiveData<Map<String, ScheduleSummaryItem>> summaryLiveData;

    /**
     * 每日详情会议数据的LiveData, Map的key和缓存时保持一致
     * <p>
     * key表示当前加载集合中的起始日期
     */
    public final MutableLiveData<Map<String, SchedulesDetailsData>> detailsLiveData;

    /**
     * These formatters are shared with SchedulesDetailsCallback, which uses them to parse local
     * start times and to render the hour-and-minute label. Like any SimpleDateFormat, they use the
     * default time zone.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    /**
     * Both LiveData start with empty maps, so code that reads getValue gets a map from the start.
     * setValue requires the main thread, so the view model must be created there.
     */
    public ScheduleViewModel() {
        summaryCache = new HashMap<>();
        summaryLiveData = new MutableLiveData<>();
        detailsLiveData = new MutableLiveData<>();
        summaryLiveData.setValue(new HashMap<String, ScheduleSummaryItem>());
        detailsLiveData.setValue(new HashMap<String, SchedulesDetailsData>());
    }

    /**
     * Clears the existing map objects rather than replacing them, then calls setValue so observers
     * run; this call also requires the main thread. summaryCache is left untouched, so a later
     * summary response for a cached start date still removes the days of the earlier response.
     */
    public void clearCache() {
        Map<String, SchedulesDetailsData> currentDetails = detailsLiveData.getValue();
        if (currentDetails != null) {
            currentDetails.clear();
        } else {
            currentDetails = new HashMap<>();
        }
        detailsLiveData.setValue(currentDetails);

        Map<String, ScheduleSummaryItem> currentSummary = summaryLiveData.getValue();
        if (currentSummary != null) {
            currentSummary.clear();
        } else {
            currentSummary = new HashMap<>();
        }
        summaryLiveData.setValue(currentSummary);
    }

    public void loadDetails(String key) {
        // The key is passed as both the from and the to value, and SchedulesDetailsCallback stores
        // the result under that same key.
        CollectionUtils2.getSchedulesDetails(key, key, new SchedulesDetailsCallback(this, key));
    }

    public void loadSummary(String startDate, final String endDate) {
        // The reporter closes over startDate, which summaryCache uses as its key.
        Reporter<ScheduleSummaryData> reporter = new Reporter<ScheduleSummaryData>() {
            @Override
            public void call(ScheduleSummaryData data) {
                // An empty or failed response returns without changing the summary map or the
                // cache.
                if (data == null || data.schedules == null) {
                    return;
                }

                Map<String, ScheduleSummaryItem> currentSummary = summaryLiveData.getValue();
                if (currentSummary == null) {
                    currentSummary = new HashMap<>();
                }

                // drop the days of the previous response for this range before adding the new ones
                ScheduleSummaryData lastData = summaryCache.get(startDate);
                if (lastData != null && lastData.schedules != null) {
                    for (ScheduleSummaryItem item : lastData.schedules) {
                        currentSummary.remove(item.date);
                    }
                }

                for (ScheduleSummaryItem item : data.schedules) {
                    currentSummary.put(item.date, item);
                }
                // Recording the response under its start date lets the next response for that
                // range remove exactly these days. If the first response had days 1 to 7 and the
                // second has days 1 to 5, days 6 and 7 are dropped.
                summaryCache.put(startDate, data);

                // postValue may be called from any thread, delivers on the main thread, and
                // publishes the same map object again after the changes made in place.
                summaryLiveData.postValue(currentSummary);
            }

            @Override
            public void onStatus(int status, String msg) {
                // Toast text is the message, then ": ", then the status, for example "timeout:
                // -1".
                String result = msg + ": " + status;
                PUIToast.showShortToast(result);
            }

            // This override and the ones after it delegate to the shared CallbacksKt helpers with
            // this reporter, the same way SchedulesDetailsCallback does.
            @Override
            public boolean matches(String message) {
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
        };

        // The start date is extended to local midnight, and endDate is extended to 23:59:59 below,
        // so the window covers whole local days before both ends are converted to UTC.
        String localStartDate = AppUtils2.joinStrings(startDate, " 00:00:00");
        SimpleDateFormat format = CalendarDateUtils.dateTimeFormat;
        TimeZone tz = TimeZone.getDefault();
        long offset = 0L;
        try {
            Date date = CalendarDateUtils.dateTimeFormat.parse(localStartDate);
            // getOffset includes daylight saving at that instant. A UTC+8 zone returns 28,800,000
            // ms, which becomes 8 below. A UTC+5:30 zone returns 19,800,000 ms, which integer
            // division truncates to 5.
            offset = tz.getOffset(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // offset of the local time zone in whole hours
        int offsetHours = (int) (offset / (60L * 60L * 1000L));
        String utcStartTime = CalendarDateUtils.toUtc(localStartDate);
        String utcEndTime = CalendarDateUtils.toUtc(endDate + " 23:59:59");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("realStartTimeFrom", utcStartTime);
            jsonObject.put("realStartTimeTo", utcEndTime);
            jsonObject.put("hourOffset", offsetHours);
            // The JSON text is posted as the form body, and the reporter receives either the
            // parsed response or an error.
            MediaHelper.postForm(reporter, SiteConfig.getApiUrl("/live/queryMySchedule"), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure takes the same onStatus path as a network failure, with status -1 and
            // the generic network error text.
            reporter.onStatus(-1, Utils.getApp().getString(StringRes2.net_work_error));
        }
    }
}
