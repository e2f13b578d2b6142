/*
 * Checks that the Alice rights flags follow only what BackendStandIn holds for the guest account.
 * With no account row, the check still answers once and isAliceAuthorized stays false. After a row
 * with isAuthAlice true is stored, a new check turns isAliceAuthorized on while
 * isAliceMeetingAuthorized stays off.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.active.permission.api.data.VerifyCheckResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.callback.Reporter;
import stubs.backend.BackendStandIn;

/** The Alice permission check: the rights come only from what the server holds for the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountPermissionTest {

    /**
     * Runs one permission check, then polls up to 200 times, 25 ms apart, idling the main looper
     * until the reporter has been called. It returns every answer, so a test can tell a single
     * call from several.
     */
    private static List<VerifyCheckResult> check() throws InterruptedException {
        List<VerifyCheckResult> answers = new ArrayList<>();
        AccountPermissionKt.checkAccountPermission(null, new Reporter<VerifyCheckResult>() {
            @Override
            public void call(VerifyCheckResult result) {
                answers.add(result);
            }
        }, true);
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answers;
    }

    @Test
    public void aliceRightsFollowTheServersAccountState() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // Before any check has run, the flag starts off.
        assertFalse(AccountPermissionKt.isAliceAuthorized());

        assertEquals(1, check().size());
        assertFalse(AccountPermissionKt.isAliceAuthorized());

        JSONObject guest = new JSONObject();
        guest.put("isAuthAlice", true);
        backend.table("account").put("guest", guest);
        try {
            assertEquals(1, check().size());
            assertTrue(AccountPermissionKt.isAliceAuthorized());
            assertFalse(AccountPermissionKt.isAliceMeetingAuthorized());
        } finally {
            // Removed in finally so that later tests see no Alice rights for the guest.
            backend.table("account").remove("guest");
        }
    }
}
