/*
 * Loads a live's chart forms, mentioned securities and AI fuse state through ChartFormViewModel,
 * against the backend from BackendStandIn. That backend is started once for the class and shared
 * by both tests. Each test fills backend tables, calls loadData, and polls the LiveData while
 * draining the main looper until the expected value arrives.
 */
package live.chartform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/** The room's chart forms and mentioned data: ChartFormViewModel against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChartFormViewModelTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Makes up to 500 tries at 10 ms, about five seconds. On timeout it returns silently, and
        // the assertions that follow report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aLivesChartLinesAndMentionedSecuritiesBothArrive() throws Exception {
        backend.table("chart").put("1/8101/a", JSONObject.parseObject("{targetType:1,targetId:8101,title:'CPI',number:'2.1%',trend:'up'}"));
        // A chart row for another live, 8102, is stored as well. The single row expected below
        // therefore shows that results are limited to the requested live.
        backend.table("chart").put("1/8102/a", JSONObject.parseObject("{targetType:1,targetId:8102,title:'PPI',number:'-1.0%',trend:'down'}"));
        backend.table("dataTag").put("8101/a", JSONObject.parseObject("{liveId:8101,tag:'Bank A',windCode:'600000.SH',pctChange:1.5}"));
        ChartFormViewModel viewModel = new ChartFormViewModel();

        viewModel.loadData(8101);

        await(() -> Integer.valueOf(3).equals(viewModel.getStatusData().getValue()));
        assertEquals(3, (int) viewModel.getStatusData().getValue());
        assertEquals("CPI", viewModel.getTableData().getValue().get(0).title);
        assertEquals(1, viewModel.getTableData().getValue().size());
        assertEquals("600000.SH", viewModel.getTagsData().getValue().get(0).windCode);
    }

    @Test
    public void aLiveWithItsAiSwitchedOffShowsTheFuseAndNoData() throws Exception {
        // Only an aiFuse row, with its message, is stored for 8103.
        backend.table("aiFuse").put("8103", JSONObject.parseObject("{msg:'AI paused for this live'}"));
        ChartFormViewModel viewModel = new ChartFormViewModel();

        viewModel.loadData(8103);

        await(() -> viewModel.getFuseData().getValue() != null);
        assertTrue(viewModel.getFuseData().getValue().isFused);
        assertEquals(720302, viewModel.getFuseData().getValue().code);
        // With the fuse on, status stays 0 and no table data is posted.
        assertEquals(0, (int) viewModel.getStatusData().getValue());
        assertNull(viewModel.getTableData().getValue());
    }
}
