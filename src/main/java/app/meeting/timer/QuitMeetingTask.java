/*
 * Runnable that closes the MeetingRoom singleton. When built with quit true, it first logs the
 * quit and reports a QUIT event, so the report goes out before the room closes.
 */
package app.meeting.timer;

import app.im.tim.MeetingRoom;
import app.log.LogFacade;
import app.log2.CollectionUtils2;

public final class QuitMeetingTask implements Runnable {
  private final MeetingPresenter presenter;
  private final boolean quit;

  public QuitMeetingTask(MeetingPresenter presenter, boolean quit) {
    this.presenter = presenter;
    this.quit = quit;
  }

  @Override() public final void run() {
    boolean quit = this.quit;
    if (quit) {
      LogFacade.infoWithTag("Meeting/MainPresenter", "reportAttendeeStatus(RtcConfig.MSG_QUIT)");
      CollectionUtils2.reportEvent("QUIT");
    }
    MeetingRoom.getInstance().close();
  }
}
