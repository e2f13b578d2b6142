/*
 * Builds MidavexHomeActivity against BackendStandIn and checks its bottom TabHost and home's
 * sub-tabs. The first test finds a spec for each tag in TAB_TAGS, the index fragment as
 * HomeMainFragment and, after switching, a visible MineFragment. The second walks the sub-tabs and
 * the bottom tabs away from the speaker page and back, then checks the page and its single speaker
 * list are shown again. ShadowLooper.idleMainLooper runs after each switch because fragment
 * transactions are posted to the main looper and would not have run otherwise.
 */
package com.selmetix.midavex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selmetix.midavex.home.main.api.data.HomeMainTabItem;
import com.selmetix.midavex.home.main.modules.speaker.HomeMainSpeakerHolderFragment;
import com.selmetix.midavex.live.analyst.list.SpeakerListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.home.HomeMainFragment;
import app.home.LibRes;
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
      // Each spec is looked up by its tag on the TabHost's shadow.
      assertEquals(tag, shadowOf(activity.tabHost).getSpecByTag(tag).getTag());
    }
    ShadowLooper.idleMainLooper();
    // The index fragment exists only once the pending transactions have run.
    assertTrue(activity.getSupportFragmentManager().findFragmentByTag("index") instanceof HomeMainFragment);

    activity.tabHost.setCurrentTabByTag("mine");
    ShadowLooper.idleMainLooper();
    // currentTab follows the tab change once the looper has run.
    assertEquals("mine", activity.currentTab);
    Fragment mine = activity.getSupportFragmentManager().findFragmentByTag("mine");
    assertTrue(mine instanceof MineFragment);
    assertTrue(mine.isVisible());
  }

  /**
   * Home's sub-tabs and the bottom tabs keep a page's view while it is away: the speaker page, left
   * for follow and then for the roadshow tab, comes back with its one speaker list.
   */
  @Test
  public void speakerPageComesBackAfterFollowAndRoadshow() throws Exception {
    BackendStandIn.start();
    MidavexHomeActivity activity = Robolectric.buildActivity(MidavexHomeActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    HomeMainFragment home = (HomeMainFragment) activity.getSupportFragmentManager().findFragmentByTag("index");
    TabLayout subTabs = home.requireView().findViewById(LibRes.id.home_main_top_tabs);
    ViewPager pager = home.requireView().findViewById(LibRes.id.home_main_content_pager);
    // Positions are found by type, not fixed, since the sub-tab order comes from each tab's
    // HomeMainTabItem.
    int speaker = tabOfType(subTabs, HomeMainTabItem.TYPE_SPEAKER);
    int follow = tabOfType(subTabs, HomeMainTabItem.TYPE_FOLLOW);

    // Speaker, follow, speaker: the speaker page is left once for follow and shown again.
    for (int tab : new int[]{speaker, follow, speaker}) {
      subTabs.getTabAt(tab).select();
      ShadowLooper.idleMainLooper();
    }
    // Leaving home for roadshow and returning to index must keep home's pager on the speaker page.
    activity.tabHost.setCurrentTabByTag("roadshow");
    ShadowLooper.idleMainLooper();
    activity.tabHost.setCurrentTabByTag("index");
    ShadowLooper.idleMainLooper();

    assertEquals(speaker, pager.getCurrentItem());
    assertTrue(home.isVisible());
    Fragment holder = home.getChildFragmentManager().getFragments().stream()
        .filter(f -> f instanceof HomeMainSpeakerHolderFragment).findFirst().get();
    assertTrue(holder.isVisible());
    Fragment list = holder.getChildFragmentManager().findFragmentByTag("speaker_content");
    assertTrue(list instanceof SpeakerListFragment);
    assertTrue(list.isVisible());
    // Exactly one child: coming back adds no second speaker list beside the first.
    assertEquals(1, holder.getChildFragmentManager().getFragments().size());
  }

  /**
   * Answers the first sub-tab whose HomeMainTabItem tag has the type; with none the test fails,
   * naming the type.
   */
  private static int tabOfType(TabLayout tabs, int type) {
    for (int i = 0; i < tabs.getTabCount(); i++) {
      if (((HomeMainTabItem) tabs.getTabAt(i).getTag()).type == type) {
        return i;
      }
    }
    throw new AssertionError("no tab of type " + type);
  }
}
