package app.meeting.invite;

/**
 * Runs the stop of the presenter's share controller when posted.
 */
public final class ExitMeetingRunnable implements Runnable {
   public final BottomIconsBar iconsBar;

   public ExitMeetingRunnable(BottomIconsBar iconsBar) {
      this.iconsBar = iconsBar;
   }

   @Override
   public final void run() {
      BottomIconsBar bar = this.iconsBar;
      bar.presenter.shareController.onMeetingEnd();
   }
}
