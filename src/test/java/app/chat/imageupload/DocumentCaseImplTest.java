/*
 * Runs a live room's document case against BackendStandIn's liveFile table, through a small
 * activity that hosts a CommonLiveHandle. Two documents of live 71 are seeded; the first is shared
 * at page 0 and has three converted pages. Loading reports the shared document's page, then the
 * file count. isPageLoaded on the shared document moves it on a page, which a reload then finds on
 * the server, and canSwitchPage on the other document switches to it. Callbacks are collected as
 * strings, so one assertion checks both content and order.
 */
package app.chat.imageupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.CommonLiveHandle;
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile;
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.live.footer.LiveContentProvider;
import j.k.h.e.o0.liveroom.LiveFileView;
import j.k.h.e.o0.liveroom.LiveRoomView;
import stubs.backend.BackendStandIn;

/**
 * A live's courseware through the room's document case: it loads the live's documents with the one
 * being shared, the speaker turns the shared page, and the room, loading again, finds it there.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentCaseImplTest {

    /**
     * A small host that implements LiveContentProvider to give the handle out as the room's
     * presenter.
     */
    public static class Room extends AppCompatActivity implements LiveContentProvider {
        CommonLiveHandle handle;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The AppCompat theme must be set before super.onCreate, or AppCompatActivity rejects
            // the window.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
            handle = new CommonLiveHandle(this);
            handle.onCreate();
        }

        @Override
        public LiveRoomView getPresenter() {
            return handle;
        }
    }

    /**
     * Polls up to 500 times, 10 ms apart, idling the main looper so posted callbacks run. It
     * returns quietly on timeout, which leaves the next assertion to fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theSpeakerTurnsTheSharedPageAndTheRoomFindsItThere() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // fileName is URL-encoded here; the listener sees it decoded as Q3 results.pdf.
        backend.table("liveFile").put("801", JSONObject.parseObject("{fileId:801,liveId:71,fileName:'Q3%20results.pdf',"
                + "isSharing:true,shareIndex:0,convertedFiles:[{objectId:'a0'},{objectId:'a1'},{objectId:'a2'}]}"));
        backend.table("liveFile").put("802", JSONObject.parseObject("{fileId:802,liveId:71,fileName:'Notes.pdf',"
                + "convertedFiles:[{objectId:'b0'}]}"));
        ActivityController<Room> controller = Robolectric.buildActivity(Room.class).setup();
        Room room = controller.get();
        // The room id is set to 71 to match the seeded rows' liveId, and progress is set to 2;
        // both happen before any loading.
        room.handle.getRoomViewModel().roomInfo.getValue().rtcRoomId = 71;
        room.handle.getRoomViewModel().liveStatus.getValue().setProgress(2);

        // The case is looked up by its name string and cast to the view type the test drives.
        LiveFileView documents = (LiveFileView) room.handle.getCase("IDocumentCase");
        List<String> heard = new ArrayList<>();
        documents.addListener(new LiveFileView.FileListener() {
            public void onFileChanged(LiveConvertedFile file, LiveCurrentFile current) {
                heard.add(file.fileName + " p" + current.currentPage);
            }
            public void onVisibilityChanged(boolean visible) {}
            public void onFileSelected(LiveConvertedFile file) {}
            public void onFilesLoaded(List<LiveConvertedFile> list) {
                heard.add(list.size() + " files");
            }
            public void onPageChanged(LiveConvertedFile file, LiveCurrentFile current) {
                heard.add(file.fileName + " shared p" + current.currentPage);
            }
            public void onPageSelected(int page) {}
        });
        documents.loadConvertedFiles(null);
        await(() -> heard.size() >= 2);
        // The shared document's page is reported first, then the list of two files.
        assertEquals("[Q3 results.pdf shared p0, 2 files]", heard.toString());

        heard.clear();
        // Returns false, and since heard was just cleared, the one callback checked below can only
        // come from the next call.
        assertFalse(documents.isPageLoaded(802, 0)); // a page that the document does not have
        documents.isPageLoaded(801, 0); // the next page
        await(() -> !heard.isEmpty());
        assertEquals("[Q3 results.pdf p1]", heard.toString());
        // The current file now points at the object id of the second converted page.
        assertEquals("a1", documents.getCurrentFile().pageObjId);

        heard.clear();
        documents.loadConvertedFiles(null);
        await(() -> heard.size() >= 2);
        // The reload reads the page back as p1, which shows the turn was stored on the server and
        // not only kept locally.
        assertEquals("[Q3 results.pdf shared p1, 2 files]", heard.toString());

        // the first page of the other document, while the shared one is on its first page
        documents.canSwitchPage(801, 1);
        // The callbacks from this call (at least three) are awaited and then discarded, so only
        // the following switch is checked.
        await(() -> heard.size() >= 3);
        heard.clear();
        documents.canSwitchPage(802, 1);
        await(() -> !heard.isEmpty());
        // The switch lands on Notes.pdf at page 0.
        assertEquals("[Notes.pdf p0]", heard.toString());
        controller.destroy();
        // The seeded documents are removed so the table is empty again once the test ends.
        backend.table("liveFile").clear();
    }
}
