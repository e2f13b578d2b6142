/*
 * Takes the local path of a picked image and starts sending it in chat. A file within the size
 * limit is shown at once as an IMAGE message whose original and thumbnail URLs point at the local
 * file and which is marked uploading. The file is then uploaded as multipart to
 * /image/uploadAndReduce, and an ImageSendCallback holding that same ChatMessage handles the
 * reply.
 */
package app.chatroom.ui;

import android.text.TextUtils;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.api.MeetingRoomInfo;

import java.io.File;

import app.im.tim.MeetingRoom;
import app.media.MediaHelper;
import app.meeting.listener2.StringRes2;
import app.site.config.SiteConfig;
import rtc.api.command.ChatMessage;
import rtc.api.command.RtcMessage;
import rtc.meeting.Callback2;

public class ImageUploadCallback implements Callback2<String> {
    public final MeetingChatPanel owner;

    @Override
    public void onError(String source, int code, String message) {
    }

    public ImageUploadCallback(MeetingChatPanel meetingChatPanel) {
        this.owner = meetingChatPanel;
    }

    @Override
    public void onSuccess(String result) {
        MeetingChatPanel meetingChatPanel = this.owner;
        MeetingRoomInfo meetingRoomInfo = MeetingRoom.getInstance().roomInfo;
        // Nothing happens when there is no current room or the path is empty; onError likewise
        // does nothing.
        if (meetingRoomInfo != null && !TextUtils.isEmpty(result)) {
            // 5 MB limit
            if (new File(result).length() > 5242880) {
                // Example: a 6,000,000-byte file exceeds 5242880 (5 × 1024 × 1024) and stops here,
                // before any message is added.
                PUIToast.showShortToast(StringRes2.rtc_chat_picture_over_size);
                return;
            }
            RtcMessage create = RtcMessage.create(meetingRoomInfo, "IMAGE", "{\"origUrl\":\"\",\"thumUrl\":\"local\"}", true);
            ChatMessage chatMsg = create.getChatMsg();
            chatMsg.oriURL = result;
            chatMsg.thumbURL = result;
            chatMsg.uploading = true;
            meetingChatPanel.messages.add(create);
            meetingChatPanel.adapter.addMessage(create, true);
            MediaHelper.uploadMultipart(new ImageSendCallback(meetingChatPanel, chatMsg), SiteConfig.getSourcePath("/image/uploadAndReduce"), new File(result));
        }
    }
}
