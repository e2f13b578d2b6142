/*
 * Holds integer resource identifiers as public static final int fields. They are listed in name
 * order, and their values rise strictly from top to bottom, so no two fields share a value. Most
 * fields get their value in the declaration; the rest are blank finals assigned in the static
 * block at the end. DateUtils passes the lib_utils_date_today and lib_utils_update_time_*
 * identifiers to Context.getString to fetch labels and date patterns.
 */
package app.calendar;

/**
 * The class holds only static constants, so callers read fields by name and never need an
 * instance.
 */
public final class ResIds {
    /**
     * A field initialized here with a constant value is a constant variable under Java rules. Code
     * that reads it gets the number copied in at compile time, so changing the value here affects
     * other classes only after they are recompiled.
     */
    public final static int abc_action_bar_home_description = 0x7f110005;
    public final static int abc_action_bar_up_description = 0x7f110006;
    public final static int abc_action_menu_overflow_description = 0x7f110007;
    public final static int abc_action_mode_done = 0x7f110008;
    public final static int abc_activity_chooser_view_see_all = 0x7f110009;
    public final static int abc_activitychooserview_choose_application = 0x7f11000a;
    public final static int abc_capital_off = 0x7f11000c;
    public final static int abc_capital_on = 0x7f11000d;
    public final static int abc_menu_alt_shortcut_label = 0x7f11000e;
    public final static int abc_menu_ctrl_shortcut_label = 0x7f11000f;
    public final static int abc_menu_delete_shortcut_label = 0x7f110010;
    public final static int abc_menu_enter_shortcut_label = 0x7f110011;
    public final static int abc_menu_function_shortcut_label = 0x7f110012;
    public final static int abc_menu_meta_shortcut_label = 0x7f110013;
    public final static int abc_menu_shift_shortcut_label = 0x7f110014;
    public final static int abc_menu_space_shortcut_label = 0x7f110015;
    public final static int abc_menu_sym_shortcut_label = 0x7f110016;
    public final static int abc_prepend_shortcut_label = 0x7f110017;
    public final static int abc_search_hint = 0x7f110018;
    public final static int abc_searchview_description_clear = 0x7f110019;
    public final static int abc_searchview_description_query = 0x7f11001a;
    public final static int abc_searchview_description_search = 0x7f11001b;
    public final static int abc_searchview_description_submit = 0x7f11001c;
    public final static int abc_searchview_description_voice = 0x7f11001d;
    public final static int abc_shareactionprovider_share_with = 0x7f11001e;
    public final static int abc_shareactionprovider_share_with_application = 0x7f11001f;
    public final static int abc_toolbar_collapse_description = 0x7f110020;
    public final static int app_name = 0x7f11003d;
    public final static int appbar_scrolling_view_behavior = 0x7f110042;
    public final static int bottom_sheet_behavior = 0x7f110058;
    public final static int bottomsheet_action_expand_halfway = 0x7f110059;
    public final static int character_counter_content_description = 0x7f11008e;
    public final static int character_counter_overflowed_content_description = 0x7f11008f;
    public final static int character_counter_pattern = 0x7f110090;
    public final static int chip_text = 0x7f110095;
    public final static int clear_text_end_icon_content_description = 0x7f110099;
    public final static int cv_app_name = 0x7f1100af;
    public final static int error_icon_content_description = 0x7f1100d8;
    public final static int exposed_dropdown_menu_content_description = 0x7f1100d9;
    public final static int fab_transformation_scrim_behavior = 0x7f1100da;
    public final static int fab_transformation_sheet_behavior = 0x7f1100db;
    public final static int flag = 0x7f1100e2;
    public final static int fri = 0x7f1100e9;
    public final static int hide_bottom_view_on_scroll_behavior = 0x7f110102;
    public final static int icon_content_description = 0x7f110123;
    public final static int item_view_role_description = 0x7f11013d;
    /**
     * This field has no initializer. It and the other blank finals below get their values in the
     * static block, and Java requires each to be assigned there exactly once or the class does not
     * compile. Unlike the initialized fields, they are not compile-time constants, so they cannot
     * be used as switch case labels or annotation values, and every read goes through the field at
     * run time.
     */
    public final static int lib_permission_access_bluetooth;
    public final static int lib_permission_access_phone_state;
    public final static int lib_permission_access_phone_state_format;
    public final static int lib_permission_bluetooth_format;
    public final static int lib_permission_camera;
    public final static int lib_permission_camera_format;
    public final static int lib_permission_contact = 0x7f1103aa;
    public final static int lib_permission_contact_format = 0x7f1103ab;
    /**
     * This is a blank final, like the camera and bluetooth entries above, and is assigned in the
     * static block along with the storage pair below it.
     */
    public final static int lib_permission_mic;
    public final static int lib_permission_mic_format;
    public final static int lib_permission_storage;
    public final static int lib_permission_storage_format;
    /**
     * This is a blank final, assigned in the static block next to lib_utils_date_today.
     */
    public final static int lib_utils_calendar_name;
    /**
     * formatUtcTimeToday and formatUtcPatternToday fetch this text with getString and join it, a
     * space and the HH:mm time into a result such as "label 20:23".
     */
    public final static int lib_utils_date_today;
    public final static int lib_utils_dialog_cancel = 0x7f1103be;
    public final static int lib_utils_dialog_confirm = 0x7f1103bf;
    public final static int lib_utils_permission_tip_anchor_certificate_photo = 0x7f1103c0;
    public final static int lib_utils_permission_tip_avatar_photo = 0x7f1103c1;
    public final static int lib_utils_permission_tip_calendar = 0x7f1103c2;
    public final static int lib_utils_permission_tip_calendar_meeting = 0x7f1103c3;
    public final static int lib_utils_permission_tip_calendar_roadshow = 0x7f1103c4;
    public final static int lib_utils_permission_tip_meeting_device = 0x7f1103c5;
    public final static int lib_utils_permission_tip_notification = 0x7f1103c6;
    public final static int lib_utils_permission_tip_photo_default = 0x7f1103c7;
    public final static int lib_utils_permission_tip_roadshow_device = 0x7f1103c8;
    public final static int lib_utils_permission_tip_scan = 0x7f1103c9;
    public final static int lib_utils_permission_tip_storage_send_image = 0x7f1103ca;
    /**
     * formatRelativeTime passes the text behind this identifier to new SimpleDateFormat as the
     * pattern for dates in other years. That text must therefore be a valid SimpleDateFormat
     * pattern, or the constructor throws IllegalArgumentException.
     */
    public final static int lib_utils_update_time_format;
    /**
     * This is used the same way as a pattern, for dates in the current year that are neither today
     * nor yesterday.
     */
    public final static int lib_utils_update_time_this_year;
    /**
     * formatRelativeTime fetches this with getString and one format argument: the local HH:mm time
     * of a date that falls today.
     */
    public final static int lib_utils_update_time_today;
    /**
     * This is fetched the same way, for a date whose day of year is one less than today's within
     * the same year.
     */
    public final static int lib_utils_update_time_yesterday;
    public final static int material_clock_display_divider = 0x7f1104ac;
    public final static int material_clock_toggle_content_description = 0x7f1104ad;
    public final static int material_hour_selection = 0x7f1104ae;
    public final static int material_hour_suffix = 0x7f1104af;
    public final static int material_minute_selection = 0x7f1104b0;
    public final static int material_minute_suffix = 0x7f1104b1;
    public final static int material_motion_easing_accelerated = 0x7f1104b2;
    public final static int material_motion_easing_decelerated = 0x7f1104b3;
    public final static int material_motion_easing_emphasized = 0x7f1104b4;
    public final static int material_motion_easing_linear = 0x7f1104b5;
    public final static int material_motion_easing_standard = 0x7f1104b6;
    public final static int material_slider_range_end = 0x7f1104b7;
    public final static int material_slider_range_start = 0x7f1104b8;
    public final static int material_timepicker_am = 0x7f1104b9;
    public final static int material_timepicker_clock_mode_description = 0x7f1104ba;
    public final static int material_timepicker_hour = 0x7f1104bb;
    public final static int material_timepicker_minute = 0x7f1104bc;
    public final static int material_timepicker_pm = 0x7f1104bd;
    public final static int material_timepicker_select_time = 0x7f1104be;
    public final static int material_timepicker_text_input_mode_description = 0x7f1104bf;
    public final static int mon = 0x7f1104cf;
    public final static int mtrl_badge_numberless_content_description = 0x7f1104d2;
    public final static int mtrl_chip_close_icon_content_description = 0x7f1104d3;
    public final static int mtrl_exceed_max_badge_number_content_description = 0x7f1104d4;
    public final static int mtrl_exceed_max_badge_number_suffix = 0x7f1104d5;
    public final static int mtrl_picker_a11y_next_month = 0x7f1104d6;
    public final static int mtrl_picker_a11y_prev_month = 0x7f1104d7;
    public final static int mtrl_picker_announce_current_selection = 0x7f1104d8;
    public final static int mtrl_picker_cancel = 0x7f1104d9;
    public final static int mtrl_picker_confirm = 0x7f1104da;
    public final static int mtrl_picker_date_header_selected = 0x7f1104db;
    public final static int mtrl_picker_date_header_title = 0x7f1104dc;
    public final static int mtrl_picker_date_header_unselected = 0x7f1104dd;
    public final static int mtrl_picker_day_of_week_column_header = 0x7f1104de;
    public final static int mtrl_picker_invalid_format = 0x7f1104df;
    public final static int mtrl_picker_invalid_format_example = 0x7f1104e0;
    public final static int mtrl_picker_invalid_format_use = 0x7f1104e1;
    public final static int mtrl_picker_invalid_range = 0x7f1104e2;
    public final static int mtrl_picker_navigate_to_year_description = 0x7f1104e3;
    public final static int mtrl_picker_out_of_range = 0x7f1104e4;
    public final static int mtrl_picker_range_header_only_end_selected = 0x7f1104e5;
    public final static int mtrl_picker_range_header_only_start_selected = 0x7f1104e6;
    public final static int mtrl_picker_range_header_selected = 0x7f1104e7;
    public final static int mtrl_picker_range_header_title = 0x7f1104e8;
    public final static int mtrl_picker_range_header_unselected = 0x7f1104e9;
    public final static int mtrl_picker_save = 0x7f1104ea;
    public final static int mtrl_picker_text_input_date_hint = 0x7f1104eb;
    public final static int mtrl_picker_text_input_date_range_end_hint = 0x7f1104ec;
    public final static int mtrl_picker_text_input_date_range_start_hint = 0x7f1104ed;
    public final static int mtrl_picker_text_input_day_abbr = 0x7f1104ee;
    public final static int mtrl_picker_text_input_month_abbr = 0x7f1104ef;
    public final static int mtrl_picker_text_input_year_abbr = 0x7f1104f0;
    public final static int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1104f1;
    public final static int mtrl_picker_toggle_to_day_selection = 0x7f1104f2;
    public final static int mtrl_picker_toggle_to_text_input_mode = 0x7f1104f3;
    public final static int mtrl_picker_toggle_to_year_selection = 0x7f1104f4;
    public final static int nav_app_bar_navigate_up_description = 0x7f1104f6;
    public final static int nav_app_bar_open_drawer_description = 0x7f1104f7;
    public final static int password_toggle_content_description = 0x7f110514;
    public final static int path_password_eye = 0x7f110515;
    public final static int path_password_eye_mask_strike_through = 0x7f110516;
    public final static int path_password_eye_mask_visible = 0x7f110517;
    public final static int path_password_strike_through = 0x7f110518;
    /**
     * This is a blank final between initialized neighbours, like permission_setting further down.
     * The values given in the static block keep the rising order with the fields around them.
     */
    public final static int permission_cancel;
    public final static int permission_go_system = 0x7f11051c;
    public final static int permission_phone_pression = 0x7f11051d;
    public final static int permission_rationale_ask_again = 0x7f11051e;
    public final static int permission_rationale_calendar = 0x7f11051f;
    public final static int permission_rationale_call = 0x7f110520;
    public final static int permission_rationale_camera = 0x7f110521;
    public final static int permission_rationale_contact = 0x7f110522;
    public final static int permission_rationale_crm = 0x7f110523;
    public final static int permission_rationale_exit = 0x7f110524;
    public final static int permission_rationale_location = 0x7f110525;
    public final static int permission_rationale_microphone = 0x7f110526;
    public final static int permission_rationale_storage = 0x7f110527;
    public final static int permission_setting;
    public final static int rtc_ps_choose_app_send = 0x7f11062e;
    public final static int sat = 0x7f11068a;
    public final static int search_menu_title = 0x7f110696;
    public final static int srl_component_falsify = 0x7f1106a4;
    public final static int srl_content_empty = 0x7f1106a5;
    public final static int srl_footer_failed = 0x7f1106a6;
    public final static int srl_footer_finish = 0x7f1106a7;
    public final static int srl_footer_loading = 0x7f1106a8;
    public final static int srl_footer_nothing = 0x7f1106a9;
    public final static int srl_footer_pulling = 0x7f1106aa;
    public final static int srl_footer_refreshing = 0x7f1106ab;
    public final static int srl_footer_release = 0x7f1106ac;
    public final static int srl_header_failed = 0x7f1106ad;
    public final static int srl_header_finish = 0x7f1106ae;
    public final static int srl_header_loading = 0x7f1106af;
    public final static int srl_header_pulling = 0x7f1106b0;
    public final static int srl_header_refreshing = 0x7f1106b1;
    public final static int srl_header_release = 0x7f1106b2;
    public final static int srl_header_secondary = 0x7f1106b3;
    public final static int srl_header_update = 0x7f1106b4;
    public final static int status_bar_notification_info_overflow = 0x7f1106b5;
    public final static int str_tag_pos = 0x7f1106b7;
    /**
     * This is a blank final assigned in the static block, and its value lies between str_tag_pos
     * and string_add_success.
     */
    public final static int str_tag_time;
    public final static int string_add_success = 0x7f1106b9;
    public final static int string_have_set_calendar_reminder = 0x7f1106d8;
    public final static int string_noset_calendar_reminder = 0x7f1106ef;
    public final static int string_open_calendar_permission = 0x7f1106f3;
    public final static int sun = 0x7f110730;
    public final static int thu = 0x7f11073a;
    public final static int tue = 0x7f11074b;
    public final static int wed = 0x7f110765;

