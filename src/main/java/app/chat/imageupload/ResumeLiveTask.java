/*
 * Runnable that reports success to the optional callback, then feeds a locally built RESUMELIVE
 * message into the room view's message handling without a callback of its own.
 */
package app.chat.imageupload;

import com.selmetix.midavex.network.Ignored;

import rtc.api.command.RtcMessage;
import rtc.meeting.Callback2;

public final class ResumeLiveTask implements Runnable {
  public final ResumeOwner outer;
  public final Callback2 callback;

  public ResumeLiveTask(ResumeOwner outerCase, Callback2 callback) {
    this.outer = outerCase;
    this.callback = callback;
  }

  @Override
  public final void run() {
    if (this.callback != null) {
      this.callback.onSuccess(new Ignored());
    }
    RtcMessage m = RtcMessage.create(this.outer.roomCase.getRoomInfo(), "RESUMELIVE");
    this.outer.roomCase.view.handleMessage(m, null);
  }
}
