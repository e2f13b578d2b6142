package com.selmetix.midavex.live.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.await;
import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.child;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.tencent.rtmp.TXLiveConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.core.feature.live.R;
import app.player.core.superplayer.SuperPlayerImpl;
import stubs.backend.BackendStandIn;
import stubs.backend.MediaEndpoints;

/** A live stream that breaks off: the player asks for the stream's .m3u8 in place of its .flv, and a stream still there means the speaker stepped out. A replay that breaks off plays again on retry. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerStreamRetryTest {

    @Test
    public void aBrokenFlvStreamIsRetriedAsItsM3u8() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // the stream host holds only the live's HLS playlist
        String m3u8 = MediaEndpoints.file(backend, "live7811.m3u8", "#EXTM3U\n".getBytes());
        // For example, a URL ending live7811.m3u8 becomes one ending live7811.flv.
        String flv = m3u8.replace(".m3u8", ".flv");
        // a signed-in viewer in a live whose stream is that playlist's .flv
        rtc.api.data.login.Info account = new rtc.api.data.login.Info();
        account.mobile = "13812345678";
        app.login2.AccountManager.INSTANCE.accountInfo = account;
        // currentState 2 makes this a live room, whose only play URL is the derived .flv.
        backend.table("liveRoom").put("7811", JSONObject.parseObject("{liveInfo:{liveId:7811,title:'Stream desk',liveModel:20,currentState:2,liveStatus:10,"
                + "startTime:'2026-12-17 02:00:00'},liveFunction:{isShelve:true},liveMember:{memberRoleV2:1},playUrls:[{type:'flv',url:'" + flv + "'}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), W3CLiveDetailActivity.class).putExtra("liveId", 7811);
        W3CLiveDetailActivity activity = Robolectric.buildActivity(W3CLiveDetailActivity.class, intent).setup().get();
        Fragment top = child(activity.getSupportFragmentManager().findFragmentById(R.id.live_detail_content), R.id.live_top);
        LivePlayerFragment live = W3CLiveDetailActivityTest.player(top);
        // The player fragment gets the .flv as its media_source argument.
        assertEquals(flv, live.requireArguments().getString("media_source"));
        await(() -> live.playerView.isPlaying());

        // the network drops the stream
        ((SuperPlayerImpl) live.playerView.getSuperPlayer()).onPlayEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, new Bundle());
        View error = live.requireView().findViewById(R.id.play_error_layout);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        // the .m3u8 answered: the speaker stepped out, and no reload is offered
        assertEquals(activity.getString(R.string.live_guest_step_out), ((TextView) live.requireView().findViewById(R.id.live_error_tips)).getText().toString());
        // A stepped-out speaker gets no reload row.
        assertEquals(View.GONE, live.requireView().findViewById(R.id.ll_reload).getVisibility());
        W3CLiveDetailActivityTest.close(activity);
    }

    @Test
    public void aReplayThatBreaksOffPlaysAgainOnRetry() throws Exception {
        // The replay record points at an mp4, and the extra ",currentState:3" makes the room a
        // replay.
        BackendStandIn.start().table("liveRecord").put("7812", JSONObject.parseObject("{liveId:7812,downloadUrl:'http://cdn/replay/7812.mp4'}"));
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(7812, "Replay desk", 20, 1, ",currentState:3");
        Fragment top = child(room.getSupportFragmentManager().findFragmentById(R.id.live_detail_content), R.id.live_top);
        LivePlayerFragment replay = W3CLiveDetailActivityTest.player(top);
        await(() -> replay.playerView.isPlaying());

        // the network drops the replay
        SuperPlayerImpl player = (SuperPlayerImpl) replay.playerView.getSuperPlayer();
        // This overload takes the player's vodPlayer as the event's source, unlike the
        // two-argument call in the live test.
        player.onPlayEvent(player.vodPlayer, TXLiveConstants.PLAY_ERR_NET_DISCONNECT, new Bundle());
        View error = replay.requireView().findViewById(R.id.play_error_layout);
        await(() -> error.getVisibility() == View.VISIBLE);

        // The reload row is the retry; idling runs its tasks before the checks.
        replay.requireView().findViewById(R.id.ll_reload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(replay.playerView.isPlaying());
        // After a retry the loading view is hidden as well as the error layout.
        assertEquals(View.GONE, replay.requireView().findViewById(R.id.player_loading).getVisibility());
        W3CLiveDetailActivityTest.close(room);
    }
}
