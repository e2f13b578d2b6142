/*
 * On click, asks the held RtcMainView to show its exit confirmation, passing the end-meeting text
 * taken from that view's activity string resources.
 */
package app.meeting.invite;

import android.view.View;

import app.meeting.listener2.StringRes2;

public final class EndMeetingItemClickListener implements View.OnClickListener {
   public final RtcMainView fragment;
   
   @Override
   public final void onClick(View v) {
      RtcMainView fragment = this.fragment;
      fragment.showExitConfirm(fragment.activity.getString(StringRes2.rtc_end_meeting));
   }

   public EndMeetingItemClickListener(RtcMainView fragment) {
      this.fragment = fragment;
   }
}
