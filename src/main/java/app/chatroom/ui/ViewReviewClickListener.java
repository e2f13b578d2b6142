/*
 * Records a page action and opens the comment page for the given room when clicked, following the
 * same steps as RoomReviewClickListener with a different page label and action id.
 */
package app.chatroom.ui;

import android.view.View;

import java.util.Map;

import app.cache.ActionReporter;
import rtc.api.data.RoomInfo;

public final class ViewReviewClickListener implements View.OnClickListener {
    public final MeetingChatPanel panel;
    public final Map params;
    public final RoomInfo roomInfo;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MeetingChatPanel meetingChatPanel = this.panel;
        Map map = this.params;
        RoomInfo roomInfo = this.roomInfo;
        // The passed map is mutated, so its "Page" entry keeps this label after the click.
        map.put("Page", "会议室-查看评价结果");
        ActionReporter.saveAction("922603190207", map);
        meetingChatPanel.openCommentPage(roomInfo);
    }

    public ViewReviewClickListener(MeetingChatPanel meetingChatPanel, Map map, RoomInfo roomInfo) {
        this.panel = meetingChatPanel;
        this.params = map;
        this.roomInfo = roomInfo;
    }
}
