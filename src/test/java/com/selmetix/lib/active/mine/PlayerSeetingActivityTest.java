/*
 * Opens the player settings through NativePage and checks that turning the live window switch on
 * is written to EncryptedPrefs and seen by a newly opened instance. It then taps the title eight
 * times and checks that the developer settings are started.
 */
package com.selmetix.lib.active.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.calendar.EncryptedPrefs;
import app.jsbridge.NativePage;
import app.res.common.ViewIds;

/** The player settings that the "mine" page opens: the live window switch is kept, and eight taps on the title open the developer settings. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSeetingActivityTest {

    @Test
    public void theLiveWindowSwitchIsKeptAndEightTapsOnTheTitleOpenTheDeveloperSettings() {
        PlayerSeetingActivity activity = NativePage.open(PlayerSeetingActivity.class, "{\"page\":32}");
        Switch window = activity.findViewById(ViewIds.player_seeting_sw_exit);
        // Unchecking first makes the click always turn the switch on, whatever was stored before.
        window.setChecked(false);
        window.performClick();
        EncryptedPrefs prefs = EncryptedPrefs.InstanceHolder.instance;
        // The key is stored in encrypted form, so it must be encrypted to look it up; 1 is on, and
        // the default 0 reads a missing entry as off.
        assertEquals(1, prefs.prefs.getInt(prefs.encrypt("live_window_mode_enable_state"), 0));
        assertTrue(((Switch) NativePage.open(PlayerSeetingActivity.class, "{\"page\":32}").findViewById(ViewIds.player_seeting_sw_exit)).isChecked());

        com.selmetix.lib.pui.TitleBar title = activity.findViewById(ViewIds.title_bar);
        for (int i = 0; i < 8; i++) {
            title.getTitleTextView().performClick();
        }
        assertEquals(DeveloperSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
