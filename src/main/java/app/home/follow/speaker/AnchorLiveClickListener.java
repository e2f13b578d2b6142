/*
 * Opens the anchor page for a followed live entry when a view is clicked, reading the entry from
 * the view's plain tag.
 */
package app.home.follow.speaker;

import android.content.Context;
import android.view.View;

import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedAnchorLive;

import app.dispatch.NavigatorProvider;

public final class AnchorLiveClickListener implements View.OnClickListener {

  public final FollowedAnchorLiveAdapter owner;

  public AnchorLiveClickListener(FollowedAnchorLiveAdapter owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    Object tag = view.getTag();
    FollowedAnchorLive live;
    // A view whose tag is missing or of another type is ignored, so the click does nothing.
    if (tag instanceof FollowedAnchorLive) {
      live = (FollowedAnchorLive) tag;
    } else {
      live = null;
    }
    if (live != null) {
      Context context = view.getContext();
      // The anchor id comes from the tagged entry, and the third argument is passed as false.
      NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openAnchorInst(context, live.anchorId, false);
    }
  }
}
