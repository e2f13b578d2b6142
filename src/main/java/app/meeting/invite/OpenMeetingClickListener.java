/*
 * Opens the settings sheet on click, then saves an action event tagged with the page name. The
 * sheet is shown before the event is recorded.
 */
package app.meeting.invite;

import android.view.View;

import java.util.HashMap;

import app.cache.ActionReporter;

public final class OpenMeetingClickListener implements View.OnClickListener {
   public final RtcMainView mainView;

   public OpenMeetingClickListener(RtcMainView mainView) {
      this.mainView = mainView;
   }

   @Override
   public final void onClick(View it) {
      RtcMainView mainView = this.mainView;
      mainView.showSettingsSheet();
      HashMap map = new HashMap();
      map.put("Page", "会议室");
      ActionReporter.saveAction("922603190464", map);
   }
}
