/*
 * Click handler that asks the user to confirm kicking the sender of an image row's message. It
 * looks the sender up in the room by user id. An offline sender gets a toast and an online admin
 * gets nothing. Any other online member gets a dialog whose positive button runs
 * KickConfirmListener with the holder and that member.
 */
package app.chat.message;

import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.selmetix.lib.pui.dialog.RtcTipsDialog;
import com.selmetix.lib.pui.toast.PUIToast;

import app.res.common.ResourceIds;
import rtc.api.data.MeetingMember;
import rtc.meeting.RoomManager;

public final class KickClickListener implements View.OnClickListener {

    public final ImageChatViewHolder holder;

    public KickClickListener(ImageChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        MeetingMember member = RoomManager.SingletonHolder.INSTANCE.getMember(holder.message.getFromUserId());
        if (member.isIsonline()) {
            // admins cannot be kicked
            if (!member.isIsadmin()) {
                // The kick-confirm text is a format string that receives the member's nickname.
                String tip = String.format(StringUtils.getString(ResourceIds.rtc_kick_sure), member.getNickName());
                String okText = StringUtils.getString(ResourceIds.rtc_ok);
                String cancelText = StringUtils.getString(ResourceIds.rtc_cancel);
                RtcTipsDialog dialog = new RtcTipsDialog(holder.context, tip, okText, cancelText);
                dialog.setPositiveListener(new KickConfirmListener(holder, member));
                dialog.show();
            }
        } else {
            PUIToast.showShortToast(ResourceIds.lib_active_user_already_offline);
        }
    }
}
