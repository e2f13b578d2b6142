/*
 * Shows the detail page of a meeting that has not started inside the hybrid web container. The
 * page URL is built from "bookMeetingDetail" plus the meetingId intent extra.
 */
package com.selmetix.midavex.meeting.detail;

import android.content.Intent;

import com.selmetix.lib.web.hybrid.MidavexHybridActivity;

import app.log2.CollectionUtils2;
import app.util.UrlUtils;
import app.util.AppUtils2;

/**
 * 未开始会议详情
 */
public class UnStartedMeetingDetailActivity extends MidavexHybridActivity {

    @Override
    public String getStockCommonUrl() {
        String base = UrlUtils.getPageUrl("bookMeetingDetail");
        Intent intent = getIntent();
        if(intent != null) {
            // A missing or non-positive extra gives "&meetingId=" with an empty value. A meetingId
            // of 57 appends "&meetingId=57".
            int meetingId = intent.getIntExtra("meetingId", 0);
            base = AppUtils2.concatTwoStrings(base, "&meetingId=")
                    .append(meetingId > 0 ? meetingId : "")
                    .toString();
        }
        return base;
    }

    @Override
    public String getH5Module() {
        return "bookMeetingDetail";
    }
}
