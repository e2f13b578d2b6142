package app.chat.imageupload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.CommonLiveHandle;
import com.selmetix.midavex.live.room.api.data.JoinLiveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;
import java.util.Set;

import j.k.h.e.o0.settings.AppConfig;

import app.live.roadshow.member.state.LiveRoomManager;
import stubs.backend.BackendStandIn;

/** A live room's handle keeps the viewer online from entering the room, every five minutes, until the room closes. */
@RunWith(RobolectricTestRunner.class)
public class KeepOnlineCaseTest {

    /**
     * Sums the "beats" field over rows whose "kind" matches, re-polling every 10 ms for up to
     * about 3 s until the sum reaches expected; on timeout it returns whatever sum it last saw.
     */
    private static int beats(Map<String, JSONObject> online, String kind, int expected) throws InterruptedException {
        int beats = 0;
        for (int i = 0; i < 300 && beats < expected; i++) {
            Thread.sleep(10);
            // The sum restarts on each pass because the rows are read fresh and would otherwise be
            // counted twice.
            beats = 0;
            for (JSONObject row : online.values()) {
                beats += kind.equals(row.getString("kind")) ? row.getIntValue("beats") : 0;
            }
        }
        return beats;
    }

    @Test
    public void enteringTheRoomKeepsOnlineEveryFiveMinutesUntilTheRoomCloses() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // Room 7301 is the record that loadRoomInfo fetches once liveIdData names it.
        backend.table("liveRoom").put("7301", JSONObject.parseObject("{liveInfo:{liveId:7301,title:'Bonds',liveModel:20,currentState:1},liveMember:{memberRoleV2:1}}"));
        Map<String, JSONObject> online = backend.table("online");
        // the beats of rooms that earlier test classes entered (a viewer's room beats on STARTLIVE too)
        online.clear();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        CommonLiveHandle handle = new CommonLiveHandle(host.get());
        handle.onCreate();
        handle.getRoomViewModel().liveIdData.setValue(7301);
        handle.loadRoomInfo();
        // Idling the main looper delivers the posted room-info callbacks; this gives up after 300
        // tries, about 3 s.
        for (int i = 0; i < 300 && (handle.getRoomInfo() == null || handle.getRoomInfo().getLiveMeta() == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        JoinLiveInfo join = new JoinLiveInfo();
        join.liveId = 7301;
        handle.getRoomInfo().addJoinLiveInfo(join);

        // Entering sends the first beat at once, before any delay passes.
        LiveRoomManager.getInstance().onEnterRoom(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, beats(online, "liveKeepOnline", 1));
        // idleFor advances the main looper's clock, running the delayed beat due five minutes
        // later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(2, beats(online, "liveKeepOnline", 2));
        // Exactly one row exists, keyed by room id, AppConfig name and kind, so repeated beats
        // increment a counter instead of adding rows.
        assertEquals(Set.of("7301/" + AppConfig.Holder.INSTANCE.name + "/liveKeepOnline"), online.keySet());

        host.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // Asking for 3 makes beats wait its full window; getting 2 after ten more minutes shows no
        // beat came after destruction.
        assertEquals(2, beats(online, "liveKeepOnline", 3));
    }
}
