package app.chat.message;

import android.view.View;

import rtc.api.data.MeetingMember;

/**
 * On click, passes the captured member to the image row holder listener's onKickMember, with no
 * confirmation or online check of its own.
 */
public final class KickMemberClickListener implements View.OnClickListener {
    public final ImageChatViewHolder holder;
    public final MeetingMember member;

    public KickMemberClickListener(ImageChatViewHolder holder, MeetingMember member) {
        this.holder = holder;
        this.member = member;
    }

    @Override
    public final void onClick(View v) {
        holder.listener.onKickMember(member);
    }
}
