/*
 * Loads channel 7's programs through FmViewModel against BackendStandIn, after clearing and
 * reseeding its fmProgram table, and waits for the sortedPrograms LiveData. The test checks the
 * order and display names, then sets a current program and checks how offsetProgramIndex wraps
 * around the two-item list.
 */
package app.fm.listeners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.fm.api.data.W3CFmVodProgram;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/** FM: an album's programs from the FM API (the backend stand-in), and previous/next around the list. */
@RunWith(RobolectricTestRunner.class)
public class FmViewModelTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    /**
     * Does not assert; if a value never arrives, the caller's next assertion fails instead.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anAlbumsProgramsLoadNewestFirstAndNextAndPreviousWrapAround() throws Exception {
        backend.table("fmProgram").clear(); // other classes' programs of channel 7
        backend.table("fmProgram").put("1", JSONObject.parseObject("{id:1,channelId:7,channelName:'Morning',name:'Rates',beginTime:1000}"));
        backend.table("fmProgram").put("2", JSONObject.parseObject("{id:2,channelId:7,channelName:'Morning',name:'',beginTime:2000}"));
        // Program 3 belongs to channel 8, so the list for channel 7 must leave it out.
        backend.table("fmProgram").put("3", JSONObject.parseObject("{id:3,channelId:8,name:'Other album',beginTime:3000}"));
        FmViewModel viewModel = new FmViewModel();

        viewModel.loadPrograms(7, 0L);
        await(() -> viewModel.sortedPrograms.getValue() != null);

        List<W3CFmVodProgram> programs = viewModel.sortedPrograms.getValue();
        assertEquals(2, programs.size());
        // Newest first, so beginTime 2000 precedes 1000. Program 2 has an empty name, so its
        // showName is the channel name alone, while program 1 joins channel and name with 丨.
        assertEquals("Morning", programs.get(0).showName);
        assertEquals("Morning丨Rates", programs.get(1).showName);

        viewModel.setCurrentProgram(programs.get(1));
        await(() -> viewModel.getCurrentProgram().getValue() != null);
        // From index 1 in a two-item list, one step forward wraps to 0 and one step back is also
        // 0; offset 2 returns to index 1.
        assertEquals(0, viewModel.offsetProgramIndex(1));
        assertEquals(0, viewModel.offsetProgramIndex(-1));
        assertEquals(1, viewModel.offsetProgramIndex(2));
    }
}
