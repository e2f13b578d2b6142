/*
 * Reporter callback for a custom-mic check, tied to the main view's meeting controller. Code
 * handling, validation, retry matching, lists and status are delegated to CallbacksKt helpers with
 * this as the receiver. error always shows the speaker-full toast.
 */
package app.meeting.invite;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.meeting.data.CustomMicCheck;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.meeting.listener2.StringRes2;
import app.im.tim.MeetingRoom;

public class MicCheckCallback implements Reporter {

   public final RtcMainView owner;

   public MicCheckCallback(RtcMainView rtcMainView) {
      this.owner = rtcMainView;
   }

   @Override
   public boolean handleCode(int code, String message) {
      return CallbacksKt.canHandleCode(this, code, message);
   }

   @Override
   public boolean isValid(String message) {
      return CallbacksKt.canHandle(this, message);
   }

   @Override
   public boolean matches(String message) {
      return CallbacksKt.canRetry(this, message);
   }

   @Override // app.callback.Reporter
   public void error(String message) {
      PUIToast.showShortToast(StringRes2.rtc_member_speaker_full);
   }

   @Override
   public void onList(List list) {
      CallbacksKt.dispatchList(this, list);
   }

   @Override
   public void onStatus(int status, String message) {
      CallbacksKt.reportError(this, status, message);
   }

   /**
    * The result must be a CustomMicCheck, or the cast fails. A failed check shows the speaker-full
    * toast. A passed check with enableCustomMic calls onLockChanged(false, null) on the meeting
    * listener; otherwise the controller raises the hand.
    */
   @Override // app.callback.Reporter
   public void call(Object result) {
      CustomMicCheck customMicCheck = (CustomMicCheck) result;
      if (customMicCheck.checkResult) {
         if (customMicCheck.enableCustomMic) {
            this.owner.meetingController.meetingListener.onLockChanged(false, null);
         } else {
            this.owner.meetingController.raiseHand();
         }
      } else {
         PUIToast.showShortToast(StringRes2.rtc_member_speaker_full);
      }
   }
}
