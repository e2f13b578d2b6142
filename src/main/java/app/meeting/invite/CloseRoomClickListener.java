/*
 * Click handler for the close button. An admin asks the room to close by sending a CLOSE IM
 * message. Anyone else calls exitRoomAndFinish(true) on the activity.
 */
package app.meeting.invite;

import android.view.View;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.meeting.MeetingService;

import app.meeting.timer.CloseMeetingCallback;
import app.meeting.timer.ConnectErrorCallback;
import app.meeting.timer.MeetingPresenter;
import app.im.tim.MeetingRoom;
import midavex.api.RoomUtils;
import rtc.api.command.RtcMessage;
import rtc.api.data.RoomInfo;

public final class CloseRoomClickListener implements View.OnClickListener {
   public final RtcMainView mainView;

   public CloseRoomClickListener(RtcMainView mainView) {
      this.mainView = mainView;
   }

   @Override
   public final void onClick(View it) {
      RtcMainView mainView = this.mainView;
      if (mainView.meetingController.isAdmin()) {
         MeetingPresenter controller = mainView.meetingController;
         // The meeting service is stopped only when the controller holds a value. This happens
         // before room info is checked, so the service stops even if no message is sent.
         if (controller.hasValue()) {
            MeetingService.stop(controller.value.getRtcActivity());
         }
         RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
         // With no room info nothing else happens. If CLOSE is unsupported, a short toast shows
         // the error text for code 600603.
         if (roomInfo != null) {
            if (!RoomUtils.isMessageSupported(roomInfo, "CLOSE")) {
               PUIToast.showShortToast(RoomUtils.getErrorMessage(600603));
            } else {
               int rtcRoomId = roomInfo.rtcRoomId;
               RtcMessage message = RtcMessage.create(roomInfo, "CLOSE");
               // Loading shows before the message is sent. CloseMeetingCallback receives the RTC
               // room id, the message and a ConnectErrorCallback on the same controller.
               controller.showLoading();
               ConnectErrorCallback errorCallback = new ConnectErrorCallback(controller);
               CloseMeetingCallback closeCallback = new CloseMeetingCallback(controller, rtcRoomId, errorCallback, message);
               MeetingRoom.getInstance().sendImMessage(message, closeCallback);
            }
         }
      } else {
         mainView.activity.exitRoomAndFinish(true);
      }
   }
}
