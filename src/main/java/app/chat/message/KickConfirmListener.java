package app.chat.message;

import android.view.View;

import rtc.api.data.MeetingMember;

/**
 * Confirm action: hands the member captured when the dialog was built to the kick callback.
 */
public final class KickConfirmListener implements View.OnClickListener {
    public final ChatBaseViewHolder presenter;
    public final MeetingMember member;

    public KickConfirmListener(ChatBaseViewHolder presenter, MeetingMember member) {
        this.presenter = presenter;
        this.member = member;
    }

    @Override
    public final void onClick(View v) {
        ChatBaseViewHolder holder = this.presenter;
        holder.listener.onKickMember(member);
    }
}
