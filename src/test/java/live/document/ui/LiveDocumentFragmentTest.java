/*
 * Tests the live room's document tab. The backend's liveFile table gets two files for live 7444,
 * and a room is opened for that live through W3CLiveDetailActivityTest.open. The test lists the
 * files, clicks the first row and waits for its pages. all() flattens every fragment and child
 * fragment, so shown() can wait for a fragment of the wanted type that has a view, however deeply
 * it is nested. The file rows are removed again at the end.
 */
package live.document.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.document.LiveDocumentDisplayFragment;
import com.selmetix.midavex.live.document.LiveDocumentListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.live.R;
import stubs.backend.BackendStandIn;

/** The room's document tab: the live's files are listed, and a picked one shows its pages. */
@RunWith(RobolectricTestRunner.class)
public class LiveDocumentFragmentTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<Fragment> all(List<Fragment> fragments) {
        // Works depth-first: each fragment comes before its own children, and the method recurses
        // through every child fragment manager.
        return fragments.stream().flatMap(f -> Stream.concat(Stream.of(f), all(f.getChildFragmentManager().getFragments()).stream()))
                .collect(Collectors.toList());
    }

    private static <T extends Fragment> T shown(W3CLiveDetailActivity room, Class<T> type) throws InterruptedException {
        // A fragment counts only once its view exists, so one that is added but not yet created is
        // skipped.
        BooleanSupplier found = () -> all(room.getSupportFragmentManager().getFragments()).stream().anyMatch(f -> type.isInstance(f) && f.getView() != null);
        await(found);
        // If none appeared within the wait, findFirst() is empty and get() throws
        // NoSuchElementException.
        return type.cast(all(room.getSupportFragmentManager().getFragments()).stream().filter(f -> type.isInstance(f) && f.getView() != null).findFirst().get());
    }

    private static void layout(RecyclerView list) {
        // A RecyclerView creates its child views only during layout. Measuring with zero,
        // unspecified specs and laying out at 1080x1920 is what lets getChildAt return rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theRoomsDocumentTabListsTheLivesFilesAndOpensOneWithItsPages() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("liveFile").put("8441", JSONObject.parseObject("{fileId:8441,liveId:7444,fileName:'Q3.pdf',"
                + "convertedFiles:[{objectId:'a0'},{objectId:'a1'},{objectId:'a2'}]}"));
        backend.table("liveFile").put("8442", JSONObject.parseObject("{fileId:8442,liveId:7444,fileName:'Notes.pdf',convertedFiles:[{objectId:'b0'}]}"));
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(7444, "Results day", 20, 1);

        room.getLiveHandle().showToast("document");
        RecyclerView rows = shown(room, LiveDocumentListFragment.class).requireView().findViewById(R.id.document_list);
        await(() -> rows.getAdapter().getItemCount() == 2);
        layout(rows);
        // Row 1 is Notes.pdf, so row 0, clicked next, is Q3.pdf.
        assertEquals("Notes.pdf", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());

        rows.getChildAt(0).performClick();
        RecyclerView pages = shown(room, LiveDocumentDisplayFragment.class).requireView().findViewById(R.id.recyclerView);
        // Q3.pdf has three converted files, one page each.
        await(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 3);
        assertEquals(3, pages.getAdapter().getItemCount());
        W3CLiveDetailActivityTest.close(room);
        backend.table("liveFile").clear();
    }
}
