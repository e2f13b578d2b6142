/*
 * Opens an H5 content tab in a minimal live room and closes it again. Room is an AppCompatActivity
 * whose whole content is the bottom container, and it exposes a CommonLiveHandle as the
 * LiveContentProvider presenter. The test loads room info from the backend, gives
 * LiveContentSheetManager the fragment manager and container id, and then calls open. It checks
 * the tab's label, the child web fragment's URL and module, and that the manager reports the tab
 * as visible. It then clicks the close icon and checks that the tab is hidden and that the
 * listener heard a null.
 */
package live.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.CommonLiveHandle;
import com.selmetix.midavex.live.detail.hybrid.LiveContentHybridFragment;
import com.selmetix.midavex.live.detail.hybrid.data.LiveContentOpenInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.live.footer.LiveContentProvider;
import app.live.nav.R;
import j.k.h.e.o0.liveroom.LiveRoomView;
import stubs.backend.BackendStandIn;

/** The room's H5 content tabs: the manager opens one in the room's bottom container, and its close icon hides it. */
@RunWith(RobolectricTestRunner.class)
public class LiveContentSheetManagerTest {

    /** The live room screen's part that the panels need: the room's handle and its bottom container. */
    public static class Room extends AppCompatActivity implements LiveContentProvider {
        /**
         * Assigned in onCreate, so it is null until the activity has been set up.
         */
        CommonLiveHandle handle;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // AppCompatActivity requires an AppCompat theme, and the theme must be set before
            // super.onCreate to take effect for the window.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            // The frame gets the bottom_content id that the manager is later given, so the panels
            // are added inside it.
            content.setId(R.id.bottom_content);
            setContentView(content);
            handle = new CommonLiveHandle(this);
            // The handle is created after setContentView, so the container already exists when it
            // starts.
            handle.onCreate();
        }

        @Override
        public LiveRoomView getPresenter() {
            return handle;
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Makes up to 500 tries at 10 ms, about five seconds, draining the main looper after each
        // sleep.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theDataTabOpensItsPageForTheLiveAndItsCloseIconHidesIt() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("liveRoom").put("7601", JSONObject.parseObject("{liveInfo:{liveId:7601,title:'Data',liveModel:20,currentState:2,"
                + "startTime:'2026-12-16 09:30:00'},liveFunction:{isShelve:true},liveMember:{memberRoleV2:0}}"));
        Room room = Robolectric.buildActivity(Room.class).setup().get();
        // The live id has to be on the room's view model before loadRoomInfo, which requests this
        // live's row from the backend.
        room.handle.getRoomViewModel().liveIdData.setValue(7601);
        room.handle.loadRoomInfo();
        // Room info arrives later. The manager is built only once the live meta is present,
        // because the URL checked below carries values from the liveRoom row.
        await(() -> room.handle.getRoomInfo() != null && room.handle.getRoomInfo().getLiveMeta() != null);

        LiveContentSheetManager manager = new LiveContentSheetManager(room);
        // Both the fragment manager and the container id are set before open. The tab is then
        // found under its path, AIData, as its tag.
        manager.setFragmentManager(room.getSupportFragmentManager());
        manager.setContainerId(R.id.bottom_content);
        List<LiveContentOpenInfo> heard = new ArrayList<>();
        manager.getListeners().add(heard::add);
        LiveContentOpenInfo info = new LiveContentOpenInfo();
        info.source = 1;
        info.path = "AIData";
        info.title = "AI data";
        info.query.put("liveId", "7601");
        manager.open(info);
        // Draining the main looper lets the fragment transaction and its views complete before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();

        LiveContentHybridFragment tab = (LiveContentHybridFragment) room.getSupportFragmentManager().findFragmentByTag("AIData");
        assertEquals("AI data", ((TextView) tab.requireView().findViewById(R.id.bottom_sheet_label)).getText().toString());
        Fragment page = tab.getChildFragmentManager().findFragmentByTag("web_content");
        String url = page.requireArguments().getString("stock_commom_url");
        assertTrue(url, url.contains("#/H5/AIData"));
        assertTrue(url, url.contains("&liveId=7601"));
        // The startTime query carries only the date part of the room's start time, with no clock
        // time.
        assertTrue("only the date of the start", url.endsWith("&startTime=2026-12-16"));
        assertEquals("AIData", page.requireArguments().getString("h5_module"));
        assertEquals(tab, manager.findVisibleSheet());

        tab.requireView().findViewById(R.id.bottom_sheet_dismiss_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.isHidden());
        assertNull(manager.findVisibleSheet());
        // The listener was called twice: once when the tab opened, and once with null when it was
        // hidden.
        assertEquals(2, heard.size());
        assertNull(heard.get(1));
        com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.end(room);
    }
}
