/*
 * Hosts the meeting-booking H5 page in the hybrid web container and logs the launch time once the
 * page finishes loading.
 */
package com.selmetix.midavex.meeting.setup;

import android.webkit.WebView;

import com.selmetix.lib.web.hybrid.MidavexHybridActivity;

import web.cache.CostTimer;
import app.log2.CollectionUtils2;
import app.util.UrlUtils;
import app.log.LogFacade;
import midavex.api.RoomUtils;
public class SetupMeetingActivity extends MidavexHybridActivity {

    @Override
    public String getH5Module() {
        return "bookMeeting";
    }

    @Override
    public String getStockCommonUrl() {
        // The userId parameter is joined with '&', so the page URL from UrlUtils is expected to
        // carry a query string already; its value comes from RoomUtils.getStatusCode().
        String stockUrl = new StringBuilder().append(UrlUtils.getPageUrl("bookMeeting")).append("&userId=").append(RoomUtils.getStatusCode()).toString();
        LogFacade.warn("SetupMeetingActivity: " + stockUrl);
        return stockUrl;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only a full load of 100 logs the elapsed time; intermediate progress values are ignored.
        if (newProgress == 100) {
            CostTimer.logElapsed("LAUNCH MEETING");
        }
    }
}
