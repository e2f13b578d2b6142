/*
 * Shows the meeting start time from each detail update in MeetingDetailSheet's time text,
 * formatted by DateUtils.formatUtcPatternToday as year-month-day hour:minute.
 */
package app.meeting.invite;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.meeting.data.MeetingDetailResponse;

import java.util.Objects;

import app.calendar.DateUtils;

public final class StartTimeObserver implements Observer {
    public final MeetingDetailSheet owner;

    public StartTimeObserver(MeetingDetailSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        MeetingDetailSheet tmp = owner;
        // The value must be non-null, since detail.startTime is read without a check.
        MeetingDetailResponse detail = (MeetingDetailResponse) value;
        Objects.requireNonNull(tmp);
        String startTimeText = DateUtils.formatUtcPatternToday(detail.startTime, "yyyy-MM-dd HH:mm");
        tmp.timeText.setText(startTimeText);
    }
}
