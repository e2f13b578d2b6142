package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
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

import stubs.backend.BackendStandIn;

/** The schedule tab's calendar page lists the account's schedules of the selected day (today). */
@RunWith(RobolectricTestRunner.class)
public class HomeCalendarFragmentTest {

    private static void await(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void schedule(BackendStandIn backend, int id, String title, LocalDate day) {
        JSONObject row = new JSONObject();
        row.put("account", "guest");
        row.put("type", "LIVE");
        row.put("relationId", id);
        row.put("title", title);
        row.put("realStartTime", day.atTime(12, 0).atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        backend.table("schedule").put(String.valueOf(id), row);
    }

    @Test
    public void listsTodaysSchedules() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("schedule").clear();
        schedule(backend, 1, "Chip roadshow", LocalDate.now());
        schedule(backend, 2, "Next week's roadshow", LocalDate.now().plusDays(8));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeCalendarFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        HomeScheduleCalendarFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof HomeScheduleCalendarFragment) {
                page = (HomeScheduleCalendarFragment) f;
            }
        }
        HomeScheduleCalendarFragment calendar = page;
        await(() -> calendar.getAdapter().getItemCount() > 1);
        assertEquals(2, calendar.getAdapter().getItemCount()); // today's one and the footer
        assertEquals("Chip roadshow", ((ScheduleItem) calendar.getAdapter().getItem(0)).title);
    }
}
