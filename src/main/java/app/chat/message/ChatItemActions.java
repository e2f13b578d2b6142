/*
 * Static helpers for chat row actions: the default click handlers consume nothing, and kickMember
 * checks that the current room allows the KICK message before handing a kick command to the
 * listener.
 */
package app.chat.message;

import android.view.View;

import com.selmetix.lib.pui.toast.PUIToast;

import midavex.api.RoomUtils;
import rtc.api.command.ICommandMessage;
import rtc.api.command.IShowMessage;
import rtc.api.command.RtcMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;
import rtc.meeting.RoomManager;

public final class ChatItemActions {

    public static boolean defaultItemClick(ChatBaseViewHolder.ChatItemListener listener, View v, IShowMessage message) {
        return false;
    }

    public static boolean defaultItemLongClick(ChatBaseViewHolder.ChatItemListener listener, View v, IShowMessage message) {
        return false;
    }

    /**
     * Does nothing when no room is active; when KICK is unsupported it shows the error text for
     * code 600603 instead; otherwise the command carries the member's user id and goes to
     * listener.onCommand.
     */
    public static void kickMember(ChatBaseViewHolder.ChatItemListener listener, MeetingMember member) {
        RoomInfo room = RoomManager.SingletonHolder.INSTANCE.getRoomInfo();
        if (room == null) return;
        if (!RoomUtils.isMessageSupported(room, "KICK")) {
            PUIToast.showShortToast(RoomUtils.getErrorMessage(600603));
            return;
        }
        ICommandMessage commandMessage = RtcMessage.create(room, "KICK", member.getUserId(), false);
        listener.onCommand(commandMessage);
    }
}
