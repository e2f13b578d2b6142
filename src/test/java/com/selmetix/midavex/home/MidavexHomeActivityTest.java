package com.selmetix.midavex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.home.HomeMainFragment;
import app.home.MineFragment;
import stubs.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class MidavexHomeActivityTest {
  @Test
  public void showsFourTabsAndSwitchesBetweenThem() throws Exception {
    BackendStandIn.start();
    MidavexHomeActivity activity = Robolectric.buildActivity(MidavexHomeActivity.class).setup().get();
    // Robolectric shadows TabHost: the tab specs are kept by its shadow
    for (String tag : MidavexHomeActivity.TAB_TAGS) {
      assertEquals(tag, shadowOf(activity.tabHost).getSpecByTag(tag).getTag());
    }
    ShadowLooper.idleMainLooper();
    assertTrue(activity.getSupportFragmentManager().findFragmentByTag("index") instanceof HomeMainFragment);

    activity.tabHost.setCurrentTabByTag("mine");
    ShadowLooper.idleMainLooper();
    assertEquals("mine", activity.currentTab);
    Fragment mine = activity.getSupportFragmentManager().findFragmentByTag("mine");
    assertTrue(mine instanceof MineFragment);
    assertTrue(mine.isVisible());
  }
}
