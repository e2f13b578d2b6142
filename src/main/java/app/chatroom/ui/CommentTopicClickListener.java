/*
 * Starts creating a comment topic for the current meeting room when clicked. It builds a JSON body
 * from the room's rtcRoomId and posts it to the createCommentTopic endpoint. A CreateTopicCallback
 * handles the reply, and the dialog that hosted the button is closed.
 */
package app.chatroom.ui;

import android.app.Dialog;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import app.im.tim.MeetingRoom;
import app.media.MediaHelper;
import app.site.config.SiteConfig;
import rtc.api.data.RoomInfo;

public final class CommentTopicClickListener implements View.OnClickListener {
    public final MeetingChatPanel panel;
    public final Dialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MeetingChatPanel meetingChatPanel = this.panel;
        Dialog dialog = this.dialog;
        // Room info is read from the MeetingRoom singleton at click time, not when the listener
        // was built.
        RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("relationId", roomInfo.rtcRoomId);
            jSONObject.put("relationType", 1);
            MediaHelper.postForm(new CreateTopicCallback(meetingChatPanel, roomInfo), SiteConfig.getApiUrl("/comment/createCommentTopic"), jSONObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is dismissed whether or not building the JSON body threw.
        dialog.dismiss();
    }

    public CommentTopicClickListener(MeetingChatPanel meetingChatPanel, Dialog dialog) {
        this.panel = meetingChatPanel;
        this.dialog = dialog;
    }
}
