/*
 * Deferred task that calls the bar presenter's runWithActionCheck with true when run.
 */
package app.meeting.invite;

public final class EnableAudioRunnable implements Runnable {
   public final BottomIconsBar iconsBar;

   public EnableAudioRunnable(BottomIconsBar iconsBar) {
      this.iconsBar = iconsBar;
   }

   @Override
   public final void run() {
      BottomIconsBar bar = this.iconsBar;
      bar.presenter.runWithActionCheck(true);
   }
}
