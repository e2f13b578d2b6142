/*
 * Handles taps on a video container. On the current user's own tile with video open, and when
 * isFastClick does not flag the tap within 2000 ms, it stores the tap time on the container and
 * switches the camera. Otherwise it toggles the container's size when more than one layout
 * parameter is held.
 */
package app.meeting.ui.video;

import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;

import app.im.tim.MeetingRoom;
import app.meeting.listener2.StringRes2;
import app.common.CommonUtils;
import rtc.api.data.MeetingMember;

public final class VideoTapClickListener implements View.OnClickListener {
   public final VideoViewManager view;
   public final MeetingMember member;
   public final TXCloudVideoView container;
   
   @Override
   public final void onClick(View v) {
      VideoViewManager view = this.view;
      MeetingMember member = this.member;
      TXCloudVideoView container = this.container;
      // When isFastClick flags the tap, the else branch runs, so the tap can still toggle the size
      // instead of being dropped.
      if (member != null
              && MeetingRoom.getInstance().isCurrentUser(member.getUserId())
              && member.isOpenVideo()
              && !CommonUtils.isFastClick(container, 2000L)) {
         container.setTag(StringRes2.str_tag_time, System.currentTimeMillis());
         view.presenter.switchCamera();
      } else if (view.currentParams.size() > 1) {
         view.toggleViewSize(container);
      }
   }

   public VideoTapClickListener(VideoViewManager view, MeetingMember member, TXCloudVideoView container) {
      this.view = view;
      this.member = member;
      this.container = container;
   }
}
