/*
 * Opens the beauty settings through the main navigator as a for-result start, then builds the
 * activity from that intent. Each control change is checked against the levels on the TRTC beauty
 * manager that the activity holds. The levels handed back on a back press are checked too. Every
 * change is followed by draining the main looper, so the preview shows it before the assertions
 * run.
 */
package com.selmetix.lib.active.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.trtc.TRTCCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.res.common.ViewIds;

/** Beauty settings: each mode and custom level shows on the local preview at once and goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class BeautySettingActivityTest {

    /**
     * Clicking only queues some of the work; idling the main looper lets that work reach the
     * preview before the caller asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void customLevelsShowOnThePreviewAndAreHandedBack() {
        // the navigator opens it, as the meeting room's beauty button does, with the camera open
        androidx.appcompat.app.AppCompatActivity caller = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        app.dispatch.NavigatorProvider.InstanceHolder.instance.getMainNavigator().openBeautySettings(caller, false, true, 4096);
        // The navigator opens the screen for a result, which the test reads back after the back
        // press.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        ActivityController<BeautySettingActivity> controller = Robolectric.buildActivity(BeautySettingActivity.class, intent).setup();
        BeautySettingActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        TRTCCloud cloud = activity.getTrtcCloud();
        // The beauty manager's levels are read as plain fields, so each assertion sees what the
        // preview was last given.
        TXBeautyManager preview = cloud.getBeautyManager();
        Switch beautyOn = activity.findViewById(ViewIds.open_switch);
        assertTrue(beautyOn.isChecked());
        // Before any change the switch is on and the preview's beauty level is 2.7.
        assertEquals(2.7f, preview.beautyLevel, 0.001f);

        // The none option turns the switch off and sets whiteness to 0 on the preview.
        click(activity, ViewIds.option_none);
        assertFalse(beautyOn.isChecked());
        assertEquals(0f, preview.whitenessLevel, 0.001f);

        // Custom mode followed by the whiteness option makes the seek bar drive whiteness.
        click(activity, ViewIds.beauty_custom);
        click(activity, ViewIds.option_whiteness);
        ((SeekBar) activity.findViewById(ViewIds.beauty_level_seek)).setProgress(80);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(beautyOn.isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.custom_options).getVisibility());
        // A progress of 80 reaches the preview as a whiteness of 7.2, while the beauty level stays
        // at 2.7.
        assertEquals(7.2f, preview.whitenessLevel, 0.001f);
        assertEquals(2.7f, preview.beautyLevel, 0.001f);

        // switching beauty off and on again comes back to the custom levels
        beautyOn.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, preview.whitenessLevel, 0.001f);
        beautyOn.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Turning the switch back on restores the custom whiteness of 7.2 instead of leaving it at
        // 0.
        assertEquals(7.2f, preview.whitenessLevel, 0.001f);

        activity.onBackPressed();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The Beauty handed back keeps the seek-bar value 80, not the 7.2 given to the preview.
        assertEquals(80, ((Beauty) result.getSerializableExtra("beauty")).whitenessLevel);
    }
}
