package app.live.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.document.LiveDocumentDisplayFragment;
import com.selmetix.midavex.live.document.LiveDocumentLandscapeFragment;
import com.selmetix.midavex.live.document.LiveDocumentSharingFragment;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.chat.imageupload.DocumentCaseImplTest.Room;
import app.live.R;
import j.k.h.e.o0.liveroom.LiveFileView;
import stubs.backend.BackendStandIn;

/**
 * Courseware in a room: the document page shows the display page to a viewer and the sharing page to the
 * speaker who shares the file, whose next-page button turns the shared page; the landscape view follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentSharingFragmentTest {
    private BackendStandIn backend;
    private ActivityController<Room> controller;
    private Room room;
    /**
     * The room's IDocumentCase, through which the tests load files and move pages.
     */
    private LiveFileView documents;

    /**
     * Polls up to 500 times, 10 ms apart, idling the main looper each time: about 5 seconds in
     * all. It returns silently when time runs out, so the assertions that follow report the
     * failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void openRoom() throws Exception {
        backend = BackendStandIn.start();
        controller = Robolectric.buildActivity(Room.class).setup();
        room = controller.get();
        // Room id 71 matches the liveId of the file row stored below.
        room.getPresenter().getRoomInfo().rtcRoomId = 71;
        room.getPresenter().getRoomInfo().addRoomMeta(JSON.parseObject("{liveInfo:{currentState:2},liveMember:{memberRoleV2:0}}", RoomMeta.class));
        room.getPresenter().getLiveStatus().setProgress(2);
        // shareUserId is this room's own userId, which makes this user the sharer. The three
        // objectIds give three pages, shown as n/3.
        backend.table("liveFile").put("801", JSONObject.parseObject("{fileId:801,liveId:71,fileName:'Q3.pdf',isSharing:true,"
                + "shareIndex:0,shareUserId:" + room.getPresenter().getRoomInfo().userId
                + ",convertedFiles:[{objectId:'a0'},{objectId:'a1'},{objectId:'a2'}]}"));
        documents = (LiveFileView) room.getPresenter().getCase("IDocumentCase");
    }

    @After
    public void close() {
        controller.destroy();
        // Empties liveFile so the next test's stored row is the only one.
        backend.table("liveFile").clear();
    }

    private Fragment open(Fragment fragment) {
        Bundle args = new Bundle();
        args.putInt("fileId", 801);
        fragment.setArguments(args);
        // commitNow makes the fragment's view exist by the time open returns.
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theSharerTurnsThePageFromTheSharingPage() throws Exception {
        DocumentSharingFragment page = (DocumentSharingFragment) open(new DocumentSharingFragment());
        shadowOf(Looper.getMainLooper()).idle();
        // Before any file is loaded, the page hosts the display child under the tag "display".
        assertTrue(page.getChildFragmentManager().findFragmentByTag("display") instanceof LiveDocumentDisplayFragment);

        // Once the shared file loads, the page adds the sharing child under the tag "sharing".
        documents.loadConvertedFiles(null);
        await(() -> page.getChildFragmentManager().findFragmentByTag("sharing") != null);
        LiveDocumentSharingFragment sharing = (LiveDocumentSharingFragment) page.getChildFragmentManager().findFragmentByTag("sharing");
        shadowOf(Looper.getMainLooper()).idle();
        TextView label = sharing.requireView().findViewById(R.id.tv_page);
        // shareIndex 0 shows as 0 + 1 over 3 pages.
        assertEquals("1/3", label.getText().toString());

        sharing.requireView().findViewById(R.id.img_next).performClick();
        await(() -> documents.getCurrentFile().getCurrentPage() == 1);
        await(() -> "2/3".contentEquals(label.getText()));
        assertEquals("2/3", label.getText().toString());
        assertEquals(1, backend.table("liveFile").get("801").getIntValue("shareIndex"));
    }

    @Test
    public void theLandscapeViewFollowsTheSharedPage() throws Exception {
        // Files are loaded before the landscape view opens, so its pager is created with all 3
        // pages.
        documents.loadConvertedFiles(null);
        await(() -> documents.getCurrentFile() != null);
        LiveDocumentLandscapeFragment landscape = (LiveDocumentLandscapeFragment) open(new LiveDocumentLandscapeFragment());
        ViewPager2 pages = landscape.requireView().findViewById(R.id.page_style_docs);
        assertEquals(3, pages.getAdapter().getItemCount());

        documents.isPageLoaded(801, 0); // the speaker turns to the next page
        // Pager item 1 of 3 shows in the indicator as 1 + 1 over 3, which is 2/3.
        await(() -> pages.getCurrentItem() == 1);
        assertEquals(1, pages.getCurrentItem());
        TextView indicator = landscape.requireView().findViewById(R.id.doc_page_num);
        assertEquals("2/3", indicator.getText().toString());
        assertEquals(View.VISIBLE, indicator.getVisibility());
    }
}
