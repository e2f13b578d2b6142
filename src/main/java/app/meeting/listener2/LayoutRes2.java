package app.meeting.listener2;

/**
 * Layout resource ids, aliased from R.
 */
public final class LayoutRes2 {
    public static final int item_head_view = R.layout.item_head_view;
    public static final int layout_chat_room = R.layout.layout_chat_room;
    public static final int layout_comment_dialog = R.layout.layout_comment_dialog;
    public static final int layout_rtc_invite_dialog = R.layout.layout_rtc_invite_dialog;
    public static final int layout_watermask = R.layout.layout_watermask;
    public static final int lib_pui_meeting_custom_toast = R.layout.lib_pui_meeting_custom_toast;
    public static final int rtc_bottom_title = R.layout.rtc_bottom_title;
    public static final int rtc_chat_item = R.layout.rtc_chat_item;
    public static final int rtc_chat_item_self = R.layout.rtc_chat_item_self;
    public static final int rtc_chat_pic_item = R.layout.rtc_chat_pic_item;
    public static final int rtc_chat_pic_item_self = R.layout.rtc_chat_pic_item_self;
    public static final int rtc_chat_vote_item_more_linear = R.layout.rtc_chat_vote_item_more_linear;
    public static final int rtc_chat_vote_item_two_linear = R.layout.rtc_chat_vote_item_two_linear;
}
