package com.selmetix.midavex.live.detail.ui.poster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.core.feature.live.R;
import stubs.backend.BackendStandIn;

/** Before a live starts its poster counts down to the start, and its button registers the viewer for the live. */
@RunWith(RobolectricTestRunner.class)
public class LivePosterIncomingFragmentTest {

    /**
     * Polls at most 1000 times, sleeping 10 ms and draining the main looper on each pass, so it
     * stops after about 10 s without failing; the assertions that follow report a timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits until the child fragment exists and has created its view, so view lookups on the
     * result don't meet null.
     */
    private static Fragment child(Fragment parent, int id) throws InterruptedException {
        await(() -> parent.getChildFragmentManager().findFragmentById(id) != null && parent.getChildFragmentManager().findFragmentById(id).getView() != null);
        return parent.getChildFragmentManager().findFragmentById(id);
    }

    @Test
    public void anUpcomingLivesPosterCountsDownAndRegistersTheViewer() throws Exception {
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(7841, "Upcoming", 20, 1, ",currentState:1,startTime:'2030-01-01 02:00:00'");
        Fragment top = child(room.getSupportFragmentManager().findFragmentById(R.id.live_detail_content), R.id.live_top);
        // The poster is two levels down: the top fragment's content frame, then that frame's
        // content container.
        View incoming = child(child(top, R.id.content_frame), R.id.content_container).requireView();
        TextView button = incoming.findViewById(R.id.action_btn);
        await(() -> "register".equals(button.getTag()));
        assertEquals(View.VISIBLE, incoming.findViewById(R.id.live_count_down).getVisibility());
        assertEquals(room.getString(R.string.lib_live_start_in_count_down), ((TextView) incoming.findViewById(R.id.tip)).getText().toString());
        assertEquals(room.getString(R.string.rtc_subscribe_now), button.getText().toString());

        button.performClick();
        await(() -> room.getString(R.string.lib_live_subscribed).equals(button.getText().toString()));
        assertEquals(room.getString(R.string.lib_live_subscribed), button.getText().toString());
        // Takes the first liveMember row whose liveId is this live's; get throws if the
        // registration wrote no such row.
        JSONObject member = BackendStandIn.start().table("liveMember").values().stream()
                .filter(row -> "7841".equals(row.getString("liveId"))).findFirst().get();
        assertEquals(true, member.getBoolean("isSubscribe"));
        W3CLiveDetailActivityTest.close(room);
    }
}
