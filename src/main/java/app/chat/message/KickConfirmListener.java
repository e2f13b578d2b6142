package app.chat.message;

import android.view.View;

import rtc.api.data.MeetingMember;

/**
 * Positive-button handler of the kick confirmation dialog: forwards the chosen member to the
 * holder listener's onKickMember, with no checks of its own.
 */
public final class KickConfirmListener implements View.OnClickListener {
    public final ChatBaseViewHolder holder;
    public final MeetingMember member;

    public KickConfirmListener(ChatBaseViewHolder holder, MeetingMember member) {
        this.holder = holder;
        this.member = member;
    }

    @Override
    public final void onClick(View v) {
        holder.listener.onKickMember(member);
    }
}
