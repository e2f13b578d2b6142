/*
 * Opens the live detail page for a followed anchor's live entry, after reporting the live-click
 * action with RecentType "Host".
 */
package app.home.follow.speaker;

import android.view.View;

import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedAnchorLive;

import kotlin.Pair;

import app.cache.ActionReporter;
import app.dispatch.NavigatorProvider;
import kotlin.collections.MapsKt;

public final class LiveHostClickListener implements View.OnClickListener {

  public final FollowedAnchorLiveAdapter owner;

  public LiveHostClickListener(FollowedAnchorLiveAdapter owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    Object tag = view.getTag();
    FollowedAnchorLive live;
    if (tag instanceof FollowedAnchorLive) {
      live = (FollowedAnchorLive) tag;
    } else {
      live = null;
    }
    if (live != null) {
      ActionReporter.reportAction("922603190589", MapsKt.mapOf(new Pair<>("RecentType", "Host")));
      // The source category is read from the owning adapter's page source at click time, so a
      // later change to it applies to later clicks.
      NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveDetailWithSource(view.getContext(), live.liveId, owner.getPageSource().getCategory());
    }
  }
}
