/*
 * Calls the content fragment's onLayoutReady on every emission, whatever value arrives.
 */
package app.live.footer;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.BaseLiveContentFragment;

public final class ContentReadyObserver implements Observer {
  public final BaseLiveContentFragment fragment;

  public ContentReadyObserver(BaseLiveContentFragment baseLiveContentFragment) {
    this.fragment = baseLiveContentFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    // Only a non-Boolean value fails this cast. True, false and null all reach onLayoutReady.
    Boolean ready = (Boolean) obj;
    fragment.onLayoutReady();
  }
}
