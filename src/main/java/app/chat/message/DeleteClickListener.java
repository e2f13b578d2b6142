/*
 * Click handler for an image row's delete action: it checks that the room allows CHATDELETE and
 * either shows the error text for code 600603 or passes the holder's current message to the
 * listener's onDelete.
 */
package app.chat.message;

import android.view.View;

import com.selmetix.lib.pui.toast.PUIToast;

import midavex.api.RoomUtils;
public final class DeleteClickListener implements View.OnClickListener {

    public final ImageChatViewHolder holder;

    public DeleteClickListener(ImageChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (!RoomUtils.isMessageSupported(holder.roomInfo, "CHATDELETE")) {
            PUIToast.showShortToast(RoomUtils.getErrorMessage(600603));
        } else {
            holder.listener.onDelete(holder.message);
        }
    }
}
