package app.chat.message;

import android.view.View;

import com.blankj.utilcode.util.ClipboardUtils;
import com.selmetix.lib.pui.toast.PUIToast;

import java.util.HashMap;

import app.res.common.ResourceIds;
import app.cache.ActionReporter;

/**
 * Logs a copy action, then copies a text chat message to the clipboard, and shows a copied toast
 * only if reading the clipboard back gives the same text.
 */
public final class CopyMessageListener implements View.OnClickListener {
    public final TextChatViewHolder holder;

    public CopyMessageListener(TextChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        HashMap<String, String> params = new HashMap<>();

        params.put("MeetingType", "会议室");
        params.put("Page", "聊天页");

        ActionReporter.saveAction("922603190071", params);

        CharSequence text = holder.message.getChatMsg().msg;
        // A String message is copied as it is; any other CharSequence is turned into a String with
        // every "**" removed first.
        if (!(text instanceof String)) {
            text = text.toString().replace("**", "");
        }

        ClipboardUtils.copyText(text);
        // This read-back check means no toast is shown when the clipboard does not end up holding
        // the text.
        if (text.toString().equals(String.valueOf(ClipboardUtils.getText()))) {
            PUIToast.showShortToast(ResourceIds.rtc_copied);
        }

    }
}
