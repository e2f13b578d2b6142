/*
 * Toggles full-screen mode, with the new state being the inverse of isInSpecialMode(). Only when
 * entering it, an action event is saved first, with a meeting type picked by meetingFormFlag and
 * the page name.
 */
package app.meeting.invite;

import android.view.View;

import java.util.HashMap;

import app.cache.ActionReporter;

public final class FullScreenToggleClickListener implements View.OnClickListener {
   public final RtcMainView mainView;

   public FullScreenToggleClickListener(RtcMainView mainView) {
      this.mainView = mainView;
   }

   @Override
   public final void onClick(View it) {
      RtcMainView mainView = this.mainView;
      boolean isOpen = !mainView.isInSpecialMode();
      if (isOpen) {
         HashMap map = new HashMap();
         map.put("MeetingTpye", mainView.meetingFormFlag ? "大会议室" : "小会议室");
         map.put("Page", "会议室页");
         ActionReporter.saveAction("922603190067", map);
      }
      mainView.switchFullScreen(isOpen);
   }
}
