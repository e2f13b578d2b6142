/*
 * Stores a signature row keyed by the sign and checks that RoomUtils.resolveRoomId reports its
 * roomId. resolve() gathers every report in a list and polls up to 500 times at 20 ms, about 10 s,
 * idling the main looper each turn.
 */
package midavex.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.callback.Reporter;
import stubs.backend.BackendStandIn;

/** A page's text "sign" turns into a room id through signature/decode (W3cWebViewClient, ActiveJsBridge). */
@RunWith(RobolectricTestRunner.class)
public class RoomUtilsTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    private static List<Integer> resolve(String sign) throws InterruptedException {
        List<Integer> ids = new ArrayList<>();
        RoomUtils.resolveRoomId(sign, new Reporter<Integer>() {
            @Override
            public void call(Integer roomId) {
                ids.add(roomId);
            }
        });
        for (int i = 0; i < 500 && ids.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ids;
    }

    @Test
    public void aKnownSignGivesItsRoomIdAndAnUnknownOneCallsNothing() throws Exception {
        JSONObject row = new JSONObject();
        // The room id is stored as the string "4711" but arrives as the Integer 4711.
        row.put("roomId", "4711");
        backend.table("signature").put("s-4711", row);

        assertEquals(List.of(4711), resolve("s-4711"));
        // An unknown sign never calls the Reporter, so resolve waits the full 10 s and returns an
        // empty list.
        assertEquals(List.of(), resolve("s-unknown"));
    }
}
