/*
 * Runnable that completes a join-auth request: it hides the progress indicator, reports success
 * with an empty Ignored payload to the optional callback, and then hands the auth info to the
 * view.
 */
package app.chat.imageupload;

import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.network.Ignored;

import rtc.meeting.Callback2;

public final class JoinAuthTask implements Runnable {
  public final JoinAuthOwner outer;
  public final RoomMeta.TrtcJoinAuthInfo authInfo;
  public final Callback2 callback;

  public JoinAuthTask(JoinAuthOwner outerCase, Callback2 callback, RoomMeta.TrtcJoinAuthInfo authInfo) {
    this.outer = outerCase;
    this.callback = callback;
    this.authInfo = authInfo;
  }

  @Override
  public final void run() {
    this.outer.roomCase.view.hideProgressMum();
    if (this.callback != null) {
      this.callback.onSuccess(new Ignored());
    }
    this.outer.roomCase.view.setJoinAuth(this.authInfo);
  }
}
