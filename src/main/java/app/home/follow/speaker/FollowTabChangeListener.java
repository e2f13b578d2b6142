/*
 * Keeps the option selector in step with the tab host. On a switch to the "speaker" or "anchor"
 * tab it reports the same action id with a different RecentType and selects the matching option,
 * and any other tab id changes nothing.
 */
package app.home.follow.speaker;

import android.view.View;
import android.widget.TabHost;

import com.selmetix.lib.pui.widget.MultiOptionView;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import app.cache.ActionReporter;
import app.live.nav.IdRes2;
import kotlin.collections.MapsKt;

public final class FollowTabChangeListener implements TabHost.OnTabChangeListener {

  public final FollowMainFragment fragment;

  public FollowTabChangeListener(FollowMainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onTabChanged(String tabId) {
    // Option 0 belongs to the speaker tab and option 1 to the anchor tab, and the selector is
    // skipped when the fragment has no view or no options widget.
    if (Intrinsics.areEqual(tabId, "speaker")) {
      ActionReporter.reportAction("922603190571", MapsKt.mapOf(new Pair<>("RecentType", "Expert")));
      View root = fragment.getView();
      MultiOptionView options = (MultiOptionView) (root != null ? root.findViewById(IdRes2.options) : null);
      if (options != null) {
        options.setCurrentOption(0);
      }
    } else if (Intrinsics.areEqual(tabId, "anchor")) {
      ActionReporter.reportAction("922603190571", MapsKt.mapOf(new Pair<>("RecentType", "Host")));
      View root = fragment.getView();
      MultiOptionView options = (MultiOptionView) (root != null ? root.findViewById(IdRes2.options) : null);
      if (options != null) {
        options.setCurrentOption(1);
      }
    }
  }
}
