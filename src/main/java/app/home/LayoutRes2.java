package app.home;

/**
 * Layout resource ids, aliased from R.
 */
public final class LayoutRes2 {
    public static final int lib_home_fragment_follow_anchor = R.layout.lib_home_fragment_follow_anchor;
    public static final int lib_home_fragment_index = R.layout.lib_home_fragment_index;
    public static final int lib_home_fragment_main_follow = R.layout.lib_home_fragment_main_follow;
    public static final int lib_home_fragment_main_hot_holder = R.layout.lib_home_fragment_main_hot_holder;
    public static final int lib_home_fragment_main_recommend_holder = R.layout.lib_home_fragment_main_recommend_holder;
    public static final int lib_home_fragment_main_speaker_holder = R.layout.lib_home_fragment_main_speaker_holder;
    public static final int lib_home_fragment_schedule = R.layout.lib_home_fragment_schedule;
    public static final int lib_home_fragment_schedule_calendar = R.layout.lib_home_fragment_schedule_calendar;
    public static final int lib_home_item_discovery_calendar = R.layout.lib_home_item_discovery_calendar;
    public static final int lib_home_item_list_follow_anchor = R.layout.lib_home_item_list_follow_anchor;
    public static final int lib_home_item_list_follow_live = R.layout.lib_home_item_list_follow_live;
    public static final int lib_home_item_list_follow_speaker = R.layout.lib_home_item_list_follow_speaker;
    public static final int lib_home_item_pager_speaker_banner = R.layout.lib_home_item_pager_speaker_banner;
    public static final int lib_home_item_schedule = R.layout.lib_home_item_schedule;
    public static final int lib_home_roadshow_top_tab = R.layout.lib_home_roadshow_top_tab;
    public static final int lib_home_view_schedule_divider = R.layout.lib_home_view_schedule_divider;
    public static final int lib_home_view_schedule_empty = R.layout.lib_home_view_schedule_empty;
}
