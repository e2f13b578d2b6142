/*
 * Submits a multi-option vote when its button is tapped. It first logs the action, then, only when
 * room info exists and the shared choice list is non-empty, passes the vote id and choices to the
 * holder's listener with a RecallResultCallback for the holder and message.
 */
package app.chat.message;

import android.view.View;

import java.util.HashMap;
import java.util.List;

import app.cache.ActionReporter;
import rtc.api.command.IShowMessage;
import rtc.meeting.RoomManager;

//实现提交
public final class VoteSubmitListener implements View.OnClickListener {

  public final VoteMessageHolder owner;

  public final List chooseList;
  public final int voteId;
  public final IShowMessage message;

  public VoteSubmitListener(VoteMessageHolder owner, List chooseList, int voteId, IShowMessage message) {
    this.owner = owner;

    this.chooseList = chooseList;
    this.voteId = voteId;
    this.message = message;
  }

  @Override
  public final void onClick(View v) {
    {
      HashMap<String, String> data = new HashMap<>();
      data.put("MeetingTpye", "会议室");
      data.put("Page", "聊天页");
      ActionReporter.saveAction("922603190073", data);

      // These checks come after the logging, so taps that send nothing are still reported.
      if (RoomManager.getInstance().getRoomInfo() == null) return;
      if (chooseList.size() == 0) return;

      owner.listener.batchOperate(voteId, chooseList, new RecallResultCallback(owner, message));
    }
  }
}
