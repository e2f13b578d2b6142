package app.chat.message;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import rtc.api.command.IShowMessage;
import app.cache.ActionReporter;

public final class OpenImageListener implements View.OnClickListener {
    public final ImageChatViewHolder holder;
    public final IShowMessage message;

    public OpenImageListener(ImageChatViewHolder holder, IShowMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        HashMap<String, String> params = new HashMap<>();
        params.put("MeetingTpye", "会议室");
        params.put("page", "会议室页");
        ActionReporter.saveAction("922603190070", params);
        String oriURL = message.getChatMsg().oriURL;
        String url = oriURL;
        // 本地图片路径补上 file:// 前缀
        if (!oriURL.contains("http:")
                && !oriURL.contains("https:")
                && !oriURL.contains("file://")) {
            url = "file://" + oriURL;
        }

        // The holder's context must be a FragmentActivity, or this cast throws.
        BigImageFragment.showPicture((FragmentActivity) holder.context, url);
    }
}
