/*
 * Opens the live detail page for a followed speaker's live entry, after reporting the live-click
 * action with RecentType "Expert". It mirrors LiveHostClickListener, but for speakers.
 */
package app.home.follow.speaker;

import android.view.View;

import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedSpeakerLive;

import kotlin.Pair;

import app.cache.ActionReporter;
import app.dispatch.NavigatorProvider;
import kotlin.collections.MapsKt;

public final class SpeakerLiveClickListener implements View.OnClickListener {

  public final FollowLiveAdapter owner;

  public SpeakerLiveClickListener(FollowLiveAdapter owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    Object tag = view.getTag();
    FollowedSpeakerLive live;
    if (tag instanceof FollowedSpeakerLive) {
      live = (FollowedSpeakerLive) tag;
    } else {
      live = null;
    }
    if (live != null) {
      ActionReporter.reportAction("922603190589", MapsKt.mapOf(new Pair<>("RecentType", "Expert")));
      // The source category comes from the owning FollowLiveAdapter's page source, read at click
      // time.
      NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveDetailWithSource(view.getContext(), live.liveId, owner.getPageSource().getCategory());
    }
  }
}
