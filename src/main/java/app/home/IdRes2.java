package app.home;

/**
 * Id resource ids, aliased from R.
 */
public final class IdRes2 {
    public static final int anchor_icon = R.id.anchor_icon;
    public static final int anchor_live_empty = R.id.anchor_live_empty;
    public static final int anchor_live_status = R.id.anchor_live_status;
    public static final int anchor_name = R.id.anchor_name;
    public static final int anchor_status = R.id.anchor_status;
    public static final int calendar_view = R.id.calendar_view;
    public static final int check_filter_only_subscribed = R.id.check_filter_only_subscribed;
    public static final int content = R.id.content;
    public static final int content_hot = R.id.content_hot;
    public static final int content_recommend = R.id.content_recommend;
    public static final int current_day = R.id.current_day;
    public static final int divider = R.id.divider;
    public static final int dot = R.id.dot;
    public static final int empty = R.id.empty;
    public static final int empty_text = R.id.empty_text;
    public static final int follow_appbar = R.id.follow_appbar;
    public static final int follow_avatar = R.id.follow_avatar;
    public static final int follow_name = R.id.follow_name;
    public static final int follow_speaker_anchor_name = R.id.follow_speaker_anchor_name;
    public static final int followed_anchor_events = R.id.followed_anchor_events;
    public static final int home_follow_more = R.id.home_follow_more;
    public static final int home_speaker_banner = R.id.home_speaker_banner;
    public static final int home_speaker_banner_container = R.id.home_speaker_banner_container;
    public static final int home_speaker_banner_indicator = R.id.home_speaker_banner_indicator;
    public static final int line = R.id.line;
    public static final int live_anchor_name = R.id.live_anchor_name;
    public static final int live_hot_value = R.id.live_hot_value;
    public static final int live_icon = R.id.live_icon;
    public static final int live_live = R.id.live_live;
    public static final int live_name = R.id.live_name;
    public static final int live_state = R.id.live_state;
    public static final int live_tag = R.id.live_tag;
    public static final int live_time = R.id.live_time;
    public static final int live_title = R.id.live_title;
    public static final int mask = R.id.mask;
    public static final int options = R.id.options;
    public static final int private_tag = R.id.private_tag;
    public static final int refresh = R.id.refresh;
    public static final int refresh_layout = R.id.refresh_layout;
    public static final int schedule_container = R.id.schedule_container;
    public static final int schedules = R.id.schedules;
    public static final int space = R.id.space;
    public static final int speaker_app_bar = R.id.speaker_app_bar;
    public static final int speaker_banner = R.id.speaker_banner;
    public static final int speaker_company = R.id.speaker_company;
    public static final int speaker_content = R.id.speaker_content;
    public static final int speaker_icon = R.id.speaker_icon;
    public static final int speaker_live_status = R.id.speaker_live_status;
    public static final int speaker_name = R.id.speaker_name;
    public static final int speaker_status = R.id.speaker_status;
    public static final int tab_item = R.id.tab_item;
    public static final int tabhost = R.id.tabhost;
    public static final int time = R.id.time;
    public static final int view_tag_data = R.id.view_tag_data;
    public static final int view_tag_position = R.id.view_tag_position;
    public static final int white_list_tag = R.id.white_list_tag;
}
