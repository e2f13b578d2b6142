/*
 * Handles the "more" click on the follow page by reading the tag of the tab now shown, reporting
 * an analytics action for the "speaker" or "anchor" tab, and then opening the followed-info screen
 * for that tab. The tab host is looked up from the fragment's view on each click, so nothing is
 * cached between clicks.
 */
package app.home.follow.speaker;

import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.lib.pui.tab.DFragmentTabHost;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import app.cache.ActionReporter;
import app.dispatch.NavigatorProvider;
import app.dispatch.PeerNavigator;
import app.live.nav.IdRes2;
import kotlin.collections.MapsKt;

public final class FollowMoreClickListener implements View.OnClickListener {

  public final FollowMainFragment fragment;

  public FollowMoreClickListener(FollowMainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    View root = fragment.getView();
    // A fragment with no view leaves both the tab host and the tab tag null.
    TabHost tabHost = (DFragmentTabHost) (root == null ? null : root.findViewById(IdRes2.tabhost));
    String currentTab;
    if (tabHost == null) {
      currentTab = null;
    } else {
      currentTab = tabHost.getCurrentTabTag();
    }
    // Intrinsics.areEqual is null-safe, so a null or unknown tag reports nothing, but the
    // navigation below still happens.
    if (Intrinsics.areEqual(currentTab, "speaker")) {
      ActionReporter.reportAction("922603190428", MapsKt.mapOf(new Pair<>("page_source", "3C-Home-Follow")));
    } else if (Intrinsics.areEqual(currentTab, "anchor")) {
      ActionReporter.reportAction("922603190572", MapsKt.mapOf(new Pair<>("page_source", "3C-Home-Follow")));
    }
    PeerNavigator navigator = NavigatorProvider.InstanceHolder.instance.getPeerNavigator();
    FragmentActivity activity = fragment.getActivity();
    View root2 = fragment.getView();
    // The tab host is read a second time, and a null tag is passed through to the navigator
    // unchanged.
    TabHost tabHost2 = (DFragmentTabHost) (root2 == null ? null : root2.findViewById(IdRes2.tabhost));
    navigator.openFollowedInfo(activity, tabHost2 != null ? tabHost2.getCurrentTabTag() : null);
  }
}
