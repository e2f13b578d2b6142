/*
 * Opens the speaker detail page for a live entry that is read from the keyed view_tag_data tag
 * rather than the plain tag, using one shared listener.
 */
package app.home.follow.speaker;

import android.view.View;

import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedSpeakerLive;

import app.dispatch.NavigatorProvider;
import app.live.nav.IdRes2;

public final class SpeakerLiveTagClickListener implements View.OnClickListener {

  public static final SpeakerLiveTagClickListener INSTANCE = new SpeakerLiveTagClickListener();

  @Override
  public final void onClick(View view) {
    Object tag = view.getTag(IdRes2.view_tag_data);
    FollowedSpeakerLive live;
    if (tag instanceof FollowedSpeakerLive) {
      live = (FollowedSpeakerLive) tag;
    } else {
      live = null;
    }
    // A view with no tag under that key, or with another type there, is ignored.
    if (live != null) {
      NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openFamousSpeakerDetail(view.getContext(), live.speakerId);
    }
  }
}
