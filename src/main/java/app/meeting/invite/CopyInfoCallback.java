/*
 * Builds the multi-line invitation text copied to the clipboard once the meeting link info
 * arrives, and falls back to the bare invite URL when the request fails or no link info comes
 * back. The owning InviteDialog supplies the activity for string resources, the invite URL and the
 * meeting detail loaded earlier. These are read when the result arrives, so detail may still be
 * null at that moment.
 */
package app.meeting.invite;

import app.text.TextFormatUtils;
import android.app.Activity;
import android.text.TextUtils;

import com.selmetix.lib.active.meeting.api.data.MeetingLinkInfo;
import com.selmetix.midavex.meeting.data.MeetingDetailResponse;

import java.util.Objects;

import app.calendar.DateUtils;
import app.callback.Reporter;
import app.common.CommonUtils;
import app.log2.CollectionUtils2;
import app.meeting.listener2.StringRes2;

/** Used for copying to clipboard. */
public class CopyInfoCallback implements Reporter {

    /**
     * Source of the activity, inviteInfo and detail; read on each callback rather than captured at
     * construction.
     */
    public final InviteDialog dialog;

    public CopyInfoCallback(InviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStatus(int code, String msg) {
        // On a status report the code and message are ignored and only the invite URL is copied.
        CommonUtils.copyText(dialog.inviteInfo.getUrl());
    }

    @Override
    public void call(Object value) {
        // The value must be a MeetingLinkInfo or null, or the cast throws ClassCastException.
        MeetingLinkInfo linkInfo = (MeetingLinkInfo) value;
        InviteDialog tmp = dialog;
        Objects.requireNonNull(tmp);
        String text;
        // A null result yields empty text, which the final check turns into a copy of the URL
        // alone.
        if (linkInfo == null) {
            text = "";
        } else {
            Activity activity = tmp.activity;
            StringBuilder builder = new StringBuilder();
            String userName = midavex.api.RoomUtils.getNickname();
            // Prefers the current user's nickname; a null or empty nickname falls back to the
            // meeting creator's name.
            String name = TextUtils.isEmpty(userName) ? linkInfo.creatorName : userName;
            // Layout: name and title, a blank line, the meeting code, then an optional start time
            // and duration, a blank line, and then the URL block and the dial-in block, each added
            // only when its source is non-empty.
            builder.append(activity.getString(StringRes2.lib_meeting_share_copy_name,
                    new Object[]{name, linkInfo.title}));
            builder.append("\n");
            builder.append("\n");
            builder.append(activity.getString(StringRes2.lib_meeting_share_copy_meeting_code,
                    new Object[]{TextFormatUtils.formatMeetingNumber(linkInfo.joinCode)}));
            builder.append("\n");
            // The start time is prefixed with the device's UTC offset text and a space, then
            // formatted as year-month-day hour:minute; it is skipped when missing.
            if (!TextUtils.isEmpty(linkInfo.startTime)) {
                String startTime = DateUtils.getUtcOffsetText() + " "
                        + DateUtils.formatUtcPattern(linkInfo.startTime, "yyyy-MM-dd HH:mm");
                builder.append(activity.getString(StringRes2.lib_meeting_share_copy_start_time,
                        new Object[]{startTime}));
                builder.append("\n");
            }
            MeetingDetailResponse detail = tmp.detail;
            // The duration line needs the detail to have loaded and a positive duration; zero or a
            // negative value leaves it out.
            if (detail != null) {
                int duration = detail.duration;
                if (duration > 0) {
                    builder.append(activity.getString(StringRes2.lib_meeting_share_copy_duration,
                            new Object[]{duration}));
                    builder.append("\n");
                }
            }
            builder.append("\n");
            // The URL block ends with two newlines, so a dial-in block that follows is set off by
            // a blank line.
            if (!TextUtils.isEmpty(tmp.inviteInfo.getUrl())) {
                builder.append(activity.getString(StringRes2.lib_meeting_share_copy_open_tip));
                builder.append("\n");
                builder.append(tmp.inviteInfo.getUrl());
                builder.append("\n");
                builder.append("\n");
            }
            // The dial-in block repeats the join code, formatted the same way as the meeting code
            // line.
            if (!TextUtils.isEmpty(linkInfo.callNumber)) {
                builder.append(activity.getString(StringRes2.lib_meeting_share_copy_pstn_tip));
                builder.append("\n");
                builder.append(activity.getString(StringRes2.lib_meeting_share_copy_pstn_number,
                        new Object[]{linkInfo.callNumber}));
                builder.append("\n");
                builder.append(activity.getString(StringRes2.lib_meeting_share_copy_pstn_code,
                        new Object[]{TextFormatUtils.formatMeetingNumber(linkInfo.joinCode)}));
                builder.append("\n");
            }
            text = builder.toString();
        }
        // Once linkInfo is non-null the builder always holds at least the name line and newlines,
        // so this fallback applies only to a null result.
        if (TextUtils.isEmpty(text)) {
            CommonUtils.copyText(dialog.inviteInfo.getUrl());
        } else {
            CommonUtils.copyText(text);
        }
    }
}
