/*
 * Builds JoinRoomApi as a Retrofit client and blocks on each call with blockingFirst, so each
 * answer is checked right after its request. meeting() writes rows into the backend's meeting
 * table, and their currentState decides the answer: these tests expect 2 to join, 1 to give 700105
 * and 3 to give 700114.
 */
package meeting.join.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.active.data.EnterInfo;
import com.selmetix.midavex.meeting.join.api.data.FrequentlyJoinRoomsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.NetworkManager;
import app.net.converter.JsonConverterFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.interceptor.HttpClientFactory;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rtc.api.netservice.ResponseBody;
import stubs.backend.BackendStandIn;

/** Joining by number through JoinRoomApi, built as MeetingNavigatorImpl builds it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JoinRoomApiTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    /**
     * A new client is built per call. Converters are tried in the order they are added:
     * NullOnEmptyConverterFactory first, then JSON, then plain strings. The slash is appended
     * because Retrofit rejects a base URL that does not end in one.
     */
    private static JoinRoomApi api() {
        return new Retrofit.Builder()
                .client(HttpClientFactory.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(JoinRoomApi.class);
    }

    /**
     * The room id is ten times the meeting id, so meeting 301 gets room 3010. The creator name set
     * here is what the recent list later reports as nickName.
     */
    private static void meeting(int id, String joinCode, int state) {
        JSONObject meeting = new JSONObject();
        meeting.put("meetingId", id);
        meeting.put("roomId", id * 10);
        meeting.put("joinCode", joinCode);
        meeting.put("title", "Board " + id);
        meeting.put("creatorName", "Chen");
        meeting.put("creatorId", 9);
        meeting.put("currentState", state);
        backend.table("meeting").put(String.valueOf(id), meeting);
    }

    private static ResponseBody<EnterInfo> joinByCode(String joinCode) {
        Map<String, Object> request = new HashMap<>();
        request.put("joinCode", joinCode);
        return api().joinByCode(request).blockingFirst();
    }

    @Test
    public void aRunningMeetingIsJoinedAndRememberedWhileAWrongNumberOrAnUnstartedMeetingIsRefused() {
        // other tests join meetings through the same stand-in
        backend.table("meeting").clear();
        // With recentJoin cleared too, the recent list can hold only this test's join, so its size
        // is checked as 1.
        backend.table("recentJoin").clear();
        meeting(301, "123456789", 2);
        meeting(302, "987654321", 1);

        // An unknown code answers BackendStandIn.NOT_FOUND without data, while meeting 302 exists
        // but, being in state 1, answers 700105.
        ResponseBody<EnterInfo> wrong = joinByCode("111222333");
        assertEquals(BackendStandIn.NOT_FOUND, wrong.code);
        assertNull(wrong.data);
        assertEquals(700105, joinByCode("987654321").code);

        ResponseBody<EnterInfo> joined = joinByCode("123456789");
        assertEquals(0, joined.code);
        assertEquals(301, joined.data.meetingId);
        assertEquals(3010, joined.data.roomId);
        assertEquals("Board 301", joined.data.title);

        ArrayList<FrequentlyJoinRoomsBean> recent = api().queryFrequentlyJoinRooms().blockingFirst().data;
        assertEquals(1, recent.size());
        assertEquals("123456789", recent.get(0).joinCode);
        assertEquals("Chen", recent.get(0).nickName);
    }

    @Test
    public void joiningAFinishedMeetingByIdAnswersTheFinishedCode() {
        // This test joins by meetingId through joinOnLogin rather than by code. It uses its own id
        // and code, so rows left in the shared table do not clash.
        meeting(303, "555666777", 3);
        Map<String, Object> request = new HashMap<>();
        request.put("meetingId", 303);
        assertEquals(700114, api().joinOnLogin(request).blockingFirst().code);
    }
}
