/*
 * Follows the anchor stored in the clicked view's tag, using one shared instance that holds no
 * state.
 */
package app.home.follow.speaker;

import android.content.Context;
import android.view.View;

import app.live.follow2.AnchorFollower;
import app.paging.LoadingView;

import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedAnchor;

public final class FollowedAnchorPlayClickListener implements View.OnClickListener {

  /**
   * A single instance can serve every view because the class has no fields.
   */
  public static final FollowedAnchorPlayClickListener INSTANCE =
      new FollowedAnchorPlayClickListener();

  @Override
  public final void onClick(View view) {
    Object tag = view.getTag();
    FollowedAnchor anchor;
    if (tag instanceof FollowedAnchor) {
      anchor = (FollowedAnchor) tag;
    } else {
      anchor = null;
    }
    if (anchor != null) {
      Context context = view.getContext();
      // The hosting context is passed as the loading view only when it implements LoadingView,
      // otherwise null, along with the anchor id, true and null.
      AnchorFollower.follow(context instanceof LoadingView ? (LoadingView) context : null, anchor.anchorId, true,
          null);
    }
  }
}
