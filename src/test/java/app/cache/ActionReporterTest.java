/*
 * Checks that ActionReporter keeps actions in the local user-action table while RoomUtils has no
 * sdkInstance, and uploads them once one is set together with a user id. Four actions saved with
 * no instance stay cached. A fifth, saved after an AccountInfoProvider and visaUserId 5001 are in
 * place, sends all five to the server's userlog table and empties the cache. The previous instance
 * and user id are restored in finally.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.login2.AccountInfoProvider;
import app.login2.AccountManager;
import app.media.MediaHelper;
import app.site.config.RtcConfigSource;
import app.site.config.SiteConfig;
import midavex.api.RoomUtils;
import stubs.backend.BackendStandIn;

/** User actions wait in the local cache while nobody is known, and the fifth goes up with the four before it. */
@RunWith(RobolectricTestRunner.class)
public class ActionReporterTest {

    /**
     * Counts the rows behind the user-action content URI; try-with-resources closes the cursor.
     */
    private static int cached(Application app) {
        try (Cursor c = app.getContentResolver().query(MediaHelper.getUserActionUri(app), null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void cachedActionsGoUpOnceAUserIsKnown() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        com.blankj.utilcode.util.Utils.init(app);
        SiteConfig.site = "main";
        RtcConfigSource signedIn = RoomUtils.sdkInstance;
        int userId = AccountManager.INSTANCE.visaUserId;
        RoomUtils.sdkInstance = null;
        try {
            // Counted before saving because the table may already hold rows; the assertions check
            // only the increase of five.
            int logged = backend.table("userlog").size();
            for (int i = 0; i < 4; i++) {
                ActionReporter.saveAction("922608150007", Collections.singletonMap("Page", "Home" + i));
            }
            assertEquals(4, cached(app));

            // signed in: the account joined to RoomUtils as LoginSdkInitializer joins it
            RoomUtils.sdkInstance = new AccountInfoProvider();
            AccountManager.INSTANCE.visaUserId = 5001;
            ActionReporter.saveAction("922608150009", null);
            // Waits up to 250 rounds of 20 ms, idling the main looper, until five new rows have
            // arrived.
            for (int i = 0; i < 250 && backend.table("userlog").size() < logged + 5; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(logged + 5, backend.table("userlog").size());
            assertEquals(0, cached(app));
        } finally {
            RoomUtils.sdkInstance = signedIn;
            AccountManager.INSTANCE.visaUserId = userId;
        }
    }
}
