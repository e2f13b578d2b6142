/*
 * Handles the server reply to a chat image upload for the message at one list position. isValid
 * logs the raw reply and reads the "data" string from its JSON. A non-empty value is passed with
 * the position to an ImageUploadTask that runs on the room host's UI thread. A missing, empty or
 * unparsable value, and any call to error, shows the send-failure toast and marks that position
 * failed through ChatCase. The other overrides only delegate to Reporter's defaults.
 */
package app.chat.imageupload;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.selmetix.lib.pui.toast.PUIToast;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.Reporter;
import app.live.nav.StringResources;
import app.log.LogFacade;

/**
 * 聊天图片上传回调：返回中带有图片地址时交给界面线程继续处理，否则提示发送失败并标记该消息
 */
public class ChatImageUploadCallback implements Reporter {
    public final ChatCase chatPresenter;
    /**
     * Index of the message in the chat list that this upload belongs to; both the success task and
     * the failure marker use it.
     */
    public final int position;

    public ChatImageUploadCallback(ChatCase chatPresenter, int position) {
        this.chatPresenter = chatPresenter;
        this.position = position;
    }

    @Override
    public void call(Object value) {
        Reporter.super.call(value);
    }

    @Override
    public void onList(List value) {
        Reporter.super.onList(value);
    }

    @Override
    public boolean handleCode(int code, String msg) {
        return Reporter.super.handleCode(code, msg);
    }

    @Override
    public boolean isValid(String callJsonStr) {
        LogFacade.errorWithTag("Loong/ChatCase", "uploadChatImage callJsonStr json:" + callJsonStr);
        String imgUrl = null;
        try {
            JSONObject root = new JSONObject(callJsonStr);
            // getString throws JSONException when "data" is absent, which leaves imgUrl null so
            // the failure branch below runs.
            imgUrl = root.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(imgUrl)){
            chatPresenter.roomHost.runOnUiThread(new ImageUploadTask(this, imgUrl, position));
        }else {
            PUIToast.showShortToast(Utils.getApp().getString(StringResources.rit_chat_pic_send_fail));
            ChatCase.markMessageFailed(chatPresenter, position);
        }
        // Returns true on both branches, including when the message has just been marked failed.
        return true;
    }


    @Override
    public void error(String status) {
        PUIToast.showShortToast(Utils.getApp().getString(StringResources.rit_chat_pic_send_fail));
        ChatCase.markMessageFailed(chatPresenter, position);
    }

    @Override
    public boolean matches(String methodName) {
        return Reporter.super.matches(methodName);
    }

    @Override
    public void onStatus(int status, String errorMsg) {
        Reporter.super.onStatus(status, errorMsg);
    }
}
