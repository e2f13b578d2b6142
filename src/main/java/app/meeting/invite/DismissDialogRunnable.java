/*
 * Dismisses the given tips dialog when run, but only while the host activity is neither finishing
 * nor destroyed and the dialog is still showing; otherwise a late run does nothing.
 */
package app.meeting.invite;

import android.app.Dialog;

import com.selmetix.lib.pui.dialog.RtcTipsDialog;

public final class DismissDialogRunnable implements Runnable {

   public final RtcMainView mainView;

   public final RtcTipsDialog dialog;

   public DismissDialogRunnable(RtcMainView mainView, RtcTipsDialog dialog) {
      this.mainView = mainView;
      this.dialog = dialog;
   }

   @Override
   public final void run() {
      RtcMainView view = this.mainView;
      Dialog dialog = this.dialog;
      if (!view.activity.isFinishing() && !view.activity.isDestroyed() && dialog.isShowing()) {
         dialog.dismiss();
      }
   }
}
