/*
 * Checks the chart-form page against backend rows. A minimal host activity supplies the fragment's
 * container and a live handle as its presenter, and the fragment is attached synchronously. The
 * test then asks the activity-scoped view model to load one target id and reads the laid-out rows.
 * Rows are matched by title rather than by position, and the host is torn down through
 * W3CLiveDetailActivityTest.end.
 */
package com.selmetix.midavex.live.chartform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.CommonLiveHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.live.footer.LiveContentProvider;
import app.live.nav.R;
import j.k.h.e.o0.liveroom.LiveRoomView;
import live.chartform.ChartFormViewModel;
import stubs.backend.BackendStandIn;

/** The room's AI chart forms: the page lists the live's chart lines from the backend, a blank value as "-". */
@RunWith(RobolectricTestRunner.class)
public class AiLiveChartFormFragmentTest {

    /**
     * Host for the fragment: it implements LiveContentProvider and answers getPresenter with its
     * own CommonLiveHandle, which it creates and starts in onCreate.
     */
    public static class Room extends AppCompatActivity implements LiveContentProvider {
        CommonLiveHandle handle;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The AppCompat theme is set before super.onCreate so that the AppCompat window and
            // decor are built with it.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            // The frame gets the bottom_content id so that the fragment transaction in the test
            // can add into it.
            content.setId(R.id.bottom_content);
            setContentView(content);
            handle = new CommonLiveHandle(this);
            handle.onCreate();
        }

        @Override
        public LiveRoomView getPresenter() {
            return handle;
        }
    }

    /**
     * Up to 500 passes, each a 10 ms sleep followed by running the queued main-looper work. It
     * does not advance the clock, and it returns without failing.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void thePageListsTheLivesChartLines() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("chart").put("1/8201/a", JSONObject.parseObject("{targetType:1,targetId:8201,time:'09:31',dialogueTime:'12.7',title:'CPI',number:'2.1%'}"));
        // This row has no number member, which the page must show as "-".
        backend.table("chart").put("1/8201/b", JSONObject.parseObject("{targetType:1,targetId:8201,time:'09:40',dialogueTime:'95',title:'PPI'}"));
        Room room = Robolectric.buildActivity(Room.class).setup().get();
        AiLiveChartFormFragment page = new AiLiveChartFormFragment();
        // commitNow attaches the page synchronously, so requireView works on the following lines.
        room.getSupportFragmentManager().beginTransaction().add(R.id.bottom_content, page).commitNow();

        ChartFormViewModel viewModel = new ViewModelProvider(room).get(ChartFormViewModel.class);
        viewModel.loadData(8201);
        RecyclerView list = page.requireView().findViewById(R.id.chart_form_list);
        await(() -> list.getAdapter().getItemCount() == 3);
        // The manual measure and layout create the row views that row and getChildAt read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);

        assertEquals("two lines and the footer", 3, list.getAdapter().getItemCount());
        View cpi = row(list, "CPI");
        View ppi = row(list, "PPI");
        assertEquals("09:31", ((TextView) cpi.findViewById(R.id.time)).getText().toString());
        assertEquals("2.1%", ((TextView) cpi.findViewById(R.id.trend)).getText().toString());
        assertEquals("a line without a value", "-", ((TextView) ppi.findViewById(R.id.trend)).getText().toString());
        assertEquals("the last line has no divider", View.GONE, list.getChildAt(1).findViewById(R.id.divider).getVisibility());
        com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.end(room);
    }

    /**
     * Compares the title with the index text of the first two children only, which are the two
     * chart rows, so the footer at position 2 is never read. Throws AssertionError when neither
     * matches.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.index)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no line " + title);
    }
}
