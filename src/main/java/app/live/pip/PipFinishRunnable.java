/*
 * Closes the PIP activity in one of two ways, chosen by its lifecycle state. Below STARTED, it
 * resets the player view and only finishes. At STARTED or later, it finishes and reopens the media
 * screen through the peer navigator, seeking to the player's current position and passing the
 * activity's ids.
 */
package app.live.pip;

import androidx.lifecycle.Lifecycle;

import app.dispatch.NavigatorProvider;
import app.log.LogFacade;
import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.amtg.pip.AMTGPIPActivity;

public final class PipFinishRunnable implements Runnable {

  public final AMTGPIPActivity activity;

  @Override
  public final void run() {
    Lifecycle.State currentState = activity.getLifecycle().getCurrentState();
    if (!currentState.isAtLeast(Lifecycle.State.STARTED)) {
      // Finish activity after user click 'close' at PIP window delayed
      LogFacade.warnWithTag("AMTG/PIP", "Finish activity after user click 'close' at PIP window delayed");
      W3CPlayerView player = activity.getPlayer();
      if (player != null) W3CPlayerView.resetPlayerView(player);
      activity.finish();
    } else {
      // The activity is finished first, yet it is still passed as the context for the navigation
      // call below.
      activity.finish();
      W3CPlayerView player = activity.getPlayer();
      // Without a player, the reopened media starts at position 0.
      long position = player == null ? 0L : player.getCurrentPosition();
      NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openBoxMediaWithSeek(
          activity,
          activity.getFileId(),
          activity.getAviFileId(),
          activity.getAmtgId(),
          activity.getRelationId(),
          activity.getRelationType(),
          position);
    }
  }

  public PipFinishRunnable(final AMTGPIPActivity activity) {
    super();
    this.activity = activity;
  }
}
