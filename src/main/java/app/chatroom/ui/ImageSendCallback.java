/*
 * Handles the server's reply to an image upload for one chat message. isValid logs the raw reply
 * and reads the uploaded image key from its "data" field. When a key is found, it posts an
 * ImageUploadTask with the message and key to the panel activity's UI thread; otherwise it shows a
 * send-failure toast. Calls to error are ignored, and the other Reporter methods forward to
 * CallbacksKt helpers.
 */
package app.chatroom.ui;

import android.text.TextUtils;

import com.selmetix.lib.pui.toast.PUIToast;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.log.LogFacade;
import app.meeting.listener2.StringRes2;
import rtc.api.command.ChatMessage;

public class ImageSendCallback implements Reporter {
    public final MeetingChatPanel owner;
    public final ChatMessage message;

    @Override
    public boolean handleCode(int code, String message) {
        return CallbacksKt.canHandleCode(this, code, message);
    }

    @Override
    public boolean matches(String message) {
        return CallbacksKt.canRetry(this, message);
    }

    @Override
    public void call(Object result) {
        CallbacksKt.dispatch(this, result);
    }

    @Override
    public void error(String message) {
    }

    @Override
    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
    }

    @Override
    public void onStatus(int code, String message) {
        CallbacksKt.reportError(this, code, message);
    }

    public ImageSendCallback(MeetingChatPanel meetingChatPanel, ChatMessage chatMessage) {
        this.owner = meetingChatPanel;
        this.message = chatMessage;
    }

    /**
     * Returns true whether or not a key was found, so the failure is handled here by the toast.
     * Example: a reply whose "data" is a non-empty string posts the task, while an empty string
     * gives the toast.
     */
    @Override
    public boolean isValid(String str) {
        MeetingChatPanel meetingChatPanel = this.owner;
        ChatMessage chatMessage = this.message;
        LogFacade.errorWithTag("Loong/ChatRoom", "uploadChatImage json:" + str);
        String imageKey = null;
        try {
            // Bad JSON or a missing "data" field leaves imageKey null, which leads to the failure
            // toast below.
            imageKey = new JSONObject(str).getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(imageKey)) {
            meetingChatPanel.activity.runOnUiThread(new ImageUploadTask(this, chatMessage, imageKey));
            return true;
        }
        PUIToast.showShortToast(StringRes2.rit_chat_pic_send_fail);
        return true;
    }
}
