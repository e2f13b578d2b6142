/*
 * Checks the welcome pager: it holds four pages, shows the skip control and hides the enter
 * control until the last page, where the two swap. Pressing enter then starts the splash activity
 * and finishes the welcome screen.
 */
package com.selmetix.android.rtc.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.selmetix.android.rtc.R;
import com.selmetix.android.rtc.StartAppSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class W3CWelcomeActivityTest {
  @Test
  public void showsFourPagesAndTheLastOneGoesOnToTheSplash() {
    // setup() takes the activity through create, start and resume, so the pager and both controls
    // exist before any check.
    W3CWelcomeActivity activity = Robolectric.buildActivity(W3CWelcomeActivity.class).setup().get();
    ViewPager2 pager = activity.findViewById(R.id.welcome_sheets);
    assertEquals(4, pager.getAdapter().getItemCount());
    View enter = activity.findViewById(R.id.enter);
    View skip = activity.findViewById(R.id.skip);
    assertEquals(View.GONE, enter.getVisibility());
    assertEquals(View.VISIBLE, skip.getVisibility());

    // Passing false skips the smooth scroll and jumps straight to index 3, the last of the four
    // pages.
    pager.setCurrentItem(3, false);
    // Draining the main looper lets the page-change handling run before the visibility checks.
    ShadowLooper.idleMainLooper();
    assertEquals(View.VISIBLE, enter.getVisibility());
    assertEquals(View.GONE, skip.getVisibility());

    enter.performClick();
    // Robolectric records the started intent instead of launching it, so the test reads its target
    // class.
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(StartAppSplash.class.getName(), next.getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }
}
