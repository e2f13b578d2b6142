/*
 * Puts four lives in the backend, three in category 5 and one in category 9, opens the room of
 * live 7895 in category 5, and reads the recommendations from the activity's LiveRoomViewModel.
 * The expected list leaves out the room's own live, and also the category 9 live even though it
 * has the highest hot degree. It orders the remaining lives by hot degree from high to low. The
 * summary fragment then shows the recommend header and a card for each live once its scroller is
 * laid out.
 */
package com.selmetix.midavex.live.room.ui.bottom.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.await;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import app.live.footer.LiveRoomViewModel;
import app.live.listener.ChatTabInRoomTest;
import app.main.module.live.R;
import stubs.backend.BackendStandIn;

/** A room recommends the hottest other lives of its live's category under its summary. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomRecommendationTest {

    @Test
    public void theSummaryRecommendsTheHottestLivesOfTheSameCategory() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("live").put("7895", JSONObject.parseObject("{liveId:7895,title:'Fab capacity',categoryId:5,hotDegree:100}"));
        backend.table("live").put("7896", JSONObject.parseObject("{liveId:7896,title:'Chip supply',categoryId:5,hotDegree:300}"));
        backend.table("live").put("7897", JSONObject.parseObject("{liveId:7897,title:'Memory prices',categoryId:5,hotDegree:900}"));
        backend.table("live").put("7898", JSONObject.parseObject("{liveId:7898,title:'Oil output',categoryId:9,hotDegree:990}"));
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(7895, "Fab capacity", 20, 1);
        // A ViewModelProvider on the activity hands back the activity-scoped instance, so this
        // dataList is the one the room fills.
        LiveRoomViewModel roomViewModel = new ViewModelProvider(room).get(LiveRoomViewModel.class);
        // dataList stays null until the recommendation load has answered.
        await(() -> roomViewModel.dataList.getValue() != null);

        List<String> titles = roomViewModel.dataList.getValue().stream().map((LiveDataBean live) -> live.title).collect(Collectors.toList());
        // 7897 at 900 comes before 7896 at 300. 7895 at 100 is the open room, and 7898 at 990 is
        // in category 9.
        assertEquals(List.of("Memory prices", "Chip supply"), titles);
        LiveSummaryFragment summary = (LiveSummaryFragment) room.getSupportFragmentManager()
                .findFragmentById(R.id.live_detail_content).getChildFragmentManager().findFragmentById(R.id.live_summary);
        assertEquals(View.VISIBLE, summary.summaryView.findViewById(R.id.recommend_top).getVisibility());
        // each recommended live shows as a card under the summary
        View list = summary.requireView().findViewById(R.id.main_scroller);
        // Measured and laid out 6000 pixels tall, so rows far down the scroller exist before item
        // looks them up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        assertNotNull(ChatTabInRoomTest.item(list, "Memory prices"));
        assertNotNull(ChatTabInRoomTest.item(list, "Chip supply"));
        W3CLiveDetailActivityTest.close(room);
    }
}
