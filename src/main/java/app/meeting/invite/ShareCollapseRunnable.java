/*
 * Restarts the auto-collapse cycle unless the current share type is 1. It hides the overlay, shows
 * the content view, resets the drawer collapse, sets the countdown to 5 and posts auto-collapse
 * again.
 */
package app.meeting.invite;

import android.view.View;

public final class ShareCollapseRunnable implements Runnable {
   public final RtcMainView mainView;

   public ShareCollapseRunnable(RtcMainView mainView) {
      this.mainView = mainView;
   }

   @Override
   public final void run() {
      RtcMainView mainView = this.mainView;
      if (mainView.currentStatus.getShareType() == 1) {
         return;
      }
      mainView.hideOverlay();
      mainView.viewHelper.contentView.setVisibility(View.VISIBLE);
      mainView.bottomDrawer.resetCollapse();
      mainView.collapseCountdown = 5;
      mainView.postAutoCollapse();
   }
}
