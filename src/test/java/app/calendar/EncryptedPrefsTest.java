/*
 * Checks that EncryptedPrefs reads back a stored string and a stored boolean. It also checks that
 * the underlying prefs hold neither the key nor the string value in plain text, and that after
 * remove a read falls back to the default.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncryptedPrefsTest {

    @Test
    public void storesUnderEncryptedKeysAndReadsBackWhatWasStored() {
        EncryptedPrefs.appContext = RuntimeEnvironment.getApplication();
        EncryptedPrefs prefs = new EncryptedPrefs(null);

        prefs.putString("schedule_meeting", "{\"id\":7}");
        prefs.putBoolean("w3c_qr_support_open", true);

        assertEquals("{\"id\":7}", prefs.getDecryptedString("schedule_meeting", ""));
        assertTrue(prefs.getBoolean("w3c_qr_support_open", false));
        // Neither the key nor the value is stored in plain text.
        assertFalse(prefs.prefs.contains("schedule_meeting"));
        assertFalse(prefs.prefs.getAll().containsValue("{\"id\":7}"));

        prefs.remove("schedule_meeting");
        // Reading with the default none shows the entry is gone rather than left holding an empty
        // value.
        assertEquals("none", prefs.getDecryptedString("schedule_meeting", "none"));
    }
}
