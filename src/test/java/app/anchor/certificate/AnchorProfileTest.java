/*
 * Drives AnchorCertificateViewModel against BackendStandIn. The test stores an application with
 * status 50 under the guest key and checks that loading fills authState and displayName. It then
 * checks that updateAnchorInfo reports code 0 and that the server's row holds the new name.
 */
package app.anchor.certificate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStandIn;

/** The anchor profile: the saved application loads, and a field edit goes to updateAnchorInfo. */
@RunWith(RobolectricTestRunner.class)
public class AnchorProfileTest {

    /**
     * Started once for the class and shared by its tests.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    /**
     * Polls up to 200 times, 20 ms apart (about 4 seconds), running pending main-looper work each
     * time so LiveData posts land. It returns null if no value arrives in time, which leaves the
     * caller's assertion to fail.
     */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    @Test
    public void anApprovedProfileLoadsAndAnEditedNameIsStoredByTheServer() throws Exception {
        JSONObject application = new JSONObject();
        application.put("anchorId", 1001);
        application.put("status", 50);
        application.put("anchorType", "individual");
        application.put("displayName", "Old name");
        // Stored under the guest key, which is the row the view model's load reads.
        backend.table("anchorApplication").put("guest", application);

        AnchorCertificateViewModel viewModel = new AnchorCertificateViewModel();
        viewModel.loadAnchorInfo();
        assertEquals(50, await(viewModel.authState).status);
        assertEquals("Old name", await(viewModel.displayName));

        viewModel.updateAnchorInfo("displayName", "New name");
        assertEquals(0, await(viewModel.updateResult).code);
        // The server's own row is read back, which proves the edit was stored and not just echoed
        // by the view model.
        assertEquals("New name", backend.table("anchorApplication").get("guest").getString("displayName"));
    }
}
