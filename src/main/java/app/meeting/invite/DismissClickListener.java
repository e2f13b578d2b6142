/*
 * Closes the meeting detail sheet this listener was built with, on every click of the view it is
 * attached to.
 */
package app.meeting.invite;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
   public final MeetingDetailSheet dialog;
   
   @Override
   public final void onClick(View v) {
      this.dialog.dismiss();
   }

   public DismissClickListener(MeetingDetailSheet dialog) {
      this.dialog = dialog;
   }
}
