/*
 * Handles a click on a followed-anchor row by reporting analytics for the row and then opening
 * that anchor's page. The anchor comes from the clicked view's tag, but the list position comes
 * from the view holder's item view, so the two tags can sit on different views.
 */
package app.home.follow.speaker;

import android.view.View;
import app.home.follow.speaker.FollowAnchorAdapter.AnchorViewHolder;

import app.cache.ActionReporter;
import app.live.nav.IdRes2;

import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedAnchor;

import kotlin.Pair;

import app.dispatch.NavigatorProvider;
import kotlin.collections.MapsKt;

public final class FollowedAnchorClickListener implements View.OnClickListener {

  public final AnchorViewHolder holder;

  public FollowedAnchorClickListener(AnchorViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    Object tag = view.getTag();
    Number position = null;
    FollowedAnchor anchor;
    if (tag instanceof FollowedAnchor) {
      anchor = (FollowedAnchor) tag;
    } else {
      anchor = null;
    }
    if (anchor != null) {
      // If the item view has no Integer position tag, the ranked event is skipped, but the id
      // event and the navigation below still happen.
      Object positionTag = holder.itemView.getTag(IdRes2.view_tag_position);
      if (positionTag instanceof Integer) {
        position = (Integer) positionTag;
      }
      if (position != null) {
        int intValue = position.intValue();
        Pair[] pairs = new Pair[3];
        // For example, a living anchor with id 15 at position 2 reports RecentType "Live", Sort
        // "2" and speakerId "15", since the anchor id is sent under the speakerId key.
        String recentType = anchor.anchorLiving ? "Live" : "Default";
        pairs[0] = new Pair<>("RecentType", recentType);
        String sort = String.valueOf(intValue);
        pairs[1] = new Pair<>("Sort", sort);
        String speakerId = String.valueOf(anchor.anchorId);
        pairs[2] = new Pair<>("speakerId", speakerId);
        ActionReporter.reportAction("922603190575", MapsKt.mapOf(pairs));
      }
      Pair[] pairs = new Pair[1];
      String anchorId = String.valueOf(anchor.anchorId);
      pairs[0] = new Pair<>("anchorId", anchorId);
      ActionReporter.reportAction("922603190588", MapsKt.mapOf(pairs));
      NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openAnchorInst(view.getContext(), anchor.anchorId, false);
    }
  }
}
