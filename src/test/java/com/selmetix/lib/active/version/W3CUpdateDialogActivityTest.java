/*
 * Builds the update dialog from isForce, updateContent and downloadUrl extras and checks both
 * modes. A forced one shows the content, hides the two-button area in favour of the single button,
 * and stays open on back. An optional one with empty content shows the default tip and finishes
 * from its left button.
 */
package com.selmetix.lib.active.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selmetix.lib.active.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The update dialog: a forced update has one button and ignores back, an optional one can be put off. */
@RunWith(RobolectricTestRunner.class)
public class W3CUpdateDialogActivityTest {

    private static W3CUpdateDialogActivity open(boolean force, String content) {
        Intent intent = new Intent().putExtra("isForce", force).putExtra("updateContent", content)
                .putExtra("downloadUrl", "https://example.org/app.apk");
        return Robolectric.buildActivity(W3CUpdateDialogActivity.class, intent).setup().get();
    }

    @Test
    public void aForcedUpdateCannotBeLeftAndAnOptionalOneCanBePutOff() {
        W3CUpdateDialogActivity forced = open(true, "Fixes");
        assertEquals("Fixes", ((TextView) forced.findViewById(R.id.text_area_content)).getText().toString());
        // A forced dialog hides btn_area and shows only single_btn_text, so there is no second
        // button to dismiss it with.
        assertEquals(View.GONE, forced.findViewById(R.id.btn_area).getVisibility());
        assertEquals(View.VISIBLE, forced.findViewById(R.id.single_btn_text).getVisibility());
        forced.onBackPressed();
        assertFalse(forced.isFinishing());

        // Empty content falls back to the lib_active_update_tip text.
        W3CUpdateDialogActivity optional = open(false, "");
        assertEquals(optional.getString(R.string.lib_active_update_tip),
                ((TextView) optional.findViewById(R.id.text_area_content)).getText().toString());
        // The left button is the put-off choice and closes the dialog.
        optional.findViewById(R.id.left_btn_text).performClick();
        assertTrue(optional.isFinishing());
    }
}
