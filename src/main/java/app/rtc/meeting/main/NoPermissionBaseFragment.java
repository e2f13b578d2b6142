package app.rtc.meeting.main;

/**
 * Layout resource ids, aliased from R (the meeting screens read their layouts under this name).
 */
public final class NoPermissionBaseFragment {
    public static final int company_suggest_pop = R.layout.company_suggest_pop;
    public static final int item_company_suggest = R.layout.item_company_suggest;
    public static final int layout_room_show_view = R.layout.layout_room_show_view;
    public static final int layout_rtc_video_background = R.layout.layout_rtc_video_background;
    public static final int layout_rtc_video_tip = R.layout.layout_rtc_video_tip;
    public static final int dialog_meeting_detail = R.layout.dialog_meeting_detail;
    public static final int layout_online_tips = R.layout.layout_online_tips;
}
