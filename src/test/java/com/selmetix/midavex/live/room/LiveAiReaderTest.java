/*
 * Opens replays for account "guest" with both Alice permissions set, then waits for the permission
 * check to finish. With a seeded Q&A digest and mind map, the flag state reaches 128 | 2 | 4,
 * which is 134, and clicking the footer's reader opens a hybrid fragment tagged "aireader". With
 * neither seeded, the flags stay at 128 and the click only shows one snack bar.
 */
package com.selmetix.midavex.live.room;

import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.detail.hybrid.LiveContentHybridFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.live.detail.listener.LiveSnackBarFragment;
import app.main.module.live.R;
import stubs.backend.BackendStandIn;

/** The footer's AI reader of a replay, behind the room's `> 128` rule: a replay (128) with a Q&A digest or a mind map opens it; a replay with neither only tips. */
@RunWith(RobolectricTestRunner.class)
public class LiveAiReaderTest {

    private static W3CLiveDetailActivity openReplay(int liveId, String title) throws Exception {
        // Both permission flags are set on the account before the room opens, so the check sees
        // them.
        BackendStandIn.start().table("account").put("guest", JSONObject.parseObject("{isAuthAlice:true,isAuthAliceMeeting:true}"));
        // Resetting the shared result first means the wait below ends only on this room's check,
        // not on a value left by an earlier test.
        app.auth.AccountPermissionKt.verifyResult = null;
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(liveId, title, 20, 1, ",currentState:3");
        await(() -> app.auth.AccountPermissionKt.verifyResult != null);
        return room;
    }

    @Test
    public void aReplaysQaDigestAndMindMapOpenTheAiReader() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // The digest is keyed by live id and holds one question with its answer and a time.
        backend.table("digest").put("7471", JSONObject.parseObject("{qaDigestItems:[{q:'Will rates fall?',a:'Not this year.',time:'00:02:10'}]}"));
        // The mind map row's key ends with the live id.
        backend.table("mermaid").put("1/7471", JSONObject.parseObject("{aviMermaidId:5,aviMerMaidContent:{id:'r',name:'Rates',children:[]}}"));
        W3CLiveDetailActivity room = openReplay(7471, "Rates replay");
        // the replay's 128, the mind map's 2 and the Q&A digest's 4
        await(() -> Integer.valueOf(128 | 2 | 4).equals(room.getLiveHandle().getDigestViewModel().getFlagState().getValue()));

        // Clicking before the flag state settles could find the reader without its content.
        room.findViewById(R.id.live_bottom_navi_container).findViewWithTag("aireader").performClick();
        await(() -> room.getSupportFragmentManager().findFragmentByTag("aireader") != null);

        assertTrue(room.getSupportFragmentManager().findFragmentByTag("aireader") instanceof LiveContentHybridFragment);
        W3CLiveDetailActivityTest.close(room);
    }

    @Test
    public void aReplayWithNeitherOnlyTipsTheReader() throws Exception {
        W3CLiveDetailActivity room = openReplay(7472, "Bare replay");
        await(() -> Integer.valueOf(128).equals(room.getLiveHandle().getDigestViewModel().getFlagState().getValue()));

        room.findViewById(R.id.live_bottom_navi_container).findViewWithTag("aireader").performClick();
        // Advancing half a second gives the tip time to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // Exactly one snack bar is expected, and no reader fragment is added.
        assertEquals(1, room.getSupportFragmentManager().getFragments().stream().filter(LiveSnackBarFragment.class::isInstance).count());
        assertNull(room.getSupportFragmentManager().findFragmentByTag("aireader"));
        W3CLiveDetailActivityTest.close(room);
    }
}
