package app.chat.message;

import android.view.View;

import com.selmetix.lib.pui.toast.PUIToast;

import java.util.HashMap;

import midavex.api.RoomUtils;
import app.cache.ActionReporter;

/**
 * Logs a delete action. It then asks the holder's listener to delete the message only when
 * RoomUtils reports that the room supports CHATDELETE; otherwise it shows the error text RoomUtils
 * gives for its code.
 */
public final class DeleteMessageListener implements View.OnClickListener {
    public final TextChatViewHolder holder;

    public DeleteMessageListener(TextChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        HashMap<String, String> params = new HashMap<>();

        params.put("MeetingTpye", "会议室");
        params.put("Page", "聊天页");

        ActionReporter.saveAction("922603190072", params);

        if (!RoomUtils.isMessageSupported(holder.roomInfo, "CHATDELETE")) {
            PUIToast.showShortToast(RoomUtils.getErrorMessage(600603));
        } else {
            holder.listener.onDelete(holder.message);
        }

    }
}
