/*
 * Copies the ids of forty layouts from R into int constants so that code elsewhere can inflate
 * them or set them as content. Every value comes straight from the R field of the same name, and
 * there is no other logic.
 */
package app.res.common;

/**
 * Layout resource ids, aliased from R.
 */
public final class LayoutIds {
    /**
     * Entries are in alphabetical order by name; a new alias fits into its sorted place, and its
     * name must equal the layout file's name, since the value is read from the R field of that
     * name.
     */
    public static final int activity_auth_in_a_word = R.layout.activity_auth_in_a_word;
    public static final int activity_certification_user = R.layout.activity_certification_user;
    public static final int activity_midavex_hybrid = R.layout.activity_midavex_hybrid;
    public static final int activity_my_home_page = R.layout.activity_my_home_page;
    public static final int activity_notification_setting = R.layout.activity_notification_setting;
    public static final int activity_player_setting = R.layout.activity_player_setting;
    public static final int activity_rtc = R.layout.activity_rtc;
    public static final int activity_third_url = R.layout.activity_third_url;
    public static final int activity_white_blank = R.layout.activity_white_blank;
    /**
     * These are plain ints that carry no type check, so passing one where a color or string id is
     * expected compiles but fails or misbehaves at run time.
     */
    public static final int dialog_image_preview = R.layout.dialog_image_preview;
    public static final int fragment_beauty_setting = R.layout.fragment_beauty_setting;
    public static final int fragment_first_time_company_auth = R.layout.fragment_first_time_company_auth;
    public static final int fragment_first_time_person_auth = R.layout.fragment_first_time_person_auth;
    public static final int item_fm_album_menu = R.layout.item_fm_album_menu;
    public static final int item_input = R.layout.item_input;
    public static final int item_list_company_search = R.layout.item_list_company_search;
    public static final int item_live_room_refactor = R.layout.item_live_room_refactor;
    public static final int launch_vote_fragment_new = R.layout.launch_vote_fragment_new;
    public static final int launch_vote_item = R.layout.launch_vote_item;
    public static final int layout_pstn_tip_dialog = R.layout.layout_pstn_tip_dialog;
    public static final int layout_smart_wind = R.layout.layout_smart_wind;
    public static final int layout_smart_wind_search = R.layout.layout_smart_wind_search;
    public static final int layout_smart_wind_search_item = R.layout.layout_smart_wind_search_item;
    public static final int lib_active_activity_agreement = R.layout.lib_active_activity_agreement;
    public static final int lib_active_activity_billboard = R.layout.lib_active_activity_billboard;
    public static final int lib_active_activity_developer_setting = R.layout.lib_active_activity_developer_setting;
    public static final int lib_active_activity_favorite = R.layout.lib_active_activity_favorite;
    public static final int lib_active_activity_institution_certificate = R.layout.lib_active_activity_institution_certificate;
    public static final int lib_active_activity_privacy_setting = R.layout.lib_active_activity_privacy_setting;
    public static final int lib_active_activity_select_site = R.layout.lib_active_activity_select_site;
    public static final int lib_active_dialog_meeting_enter = R.layout.lib_active_dialog_meeting_enter;
    public static final int lib_active_fragment_guide = R.layout.lib_active_fragment_guide;
    public static final int lib_active_item_live_filter_main = R.layout.lib_active_item_live_filter_main;
    public static final int lib_active_item_live_filter_sub = R.layout.lib_active_item_live_filter_sub;
    public static final int lib_active_item_privacy_setting_permission = R.layout.lib_active_item_privacy_setting_permission;
    public static final int lib_live_view_audio_pop = R.layout.lib_live_view_audio_pop;
    public static final int lib_two_list_filter = R.layout.lib_two_list_filter;
    public static final int rtc_chat_item = R.layout.rtc_chat_item;
    public static final int rtc_chat_item_self = R.layout.rtc_chat_item_self;
    /**
     * Adding an alias needs the layout file to exist under that name first, or R has no field to
     * read and this class stops compiling.
     */
    public static final int rtc_chat_vote_option = R.layout.rtc_chat_vote_option;
}
