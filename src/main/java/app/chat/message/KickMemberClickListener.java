package app.chat.message;

import android.view.View;

import rtc.api.data.MeetingMember;

/**
 * Hands the member captured at creation time to the kick callback.
 */
public final class KickMemberClickListener implements View.OnClickListener {
    public final ImageChatViewHolder presenter;
    public final MeetingMember member;

    public KickMemberClickListener(ImageChatViewHolder presenter, MeetingMember member) {
        this.presenter = presenter;
        this.member = member;
    }

    @Override
    public final void onClick(View v) {
        ChatBaseViewHolder holder = this.presenter;
        holder.listener.onKickMember(member);
    }
}
