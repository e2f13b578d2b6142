/*
 * Posts a question through LiveQaViewModel to the backend, which is started once for the class,
 * and reads it back. It is read first through the view model's own list and unread state, then
 * through a QaListLoader page for the same live. A second test checks that an empty question never
 * produces a list.
 */
package live.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selmetix.midavex.live.qa.api.data.LiveQaItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStandIn;

/** The room's Q&A: asking a question posts it to the backend, and the "mine" list loads it back. */
@RunWith(RobolectricTestRunner.class)
public class LiveQaViewModelTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.start();
    }

    private static void waitFor(int tries, BooleanSupplier done) throws InterruptedException {
        // Tries up to the given count at 10 ms each, draining the main looper. It returns without
        // failing on timeout.
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void askedQuestionShowsInMyList() throws Exception {
        LiveQaViewModel viewModel = new LiveQaViewModel();
        viewModel.submitQuestion("When is the next report?", 41);
        waitFor(500, () -> viewModel.getMyQaList().getValue() != null);
        assertEquals("When is the next report?", viewModel.getMyQaList().getValue().get(0).content);
        assertEquals(Boolean.TRUE, viewModel.getQaState().getValue().hasUnread);

        List<List<? extends LiveQaItem>> pages = new ArrayList<>();
        // Only onListLoaded matters here. Each loaded page is collected so the wait below can end
        // on the first one.
        QaListLoader loader = new QaListLoader(41, 1, new QaListLoader.QaListCallback() {
            public void onLoadStart() {}
            public void onLoadFinish() {}
            public void onListLoaded(List<? extends LiveQaItem> data, int pageNum, int listType) {
                pages.add(data);
            }
        });
        loader.fetchList(true);
        waitFor(500, () -> !pages.isEmpty());
        assertEquals(1, pages.get(0).size());
        // A newly asked question is listed with the to-review status.
        assertEquals(LiveQaItem.SHOW_STATUS_TO_REVIEW, pages.get(0).get(0).showStatus);
    }

    @Test
    public void emptyQuestionIsNotSent() throws Exception {
        LiveQaViewModel viewModel = new LiveQaViewModel();
        // A different live id, 42, keeps this test apart from the question asked for 41.
        viewModel.submitQuestion("", 42);
        // The condition is never true, so this always waits the full 100 tries, about one second.
        // That gives any send time to show up before the check that none did.
        waitFor(100, () -> false);
        assertNull(viewModel.getMyQaList().getValue());
    }
}
