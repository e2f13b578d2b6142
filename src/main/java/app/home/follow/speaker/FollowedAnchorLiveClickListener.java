/*
 * Opens the anchor page for a followed live entry on click. The entry is read from the keyed
 * view_tag_data tag rather than the plain tag, so the adapter must store it under that key.
 */
package app.home.follow.speaker;

import android.content.Context;
import android.view.View;

import app.live.nav.IdRes2;

import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedAnchorLive;

import app.dispatch.NavigatorProvider;

public final class FollowedAnchorLiveClickListener implements View.OnClickListener {

  public final FollowedAnchorLiveAdapter owner;

  public FollowedAnchorLiveClickListener(FollowedAnchorLiveAdapter owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    Object tag = view.getTag(IdRes2.view_tag_data);
    FollowedAnchorLive live;
    // A missing or differently typed tag makes the click a no-op.
    if (tag instanceof FollowedAnchorLive) {
      live = (FollowedAnchorLive) tag;
    } else {
      live = null;
    }
    if (live != null) {
      Context context = view.getContext();
      NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openAnchorInst(context, live.anchorId, false);
    }
  }
}
