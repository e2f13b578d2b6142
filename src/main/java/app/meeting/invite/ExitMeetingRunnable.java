package app.meeting.invite;

/**
 * The host's confirmed stop of another member's share: the share controller has the server close it.
 */
public final class ExitMeetingRunnable implements Runnable {
   public final BottomIconsBar iconsBar;

   public ExitMeetingRunnable(BottomIconsBar iconsBar) {
      this.iconsBar = iconsBar;
   }

   @Override
   public final void run() {
      BottomIconsBar bar = this.iconsBar;
      bar.presenter.shareController.onMeetingStart();
   }
}
