/*
 * Opens the privacy settings through NativePage with BackendStandIn running, then checks the
 * permission rows and the recommendation switch. The camera row's name and disabled state are
 * compared with string resources, and a click on the state must start the system's app details
 * settings. A click on the switch must reach the guest row of userPermission, which is polled for
 * up to about 6 s.
 */
package com.selmetix.lib.active.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.jsbridge.NativePage;
import app.res.common.ResourceIds;
import app.res.common.ViewIds;
import stubs.backend.BackendStandIn;

/** The privacy settings that the "mine" page opens: a row for each permission with its state, and the recommendation switch saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class W3CPrivacySettingActivityTest {

    @Test
    public void eachPermissionShowsItsStateAndTheRecommendationSwitchIsSaved() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        W3CPrivacySettingActivity activity = NativePage.open(W3CPrivacySettingActivity.class, "{\"page\":33}");
        ViewGroup rows = activity.findViewById(ViewIds.permissions_container);
        assertEquals(5, rows.getChildCount());
        // The rows keep a fixed order, and the second one, at index 1, is the camera.
        View camera = rows.getChildAt(1);
        assertEquals(activity.getString(ResourceIds.lib_active_privacy_setting_permission_camera),
                ((TextView) camera.findViewById(ViewIds.permission_name)).getText().toString());
        TextView state = camera.findViewById(ViewIds.permission_status);
        // Robolectric grants no runtime permissions unless told to, so camera shows as disabled.
        assertEquals(activity.getString(ResourceIds.lib_active_privacy_setting_permission_status_disable), state.getText().toString());
        // a permission's state opens the app's system settings
        state.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        Switch recommend = activity.findViewById(ViewIds.recommend_switch);
        // The expected value is the opposite of the switch's current state, so the test holds
        // whatever the server returned at start.
        boolean wanted = !recommend.isChecked();
        recommend.performClick();
        // Also keeps waiting while the guest row is still missing, which it may be until the first
        // save arrives.
        for (int i = 0; i < 300 && (backend.table("userPermission").get("guest") == null
                || backend.table("userPermission").get("guest").getBooleanValue("isAcceptRecommend") != wanted); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(wanted, backend.table("userPermission").get("guest").getBooleanValue("isAcceptRecommend"));
    }
}
