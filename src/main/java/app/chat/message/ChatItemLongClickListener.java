package app.chat.message;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.selmetix.lib.pui.dialog.ChatPopViewDialog;

import java.util.ArrayList;

import app.res.common.ResourceIds;
import rtc.api.command.IShowMessage;

/**
 * Long-press handler for an image chat row. It first offers the press to the holder's listener.
 * Only when the listener declines and the local user is a room admin does it show a popup menu.
 * The menu always offers delete, and adds kick when the row's member is someone other than the
 * local user.
 */
public final class ChatItemLongClickListener implements View.OnLongClickListener {
    public final ImageChatViewHolder holder;
    public final IShowMessage message;

    public ChatItemLongClickListener(ImageChatViewHolder holder, IShowMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Short-circuit order matters: the listener is always called, even for non-admins, and a
        // true result suppresses the menu.
        if (!holder.listener.onItemLongClick(v, message) && holder.roomInfo.isAdmin()) {
            ArrayList<ChatPopViewDialog.ChatPopViewDialogItem> items;
            Context context;
            if (holder.member.getUserId() == holder.roomInfo.userId) {
                context = holder.context;
                items = new ArrayList<>();
                items.add(new ChatPopViewDialog.ChatPopViewDialogItem(StringUtils.getString(ResourceIds.rtc_chat_delete), new DeleteClickListener(holder)));
            } else {
                context = holder.context;
                items = new ArrayList<>();
                items.add(new ChatPopViewDialog.ChatPopViewDialogItem(StringUtils.getString(ResourceIds.rtc_chat_delete), new DeleteClickListener(holder)));
                items.add(new ChatPopViewDialog.ChatPopViewDialogItem(StringUtils.getString(ResourceIds.rtc_chat_kick), new KickClickListener(holder)));
            }

            ChatPopViewDialog.ShowDialog(context, v, items, true);
        }

        // Returns false in every case, so the long press is reported as not consumed.
        return false;
    }
}