    static {
        // Runs once, when the class is first initialized, for example on the first read of a
        // blank-final field. Reading only the initialized constants from another class does not by
        // itself run this block, because those values are compiled into the reading class.
        lib_permission_access_bluetooth = 0x7f1103a4;
        lib_permission_access_phone_state = 0x7f1103a5;
        lib_permission_access_phone_state_format = 0x7f1103a6;
        lib_permission_bluetooth_format = 0x7f1103a7;
        lib_permission_camera = 0x7f1103a8;
        lib_permission_camera_format = 0x7f1103a9;
        lib_permission_mic = 0x7f1103ac;
        lib_permission_mic_format = 0x7f1103ad;
        lib_permission_storage = 0x7f1103ae;
        lib_permission_storage_format = 0x7f1103af;
        lib_utils_calendar_name = 0x7f1103bc;
        lib_utils_date_today = 0x7f1103bd;
        // These are the four lib_utils_update_time_* identifiers read by formatRelativeTime. The
        // order of assignments within this block does not change any value.
        lib_utils_update_time_format = 0x7f1103cb;
        lib_utils_update_time_this_year = 0x7f1103cc;
        lib_utils_update_time_today = 0x7f1103cd;
        lib_utils_update_time_yesterday = 0x7f1103ce;
        permission_cancel = 0x7f11051b;
        permission_setting = 0x7f110529;
        str_tag_time = 0x7f1106b8;
    }
}
