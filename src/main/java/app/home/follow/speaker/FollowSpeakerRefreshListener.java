/*
 * Forwards a swipe-to-refresh gesture on the followed-speaker list to the fragment's onRetry, so
 * pulling down reloads the list just as a retry does.
 */
package app.home.follow.speaker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmetix.midavex.home.main.modules.follow.HomeMainFollowSpeakerFragment;

public final class FollowSpeakerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  public final HomeMainFollowSpeakerFragment fragment;

  public FollowSpeakerRefreshListener(HomeMainFollowSpeakerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    fragment.onRetry();
  }
}
