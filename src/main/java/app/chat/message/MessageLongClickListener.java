package app.chat.message;

import android.content.Context;
import android.view.View;

import com.selmetix.lib.pui.dialog.ChatPopViewDialog;

import java.util.ArrayList;

import app.res.common.ResourceIds;
import rtc.api.command.IShowMessage;

/**
 * Long-press handler for a text chat row. It builds a popup menu whose items depend on the local
 * user's role and on who sent the message. The holder's listener is asked first; if it returns
 * true, no menu appears. Non-admins see only copy. An admin also gets delete when the sender id is
 * not -1, and kick as well when that sender is someone else.
 */
public final class MessageLongClickListener implements View.OnLongClickListener {
    public final TextChatViewHolder holder;
    public final IShowMessage message;

    public MessageLongClickListener(TextChatViewHolder holder, IShowMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The listener receives the message captured at creation, while the checks below read
        // holder.message.
        if (!holder.listener.onItemLongClick(v, this.message)) {
            ArrayList<ChatPopViewDialog.ChatPopViewDialogItem> items;
            Context context;
            if (holder.roomInfo.isAdmin()) {
                int fromUserId = holder.message.getFromUserId();
                // On the admin's own message, kick is never offered.
                if (fromUserId == holder.roomInfo.userId) {
                    context = holder.context;
                    fromUserId = holder.message.getFromUserId();
                    boolean canDelete;
                    // A sender id of -1 leaves copy as the only menu item.
                    if (fromUserId != -1) {
                        canDelete = true;
                    } else {
                        canDelete = false;
                    }

                    items = new ArrayList<>();
                    items.add(new ChatPopViewDialog.ChatPopViewDialogItem(holder.context.getString(ResourceIds.rtc_chat_copy), new CopyMessageListener(holder)));
                    if (canDelete) {
                        items.add(new ChatPopViewDialog.ChatPopViewDialogItem(holder.context.getString(ResourceIds.rtc_chat_delete), new DeleteMessageListener(holder)));
                    }

                    ChatPopViewDialog.ShowDialog(context, v, items, true);
                    // Returns here so the menu for other senders below is not also built.
                    return false;
                }

                context = holder.context;
                fromUserId = holder.message.getFromUserId();
                boolean canManage;
                // For other senders, the same -1 rule gates both delete and kick; for example,
                // sender 42 gets copy, delete and kick, while sender -1 gets copy alone.
                if (fromUserId != -1) {
                    canManage = true;
                } else {
                    canManage = false;
                }

                items = new ArrayList<>();
                items.add(new ChatPopViewDialog.ChatPopViewDialogItem(holder.context.getString(ResourceIds.rtc_chat_copy), new CopyMessageListener(holder)));
                if (canManage) {
                    items.add(new ChatPopViewDialog.ChatPopViewDialogItem(holder.context.getString(ResourceIds.rtc_chat_delete), new DeleteMessageListener(holder)));
                    items.add(new ChatPopViewDialog.ChatPopViewDialogItem(holder.context.getString(ResourceIds.rtc_chat_kick), new KickMemberListener(holder)));
                }

                ChatPopViewDialog.ShowDialog(context, v, items, true);
            } else {
                context = holder.context;
                items = new ArrayList<>();
                items.add(new ChatPopViewDialog.ChatPopViewDialogItem(holder.context.getString(ResourceIds.rtc_chat_copy), new CopyMessageListener(holder)));
                ChatPopViewDialog.ShowDialog(context, v, items, true);
            }
        }

        // Every branch ends here, so the long press is never consumed.
        return false;
    }
}
