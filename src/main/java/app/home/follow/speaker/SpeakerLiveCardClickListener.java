/*
 * Opens the speaker detail page for the live entry in the clicked view's plain tag, using one
 * shared listener that reports no analytics.
 */
package app.home.follow.speaker;

import android.view.View;

import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedSpeakerLive;

import app.dispatch.NavigatorProvider;

public final class SpeakerLiveCardClickListener implements View.OnClickListener {

  public static final SpeakerLiveCardClickListener INSTANCE = new SpeakerLiveCardClickListener();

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
      // The speaker id, not the live id, chooses the page, and a missing or mismatched tag does
      // nothing.
      NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openFamousSpeakerDetail(view.getContext(), live.speakerId);
    }
  }
}
