/*
 * Shows the online tip popup above the center of the icon bar's offline layout, then schedules its
 * dismissal. Nothing happens if the activity is finishing or destroyed.
 */
package app.meeting.invite;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.selmetix.lib.pui.popwindow.PopWindowUtils;
import com.selmetix.lib.utils.thread.ThreadUtils;

import app.rtc.meeting.main.NoPermissionBaseFragment;

public class ShowOnlineTipsRunnable implements Runnable {
   public final RtcMainView owner;

   public ShowOnlineTipsRunnable(RtcMainView mainView) {
      this.owner = mainView;
   }

   @Override
   public void run() {
      if (this.owner.activity.isFinishing() || this.owner.activity.isDestroyed()) {
         return;
      }
      BottomIconsBar iconsBar = this.owner.drawerController;
      View onlineTip = LayoutInflater
            .from(
                  iconsBar.activity)
            .inflate(NoPermissionBaseFragment.layout_online_tips, null);
      // The popup window is created and configured once, with a transparent background and no
      // focus, and is reused while the field stays non-null.
      if (iconsBar.popupWindow == null) {
         iconsBar.popupWindow = PopWindowUtils.showAboveCenterPopWindow(iconsBar.activity,
               iconsBar.offlineLayout, onlineTip
         );
         iconsBar.popupWindow.setBackgroundDrawable(new ColorDrawable(
               Color.TRANSPARENT));
         iconsBar.popupWindow.setFocusable(false);
      }
      PopupDismissTask dismissTask = new PopupDismissTask(iconsBar);
      // A PopupDismissTask runs on the main handler 15000 ms (15 s) later. Every run posts a new
      // one.
      ThreadUtils.mainHandler.postDelayed(dismissTask, 15000);
   }

}
