/*
 * Calls AudioPlaySpeedHelper.onClick with a view tagged with the float speed 1.5 and then with an
 * untagged view; the test passes as long as neither call throws.
 */
package com.selmetix.midavex.live.room.ui.room;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tapping a speed option of the audio speed popup. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlaySpeedHelperTest {

    @Test
    public void tappingASpeedOrAnUntaggedOptionDoesNotCrash() {
        AudioPlaySpeedHelper helper = new AudioPlaySpeedHelper();
        View speed = new View(RuntimeEnvironment.getApplication());
        speed.setTag(1.5F);
        helper.onClick(speed);
        helper.onClick(new View(RuntimeEnvironment.getApplication()));
    }
}
