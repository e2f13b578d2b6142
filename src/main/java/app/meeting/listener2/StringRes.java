package app.meeting.listener2;

/**
 * String resource ids, aliased from R.
 */
public final class StringRes {
    public static final int lib_meeting_share_content = R.string.lib_meeting_share_content;
    public static final int lib_meeting_share_title = R.string.lib_meeting_share_title;
}
