/*
 * Web screen for a finished meeting, showing the "meetingDetail" H5 page. The page URL is built
 * from the meetingId passed in the launching intent. A JS handler is registered on the web
 * fragment so the page can ask for the meeting digest to be downloaded.
 */
package com.selmetix.midavex.meeting.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.selmetix.lib.web.RtcWebFragment;
import com.selmetix.lib.web.hybrid.MidavexHybridActivity;

import shell.bridge.ShellCallback;
import app.log2.CollectionUtils2;
import app.util.UrlUtils;
import app.meeting.detail.listeners.DigestDownloadHandler;

public class FinishedMeetingDetailActivity extends MidavexHybridActivity {

    /**
     * One handler instance is created with the activity and handed to every fragment passed to
     * customizeArguments.
     */
    public final ShellCallback digestHandler = new DigestDownloadHandler(this);

    @Override
    public String getH5Module() {
        return "meetingDetail";
    }

    @Override
    public String getStockCommonUrl() {
        String url = UrlUtils.getPageUrl("meetingDetail");
        final Intent intent = this.getIntent();
        if (intent != null) {
            final int meetingId = intent.getIntExtra("meetingId", 0);
            // Example: meetingId 42 appends "&meetingId=42". A missing id, 0 or a negative id
            // appends "&meetingId=" with an empty value.
            return new StringBuilder().append(url).append("&meetingId=")
                    .append(meetingId > 0 ? (Object) meetingId : "")
                    .toString();
        }
        // With no intent, the bare page URL is returned.
        return url;
    }

    @NonNull
    @Override
    public Bundle customizeArguments(@NonNull RtcWebFragment fragment,
                                     @NonNull Bundle args) {
        // The page must call exactly "onDownloadMeetingDigest" to reach the handler. The arguments
        // are returned unchanged.
        fragment.addJsHandler("onDownloadMeetingDigest", digestHandler);
        return args;
    }
}
