/*
 * Starts ContactHostActivity with "image" and "message" extras and checks that the message is
 * formatted into the contact tip string and that the contact image is visible.
 */
package com.selmetix.midavex.live.room.ui.permisson;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selmetix.android.rtc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A viewer without permission opens the host's contact: its image and its message show. */
@RunWith(RobolectricTestRunner.class)
public class ContactHostActivityTest {

    @Test
    public void theHostsContactImageAndMessageShow() {
        // The expected text is built from the same format string with this message, so the
        // assertion doesn't depend on the string's wording.
        Intent intent = new Intent().putExtra("image", "qr42").putExtra("message", "Ms. Lin, 555-0100");
        ContactHostActivity activity = Robolectric.buildActivity(ContactHostActivity.class, intent).setup().get();
        // Idled so any view setup the activity posts has run before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.road_show_contact_tip, "Ms. Lin, 555-0100"),
                ((TextView) activity.findViewById(R.id.layout_contact_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contact_img).getVisibility());
    }
}
