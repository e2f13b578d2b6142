/*
 * Adjusts the panel header unless the activity is finishing. It always stores false under the
 * str_tag_pos tag key. It hides the header for a non-admin when a comment has been created and
 * already submitted, and it never makes the header visible again.
 */
package app.chatroom.ui;

import android.view.View;

import app.meeting.listener2.StringRes2;
import rtc.api.data.RoomInfo;
import rtc.common.data.HistoryChatMessageV2;

public final class UpdateCommentStateTask implements Runnable{
    public final ChatHistoryParseCallback owner;
    public final RoomInfo roomInfo;
    public final HistoryChatMessageV2 history;

    @Override
    public final void run() {
        ChatHistoryParseCallback owner = this.owner;
        RoomInfo roomInfo = this.roomInfo;
        HistoryChatMessageV2 history = this.history;

        if (!owner.panel.activity.isFinishing()) {
            owner.panel.headContainer.setTag(StringRes2.str_tag_pos, false);
            // Admins keep the header as it is.
            if (!roomInfo.isAdmin()) {
                if (history.isCommentCreated()) {
                    if (history.isCommented()) {
                        owner.panel.headContainer.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public UpdateCommentStateTask(ChatHistoryParseCallback owner, RoomInfo roomInfo, HistoryChatMessageV2 history) {
        this.owner = owner;
        this.roomInfo = roomInfo;
        this.history = history;
    }
}
