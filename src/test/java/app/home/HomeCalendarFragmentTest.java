package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.home.MidavexHomeActivity;
import com.selmetix.midavex.home.schedule.HomeScheduleCalendarFragment;
import com.selmetix.midavex.home.schedule.api.data.ScheduleItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.function.Supplier;

import app.dispatch.NavigatorProvider;
import stubs.backend.BackendStandIn;

/** My schedule, opened as the navigator opens it (home's schedule tab): the calendar page lists the selected day's (today's) schedules. */
@RunWith(RobolectricTestRunner.class)
public class HomeCalendarFragmentTest {

    private static void await(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String utc(LocalDate day, int hour) {
        return day.atTime(hour, 0).atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static void schedule(BackendStandIn backend, int id, String title, LocalDate day) {
        JSONObject row = new JSONObject();
        row.put("account", "guest");
        row.put("type", "LIVE");
        row.put("relationId", id);
        row.put("title", title);
        row.put("realStartTime", utc(day, 12));
        row.put("realEndTime", utc(day, 13));
        backend.table("schedule").put(String.valueOf(id), row);
    }

    @Test
    public void listsTodaysSchedules() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("schedule").clear();
        schedule(backend, 1, "Chip roadshow", LocalDate.now());
        schedule(backend, 2, "Next month's roadshow", LocalDate.now().plusDays(30));

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        NavigatorProvider.InstanceHolder.instance.getMeetingNavigator().openSchedule(page);
        Intent opened = shadowOf(page).getNextStartedActivity();
        MidavexHomeActivity home = Robolectric.buildActivity(MidavexHomeActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("schedule", home.currentTab);
        HomeScheduleCalendarFragment found = null;
        for (Fragment f : home.getSupportFragmentManager().findFragmentByTag("schedule").getChildFragmentManager().getFragments()) {
            if (f instanceof HomeScheduleCalendarFragment) {
                found = (HomeScheduleCalendarFragment) f;
            }
        }
        HomeScheduleCalendarFragment calendar = found;
        await(() -> calendar.getAdapter().getItemCount() > 1);
        assertEquals(2, calendar.getAdapter().getItemCount()); // today's one and the footer
        assertEquals("Chip roadshow", ((ScheduleItem) calendar.getAdapter().getItem(0)).title);

        home.finish();
    }
}
