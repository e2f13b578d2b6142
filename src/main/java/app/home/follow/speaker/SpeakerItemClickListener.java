/*
 * Handles a click on a followed speaker by reporting two analytics actions, recording the page
 * source and opening the speaker's detail page.
 */
package app.home.follow.speaker;

import android.view.View;

import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedSpeaker;

import kotlin.Pair;

import app.cache.ActionReporter;
import app.dispatch.NavigatorProvider;
import app.live.nav.IdRes2;
import kotlin.collections.MapsKt;

public final class SpeakerItemClickListener implements View.OnClickListener {

  public static final SpeakerItemClickListener INSTANCE = new SpeakerItemClickListener();

  @Override
  public final void onClick(View view) {
    Object tag = view.getTag();
    FollowedSpeaker speaker;
    if (tag instanceof FollowedSpeaker) {
      speaker = (FollowedSpeaker) tag;
    } else {
      speaker = null;
    }
    if (speaker != null) {
      Object positionTag = view.getTag(IdRes2.view_tag_position);
      // The position comes from the clicked view's own position tag, and when that tag is absent,
      // String.valueOf below turns the null Integer into the text "null" for Sort.
      Integer position = positionTag instanceof Integer ? (Integer) positionTag : null;
      Pair[] pairs = new Pair[3];
      // For example, a living speaker with id 7 at position 0 reports RecentType "Live", Sort "0"
      // and speakerId "7".
      String recentType = speaker.speakerLiving ? "Live" : "Default";
      pairs[0] = new Pair<>("RecentType", recentType);
      String sort = String.valueOf(position);
      pairs[1] = new Pair<>("Sort", sort);
      String speakerId = String.valueOf(speaker.speakerId);
      pairs[2] = new Pair<>("speakerId", speakerId);
      ActionReporter.reportAction("922603190574", MapsKt.mapOf(pairs));
      Pair[] idPairs = new Pair[1];
      String speakerIdText = String.valueOf(speaker.speakerId);
      idPairs[0] = new Pair<>("speakerId", speakerIdText);
      ActionReporter.reportAction("922603190587", MapsKt.mapOf(idPairs));
      // The static page source is set before navigation, to the HotExpert value for hot speakers
      // and to the MyFollow value otherwise.
      ActionReporter.pageSource = speaker.isHot ? "3C-Home-Follow-HotExpert" : "3C-Home-Follow-MyFollow";
      NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openFamousSpeakerDetail(view.getContext(), speaker.speakerId);
    }
  }
}
