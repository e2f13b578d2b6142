package com.selmetix.midavex.live.detail.def;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;
import com.selmetix.midavex.live.detail.ui.broadcast.LiveBroadcastPlayFragment;
import com.selmetix.midavex.live.detail.ui.poster.LivePosterFragment;
import com.selmetix.midavex.live.detail.ui.video.LiveVideoFragment;
import com.selmetix.midavex.live.room.api.data.LiveStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.feature.live.R;

/** The room's top half shows what the live's state calls for: the poster before it starts, then the stream, or the anchor's broadcast. */
@RunWith(RobolectricTestRunner.class)
public class LiveTopFragmentTest {

    private static LiveTopFragment top(int liveId, int liveModel, int role) throws Exception {
        Fragment room = W3CLiveDetailActivityTest.open(liveId, "Rates outlook", liveModel, role)
                .getSupportFragmentManager().findFragmentById(R.id.live_detail_content);
        return (LiveTopFragment) room.getChildFragmentManager().findFragmentById(R.id.live_top);
    }

    /** The room is told the live's state as its entry tells it: from the server's state code and the room's meta. */
    private static Fragment state(LiveTopFragment top, int serverState) {
        LiveStatus status = new LiveStatus();
        status.setProgressWithServer(serverState, top.getHandle().getRoomInfo().getLiveMeta());
        top.getHandle().setLiveStatus(status);
        shadowOf(Looper.getMainLooper()).idle();
        return top.getChildFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void aViewerSeesThePosterUntilTheLiveStartsThenItsStream() throws Exception {
        LiveTopFragment top = top(7401, 20, 1);

        assertTrue(state(top, 1) instanceof LivePosterFragment);
        assertFalse(top.getPlayerViewModel().visible.getValue());

        Fragment video = state(top, 2);
        assertEquals("LIVE", ((LiveVideoFragment) video).getPlayerType());
        assertTrue(top.getPlayerViewModel().visible.getValue());
        LivePlayerFragment player = (LivePlayerFragment) video.getChildFragmentManager().findFragmentById(R.id.player_frame);
        assertEquals("http://cdn/7401.flv", player.requireArguments().getString("media_source"));
    }

    @Test
    public void theAnchorGetsTheBroadcastInsteadOfThePlayer() throws Exception {
        // a live of the app's own model (10): in any other the anchor is a fake speaker and gets the poster
        ActivityController<W3CLiveDetailActivity> room = W3CLiveDetailActivityTest.openRoom(7402, "Rates outlook", 10, 0, "");
        LiveTopFragment top = (LiveTopFragment) room.get().getSupportFragmentManager().findFragmentById(R.id.live_detail_content)
                .getChildFragmentManager().findFragmentById(R.id.live_top);

        assertTrue(state(top, 2) instanceof LiveBroadcastPlayFragment);
        assertFalse(top.getPlayerViewModel().visible.getValue());
        // the broadcast enters the speakers' preparation room; once its sign-in is in, the room is left and closed here, so
        // no later room hears its cases
        for (int i = 0; i < 500 && top.getHandle().getRoomInfo().getToken() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        top.getHandle().release();
        room.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
