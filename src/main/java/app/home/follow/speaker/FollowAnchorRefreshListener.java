/*
 * Forwards a swipe-to-refresh gesture on the followed-anchor list to the fragment's onRetry, so
 * pulling down reloads the list just as a retry does.
 */
package app.home.follow.speaker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmetix.midavex.home.main.modules.follow.HomeMainFollowAnchorFragment;

public final class FollowAnchorRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  public final HomeMainFollowAnchorFragment fragment;

  public FollowAnchorRefreshListener(HomeMainFollowAnchorFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    fragment.onRetry();
  }
}
