/*
 * Builds a bare activity that hosts a CommonLiveHandle. The handle loads room 7501 from the
 * backend, the loaded links fill the room view model, and a BottomLinkSheet shown over the
 * activity lists them. The test then clicks a row's delete button and checks that the list, the
 * count label and the backend's link table all drop that link. Link 3 belongs to live 7599 and
 * must not appear. memberRoleV2 0 is the role under which the add button is expected to be
 * visible.
 */
package com.selmetix.midavex.live.room.link;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.CommonLiveHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.live.footer.LiveContentProvider;
import app.live.nav.R;
import j.k.h.e.o0.liveroom.LiveRoomView;
import stubs.backend.BackendStandIn;

/** The pinned links of a live: the room loads them with its meta, the sheet lists them, and a speaker removes one. */
@RunWith(RobolectricTestRunner.class)
public class BottomLinkSheetTest {

    /** The live room screen's part that the sheet needs: the room's handle as its presenter. */
    public static class Room extends AppCompatActivity implements LiveContentProvider {
        /**
         * Created in onCreate. The test reads it directly to start the load and to reach the view
         * model.
         */
        CommonLiveHandle handle;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme goes in before super.onCreate because AppCompat views need an AppCompat
            // theme in place when the activity is created.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
            handle = new CommonLiveHandle(this);
            handle.onCreate();
        }

        @Override
        public LiveRoomView getPresenter() {
            // Returns the same handle that loads the room, so anything asking for the presenter
            // sees the view model filled by that load.
            return handle;
        }
    }

    /**
     * Polls the condition up to 500 times, sleeping about 10 ms and idling the main looper each
     * round. It returns quietly on a timeout, and the assertions after it then report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theSheetListsTheLinksPinnedInTheLiveAndASpeakerRemovesOne() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("liveRoom").put("7501", JSONObject.parseObject("{liveInfo:{liveId:7501,title:'Links',liveModel:20,currentState:2},"
                + "liveFunction:{isShelve:true},liveMember:{memberRoleV2:0}}"));
        backend.table("link").put("1", JSONObject.parseObject("{linkId:1,liveId:7501,title:'Q3 report',url:'http://example.test/q3',contentType:20}"));
        backend.table("link").put("2", JSONObject.parseObject("{linkId:2,liveId:7501,title:'Fund page',url:'http://example.test/fund',contentType:20}"));
        backend.table("link").put("3", JSONObject.parseObject("{linkId:3,liveId:7599,title:'Another live',url:'http://example.test/x',contentType:20}"));
        Room room = Robolectric.buildActivity(Room.class).setup().get();
        // The live id is set first so that loadRoomInfo queries room 7501.
        room.handle.getRoomViewModel().liveIdData.setValue(7501);
        room.handle.loadRoomInfo();
        // links stays null until the load has delivered its result.
        await(() -> room.handle.getRoomViewModel().links.getValue() != null);

        BottomLinkSheet sheet = new BottomLinkSheet();
        sheet.show(room.getSupportFragmentManager());
        // Idling lets the sheet's fragment transaction run, so requireView finds a view.
        shadowOf(Looper.getMainLooper()).idle();

        View view = sheet.requireView();
        RecyclerView list = view.findViewById(R.id.link_list);
        // The list is measured and laid out by hand, at 480 wide and at most 800 tall, so the
        // RecyclerView binds rows for getChildAt to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        // Two rows are expected: links 1 and 2 belong to live 7501, and link 3 belongs to live
        // 7599.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("2", ((TextView) view.findViewById(R.id.link_count)).getText().toString());
        assertEquals("Q3 report", ((TextView) list.getChildAt(0).findViewById(R.id.link_name)).getText().toString());
        assertEquals("a speaker may pin", View.VISIBLE, view.findViewById(R.id.link_add).getVisibility());

        // Deleting the first row, the Q3 report, should remove it from the adapter, bring the
        // count to 1, and leave key 1 empty in the backend.
        list.getChildAt(0).findViewById(R.id.link_delete).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", ((TextView) view.findViewById(R.id.link_count)).getText().toString());
        assertEquals(null, backend.table("link").get("1"));
        // Closes the activity through the helper of the detail activity's test.
        com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.end(room);
    }
}
