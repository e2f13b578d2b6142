package app.live.caption;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStandIn;

/** Leaving a room reports the user's tags of the live: its id, first anchor, speakers and categories. */
@RunWith(RobolectricTestRunner.class)
public class UploadUserTagRunnableTest {

    @Test
    public void aViewerLeavingTheRoomReportsTheLivesTags() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("liveSpeaker").put("7412/1", JSONObject.parseObject("{liveId:7412,speakerId:31,name:'Ana Reyes'}"));
        backend.table("liveSpeaker").put("7412/2", JSONObject.parseObject("{liveId:7412,speakerId:32,name:'Li Wei'}"));
        // the live's info closes early to give the meta its category list
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7412, "Tagged live", 20, 1,
                ",existSpeaker:true,anchors:[{anchorId:9},{anchorId:10}]},categoryList:[{categoryId:5},{categoryId:6}],x:{");
        for (int i = 0; i < 500 && activity.getLiveHandle().getRoomViewModel().speakers.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // back: the room takes the press as the user's leaving; Android's back then calls the activity's
        // finish(), which Robolectric's back press skips
        activity.onBackPressed();
        activity.finish();

        Map<String, String> tags = new HashMap<>();
        for (int i = 0; i < 500 && tags.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            backend.table("userlog").values().stream().filter(row -> "922603190633".equals(row.getString("Action")))
                    .flatMap(row -> row.getJSONArray("Params").stream()).map(JSONObject.class::cast)
                    .forEach(param -> tags.put(param.getString("paramName"), param.getString("paramValue")));
        }
        assertEquals("7412", tags.get("ID"));
        assertEquals("9", tags.get("Institution"));
        assertEquals("31;32", tags.get("Personage"));
        assertEquals("5;6", tags.get("Category"));
        W3CLiveDetailActivityTest.close(activity);
    }
}
