/*
 * Opens a running live twice, once with isAntiTheft in its live functions and once without, and
 * checks the LiveWatermarkView in the video fragment. In the first case the watermark is visible
 * and its image has a drawable; in the second it is gone. watermark signs in an account with a
 * mobile number, puts the live in the backend, builds the detail activity from an intent carrying
 * the live id, and walks the nested fragments down to the video.
 */
package com.selmetix.midavex.live.room.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.await;
import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.child;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.core.feature.live.R;
import stubs.backend.BackendStandIn;

/** An anti-theft live's video carries the viewer's watermark; another live's doesn't. */
@RunWith(RobolectricTestRunner.class)
public class LiveWatermarkViewTest {

    /** Opens a running live of the backend with the live functions given, and answers its video's watermark. */
    private static LiveWatermarkView watermark(int liveId, String liveFunction) throws Exception {
        // The account is set before the activity is built, so it is in place when the room reads
        // it.
        rtc.api.data.login.Info account = new rtc.api.data.login.Info();
        account.mobile = "13812345678";
        app.login2.AccountManager.INSTANCE.accountInfo = account;
        // liveFunction is spliced in raw, so callers pass a JSON object literal. currentState 2
        // and liveStatus 10 are the values this helper uses for a running live.
        BackendStandIn.start().table("liveRoom").put("" + liveId, JSONObject.parseObject("{liveInfo:{liveId:" + liveId + ",title:'Marked',liveModel:20,currentState:2,"
                + "liveStatus:10,startTime:'2026-12-17 02:00:00'},liveFunction:" + liveFunction + ",liveMember:{memberRoleV2:1},playUrls:[{type:'flv',url:'http://cdn/" + liveId + ".flv'}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), W3CLiveDetailActivity.class).putExtra("liveId", liveId);
        // setup drives the activity through create, start and resume, so its fragments exist when
        // child looks them up.
        W3CLiveDetailActivity activity = Robolectric.buildActivity(W3CLiveDetailActivity.class, intent).setup().get();
        Fragment top = child(activity.getSupportFragmentManager().findFragmentById(R.id.live_detail_content), R.id.live_top);
        Fragment video = child(top, R.id.content_frame);
        // The video fragment's view can appear later than the activity, so it is awaited before
        // the watermark is read.
        await(() -> video.getView() != null);
        return video.requireView().findViewById(R.id.watermark);
    }

    @Test
    public void anAntiTheftLivesVideoShowsTheViewersWatermark() throws Exception {
        LiveWatermarkView marked = watermark(7821, "{isShelve:true,isAntiTheft:true}");
        await(() -> marked.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, marked.getVisibility());
        // A drawable on the image shows the watermark was actually drawn, not just made visible.
        assertNotNull(((ImageView) marked.findViewById(R.id.watermark_img)).getDrawable());
        // The cast relies on the watermark view having the activity as its context.
        W3CLiveDetailActivityTest.close((W3CLiveDetailActivity) marked.getContext());

        LiveWatermarkView plain = watermark(7822, "{isShelve:true}");
        // Waits for GONE specifically, not just any state other than visible.
        await(() -> plain.getVisibility() == View.GONE);
        assertEquals(View.GONE, plain.getVisibility());
        W3CLiveDetailActivityTest.close((W3CLiveDetailActivity) plain.getContext());
    }
}
