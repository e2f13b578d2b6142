package com.selmetix.midavex.live.room.ui.bottom.intro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.main.module.live.R;
import stubs.backend.BackendStandIn;

/** The room's summary tab: the live's title, intro and speakers, as the backend holds them. */
@RunWith(RobolectricTestRunner.class)
public class LiveSummaryFragmentTest {

    private static LiveSummaryInfoView summaryOf(W3CLiveDetailActivity activity, int viewId) throws InterruptedException {
        LiveSummaryFragment summary = (LiveSummaryFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.live_detail_content).getChildFragmentManager().findFragmentById(R.id.live_summary);
        LiveSummaryInfoView info = summary.summaryView;
        for (int i = 0; i < 500 && info.findViewById(viewId).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return info;
    }

    @Test
    public void aViewerSeesTheSummaryOfTheLive() throws Exception {
        BackendStandIn.start().table("liveSpeaker").put("7401/1", JSONObject.parseObject(
                "{liveId:7401,speakerId:31,name:'Ana Reyes',title:'Chief economist',anchorDisplayName:'Harbor Research',brief:'Rates and credit'}"));
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7401, "Rates outlook", 20, 1,
                ",description:'<p>The year ahead for rates</p>',existSpeaker:true");
        LiveSummaryInfoView info = summaryOf(activity, R.id.speaker_layout);

        assertEquals("Rates outlook", ((TextView) info.findViewById(R.id.tvLiveTitle)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.live_detail_des).getVisibility());
        assertEquals("<p>The year ahead for rates</p>", info.findViewById(R.id.live_des_web).getTag());
        assertEquals("Ana Reyes", ((TextView) info.findViewById(R.id.speaker_name)).getText().toString());
        assertEquals("Harbor Research  Chief economist", ((TextView) info.findViewById(R.id.speaker_title)).getText().toString());
        W3CLiveDetailActivityTest.close(activity);
    }

    @Test
    public void theReplaysSummaryShowsItsAiDigestByTime() throws Exception {
        BackendStandIn.start().table("digest").put("7402", JSONObject.parseObject(
                "{digestStatus:1,digestTags:[{time:'00:01:05',subTitle:'Spreads'},{time:'00:10:00',subTitle:'Defaults'}]}"));
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7402, "Credit week", 20, 1, ",currentState:3");

        ViewGroup tags = summaryOf(activity, R.id.live_digest_tags).findViewById(R.id.live_digest_tags);
        assertEquals(2, tags.getChildCount());
        assertEquals("00:01:05", ((TextView) tags.getChildAt(0).findViewById(R.id.tag_time)).getText().toString());
        assertEquals("Defaults", ((TextView) tags.getChildAt(1).findViewById(R.id.tag_content)).getText().toString());
        W3CLiveDetailActivityTest.close(activity);
    }
}
