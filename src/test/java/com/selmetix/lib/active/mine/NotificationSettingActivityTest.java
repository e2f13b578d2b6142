/*
 * Checks the notification switches against BackendStandIn's userPermission row for guest. The row
 * is seeded, the activity must show it, and one switch click is awaited both on the server and in
 * SettingManager's shared instance. Answers arrive off the test thread, so each check polls with
 * await.
 */
package com.selmetix.lib.active.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Switch;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

import app.mine.SettingManager;
import app.res.common.ViewIds;
import stubs.backend.BackendStandIn;

/** The notification switches show the server's values, and a switch turned on is saved on the server and locally. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingActivityTest {

    /**
     * Polls up to 300 times with 20 ms sleeps, about 6 s, idling the main looper each time so
     * posted UI callbacks run; on timeout it just returns and the following assert fails.
     */
    private static void await(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheServersSwitchesAndSavesAChange() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("userPermission").put("guest", new JSONObject(true).fluentPut("isAcceptRecommend", true)
                .fluentPut("isAcceptAdvice", false).fluentPut("isSubscribeEmail", true).fluentPut("isStartSms", false));
        NotificationSettingActivity activity = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        Switch email = activity.findViewById(ViewIds.email_reminder_switch);
        Switch sms = activity.findViewById(ViewIds.sms_reminder_switch);
        // Email is waited on because it starts true on the server; sms starts false, so its state
        // could not show that loading finished.
        await(email::isChecked);
        assertTrue(email.isChecked());
        assertFalse(sms.isChecked());

        sms.performClick();
        await(() -> backend.table("userPermission").get("guest").getBooleanValue("isStartSms"));
        await(() -> SettingManager.SettingManagerHolder.instance.getStartSms());
        assertTrue(backend.table("userPermission").get("guest").getBooleanValue("isStartSms"));
        assertTrue(SettingManager.SettingManagerHolder.instance.getStartSms());
        // The untouched email flag is still true, so saving one switch keeps the others.
        assertTrue(backend.table("userPermission").get("guest").getBooleanValue("isSubscribeEmail"));
    }
}
