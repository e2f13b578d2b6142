package com.selmetix.midavex.live.detail.def;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;
import com.selmetix.midavex.live.detail.ui.broadcast.LiveBroadcastPlayFragment;
import com.selmetix.midavex.live.detail.ui.poster.LivePosterFragment;
import com.selmetix.midavex.live.detail.ui.video.LiveVideoFragment;
import com.selmetix.midavex.live.room.api.data.LiveStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        LiveTopFragment top = top(7402, 10, 0);

        assertTrue(state(top, 2) instanceof LiveBroadcastPlayFragment);
        assertFalse(top.getPlayerViewModel().visible.getValue());
    }
}
