package app.meeting.listener2;

/**
 * String resource ids, aliased from R.
 */
public final class MeetingStringIds {
    public static final int lib_meeting_tim_network_error_tip = R.string.lib_meeting_tim_network_error_tip;
    public static final int rtc_ok = R.string.rtc_ok;
}
