package app.chat.imageupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import stubs.backend.BackendStandIn;

/** A replay's room, entered with its records (a look-back), sends the playback heartbeat at once and every five minutes until the room closes. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackHeartbeatTest {

    private static int beats(Map<String, JSONObject> online, String kind) {
        // Rows are keyed "roomId/.../kind"; matching prefix and suffix selects room 7971's rows of
        // one kind whatever the middle segment is, and sums their counters.
        return online.entrySet().stream().filter(e -> e.getKey().startsWith("7971/") && e.getKey().endsWith("/" + kind))
                .mapToInt(e -> e.getValue().getIntValue("beats")).sum();
    }

    @Test
    public void aReplaysRoomBeatsEveryFiveMinutesUntilItCloses() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // The seeded record gives the replay its download URL.
        backend.table("liveRecord").put("7971", JSONObject.parseObject("{liveId:7971,downloadUrl:'http://cdn/replay/7971.mp4'}"));
        Map<String, JSONObject> online = backend.table("online");
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7971, "Replay beats", 20, 1, ",currentState:3");

        // await only polls, so the assertion that follows is what fails when the first beat never
        // arrives.
        W3CLiveDetailActivityTest.await(() -> beats(online, "livePlaybackHeartbeat") == 1);
        assertEquals(1, beats(online, "livePlaybackHeartbeat"));
        // Five minutes on the main looper's clock make the periodic heartbeat due once more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        W3CLiveDetailActivityTest.await(() -> beats(online, "livePlaybackHeartbeat") == 2);
        assertEquals(2, beats(online, "livePlaybackHeartbeat"));
        assertEquals("a replay does not keep online as a live does", 0, beats(online, "liveKeepOnline"));

        W3CLiveDetailActivityTest.close(activity);
        // The case is fetched by the name "IKeepOnlineCase" and cast to KeepOnlineCase, whose
        // mKeepRunning flag is read directly after the close.
        assertFalse("closed, the room beats no more", ((KeepOnlineCase) activity.getLiveHandle().getCase("IKeepOnlineCase")).mKeepRunning);
    }
}
