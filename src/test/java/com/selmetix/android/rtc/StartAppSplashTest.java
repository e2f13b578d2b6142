/*
 * Checks that launching StartAppSplash under Robolectric stops with a NullPointerException thrown
 * directly in its onCreate and starts no other activity.
 */
package com.selmetix.android.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartAppSplashTest {
  /** The signing-certificate check refuses this build: onCreate stops inside it and opens nothing. */
  @Test
  public void thisBuildEndsAtTheSignatureCheck() {
    NullPointerException e = assertThrows(NullPointerException.class,
        () -> Robolectric.buildActivity(StartAppSplash.class).setup());
    // The top stack frame must be StartAppSplash.onCreate itself, so a null dereference inside a
    // method it calls would fail the test.
    assertEquals(StartAppSplash.class.getName(), e.getStackTrace()[0].getClassName());
    assertEquals("onCreate", e.getStackTrace()[0].getMethodName());
    Application app = RuntimeEnvironment.getApplication();
    // Null means no activity start was recorded on the application's shadow.
    assertNull(shadowOf(app).getNextStartedActivity());
  }
}
