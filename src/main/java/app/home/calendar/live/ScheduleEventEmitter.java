package app.home.calendar.live;

import android.content.Context;
import android.os.Bundle;

import com.selmetix.midavex.home.schedule.api.data.ScheduleItem;
import com.selmetix.midavex.network.Ignored;

import java.util.List;

import app.calendar.CalendarEvent;
import app.common.CommonUtils;
import app.weldatec.calendar.RequestUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ScheduleEventEmitter implements ObservableOnSubscribe {
    public final List schedules;
    public final Context context;

    public ScheduleEventEmitter(List schedules, Context context) {
        this.schedules = schedules;
        this.context = context;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // The raw list is cast element by element, so every element must be a ScheduleItem, or
        // iteration throws a ClassCastException.
        for (ScheduleItem item : (List<ScheduleItem>) schedules) {
            if ("MEETING".equals(item.type)) {
                Bundle bundle = new Bundle();
                // The start and end are passed exactly as received in realStartTime and
                // realEndTime, with no conversion to local time.
                bundle.putString("dtStart", item.realStartTime);
                bundle.putString("dtEnd", item.realEndTime);
                bundle.putString("title", item.title);
                RequestUtils.addMeetingToCalendar(context, item.relationId, bundle);
                continue;
            }
            CalendarEvent event = new CalendarEvent();
            event.id = item.relationId;
            event.startTime = item.realStartTime;
            event.title = item.title;
            event.description = "";
            event.endTime = item.realEndTime;
            event.reminderMinutes = 5L;
            // Server type LIVE becomes "live" and SURVEY becomes "research". Any unknown or null
            // type gets an empty label, and the event is still written.
            if ("LIVE".equals(item.type)) {
                event.type = "live";
            } else if ("MEETING".equals(item.type)) {
                event.type = "meeting";
            } else if ("SURVEY".equals(item.type)) {
                event.type = "research";
            } else {
                event.type = "";
            }
            CommonUtils.addCalendarEvent(context, event);
        }
        // One value is emitted only after the whole loop, and onComplete is not called. An
        // exception from either calendar call ends the loop early, and RxJava's create operator
        // routes it to the observer as an error instead of this value.
        emitter.onNext(new Ignored());
    }
}
