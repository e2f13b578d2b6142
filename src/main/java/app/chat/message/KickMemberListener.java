package app.chat.message;

import android.view.View;

import com.selmetix.lib.pui.dialog.RtcTipsDialog;
import com.selmetix.lib.pui.toast.PUIToast;

import app.res.common.ResourceIds;
import rtc.api.data.MeetingMember;
import rtc.meeting.RoomManager;

/**
 * Kick action from a text message's menu. It looks up the message sender through the room
 * manager's singleton and, for an online non-admin, opens a confirmation dialog before anything is
 * forwarded. An offline sender gets an already-offline toast instead.
 */
public final class KickMemberListener implements View.OnClickListener {
    public final TextChatViewHolder holder;

    public KickMemberListener(TextChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        MeetingMember member = RoomManager.SingletonHolder.INSTANCE.getMember(holder.message.getFromUserId());
        if (member.isIsonline()) {
            // An online admin is skipped with no message, so choosing kick on an admin does
            // nothing.
            if (!member.isIsadmin()) {
                String tips = String.format(holder.context.getString(ResourceIds.rtc_kick_sure), member.getNickName());
                String ok = holder.context.getString(ResourceIds.rtc_ok);
                String cancel = holder.context.getString(ResourceIds.rtc_cancel);
                RtcTipsDialog dialog = new RtcTipsDialog(holder.context, tips, ok, cancel);
                // The kick is forwarded only from the dialog's positive button.
                dialog.setPositiveListener(new KickConfirmListener(holder, member));
                dialog.show();
            }
        } else {
            PUIToast.showShortToast(ResourceIds.lib_active_user_already_offline);
        }

    }
}
