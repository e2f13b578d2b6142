/*
 * Turns an AI-meeting detail, which adds a meeting code, ids and time strings to the shared
 * AMTGDetail fields, into a DownloadItem.
 */
package com.selmetix.midavex.live.amtg.api.data;

import live.amtg.download.model.DownloadItem;

public class AMTGAIMeetingDetail extends AMTGDetail {

    public String meetingCode;
    public int aiMeetingId;
    public String startTime;
    public String endTime;
    public String createTime;

    /**
     * Copies fields into DownloadItem slots with other names. amtgId fills both height and state,
     * aiMeetingId fills width, fileSize fills duration and startTime fills path. toLocalStatus()
     * supplies index, type is 2 and selected is true. A null argument throws NullPointerException.
     */
    public static DownloadItem toAMTGInfo(AMTGAIMeetingDetail aimmDetail) {
        DownloadItem item = new DownloadItem();
        item.height = aimmDetail.amtgId;
        item.type = 2;
        item.width = aimmDetail.aiMeetingId;
        item.state = aimmDetail.amtgId;
        item.duration = aimmDetail.fileSize;
        item.path = aimmDetail.startTime;
        item.selected = true;
        item.url = aimmDetail.downloadUrl;
        item.localPath = aimmDetail.url;
        item.index = aimmDetail.toLocalStatus();
        item.title = aimmDetail.title;
        item.extras.putInt("ai_meeting_status", aimmDetail.status);
        item.extras.putString("ai_meeting_code", aimmDetail.meetingCode);
        return item;
    }
}
