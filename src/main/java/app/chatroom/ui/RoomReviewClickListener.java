/*
 * Records a page action and then opens the comment page for the given room when clicked.
 */
package app.chatroom.ui;

import android.view.View;

import java.util.Map;

import app.cache.ActionReporter;
import rtc.api.data.RoomInfo;

public final class RoomReviewClickListener implements View.OnClickListener {
    public final MeetingChatPanel panel;
    public final Map params;
    public final RoomInfo roomInfo;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MeetingChatPanel meetingChatPanel = this.panel;
        Map map = this.params;
        RoomInfo roomInfo = this.roomInfo;
        // The caller's map is changed in place: its "Page" entry is overwritten before the map is
        // passed to ActionReporter, so any code holding the same map sees this value afterwards.
        map.put("Page", "会议室-去评价");
        ActionReporter.saveAction("922603190208", map);
        meetingChatPanel.openCommentPage(roomInfo);
    }

    public RoomReviewClickListener(MeetingChatPanel meetingChatPanel, Map map, RoomInfo roomInfo) {
        this.panel = meetingChatPanel;
        this.params = map;
        this.roomInfo = roomInfo;
    }
}
