/*
 * Handles the result of an RTC close-meeting request for the meeting presenter. On error it hides
 * the loading indicator and shows a connection-error toast. On success it posts the meeting id as
 * JSON to the /meeting/close endpoint, with the given Reporter handling the reply. It then
 * dispatches the stored RtcMessage to the MeetingRoom singleton and posts a WebMessage of type 6
 * on the default message channel.
 */
package app.meeting.timer;

import com.selmetix.lib.messagechannel.event.WebMessage;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.pui.toast.PUIToast;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.Reporter;
import app.im.tim.MeetingRoom;
import app.media.MediaHelper;
import app.meeting.listener2.StringRes2;
import app.site.config.SiteConfig;
import rtc.api.command.RtcMessage;
import rtc.meeting.Callback2;

/**
 * 关闭会议的回调。
 */
public class CloseMeetingCallback implements Callback2 {
  private final MeetingPresenter presenter;
  private final int requestId;
  private final Reporter callback;
  private final RtcMessage message;

  public CloseMeetingCallback(MeetingPresenter presenter, int requestId, Reporter callback, RtcMessage message) {
    this.presenter = presenter;
    this.requestId = requestId;
    this.callback = callback;
    this.message = message;
  }

  @Override() public void onError(String module, int errCode, String errMsg) {
    presenter.hideLoading();
    PUIToast.showShortToast(StringRes2.rtc_connect_error);
  }

  @Override() public void onSuccess(Object data) {
    int requestId = this.requestId;
    Reporter callback = this.callback;
    // A JSONException only skips the close post; the command dispatch and the channel notice below
    // still run.
    try {
      JSONObject params = new JSONObject();
      params.put("id", requestId);
      MediaHelper.postForm(callback, SiteConfig.getApiUrl("/meeting/close"), params.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    MeetingRoom.getInstance().dispatchCommand(message);
    // 通过消息通道发送通知
    try {
      // Any exception while building or posting the notice is printed and swallowed, so a channel
      // failure does not propagate out of onSuccess.
      WebMessage webMessage = new WebMessage();
      webMessage.setMessageType(6);
      MessageChannel.getDefault().post(webMessage);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
