/*
 * Toggles a size tag on a video container between 1 and 2, then re-lays out the RtcVideoView, but
 * only while more than one layout is current.
 */
package app.meeting.ui.video;

import android.view.View;
import android.widget.FrameLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.selmetix.midavex.meeting.view.video.RtcVideoView;

import app.meeting.listener2.StringRes2;

public final class RoomSwitchClickListener implements View.OnClickListener {
   public final RtcVideoView view;
   public final TXCloudVideoView container;
   
   @Override
   public final void onClick(View v) {
      RtcVideoView view = this.view;
      FrameLayout container = this.container;
      if (view.currentLayouts.size() > 1) {
         int tag = StringRes2.str_tag_pos;
         Object tagValue = container.getTag(tag);
         // A missing tag or a 2 becomes 1, and any other integer becomes 2; for example, the first
         // click sets 1 and the second sets 2. A tag that is not an Integer throws here.
         if (tagValue == null || ((Integer)tagValue).intValue() == 2) {
            tagValue = 1;
         } else {
            tagValue = 2;
         }

         container.setTag(tag, tagValue);
         view.relayoutViews();
      }

   }

   public RoomSwitchClickListener(RtcVideoView view, TXCloudVideoView container) {
      this.view = view;
      this.container = container;
   }
}
