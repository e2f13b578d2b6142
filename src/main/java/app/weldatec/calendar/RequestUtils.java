package app.weldatec.calendar;

import android.content.Context;
import android.os.Bundle;

import app.base.thread.ErrorSubscriber;
import app.http.ResponseUnwrapOperator;
import app.meeting.api.MeetingApi;
import app.net.NetworkManager;
import app.net.client.OkHttpClientProvider;
import app.net.converter.JsonConverterFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import com.selmetix.lib.active.meeting.api.data.MeetingBasicInfo;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The meeting side of the schedule's calendar sync: a scheduled meeting goes into the device
 * calendar with its join details, which CalendarInviteConsumer writes from the meeting's basic info.
 */
public final class RequestUtils {

    private RequestUtils() {
    }

    /** A join code or dial-in code in groups of three digits, as it is read out: "123 456 789". */
    public static String formatPhoneNumber(String code) {
        if (code == null) {
            return "";
        }
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            if (i > 0 && i % 3 == 0) {
                grouped.append(' ');
            }
            grouped.append(code.charAt(i));
        }
        return grouped.toString();
    }

    /**
     * Fetches the meeting's basic info and writes it into the device calendar (the schedule's
     * dtStart, dtEnd and title come with it; the basic info carries the same and the join details).
     */
    public static void addMeetingToCalendar(Context context, int meetingId, Bundle schedule) {
        new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(MeetingApi.class)
                .getMeetingBasicInfo(meetingId)
                .lift(new ResponseUnwrapOperator<MeetingBasicInfo>())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<MeetingBasicInfo>() {
                    @Override
                    public void onNext(MeetingBasicInfo info) {
                        try {
                            new CalendarInviteConsumer(meetingId, context).accept(info);
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }
}
