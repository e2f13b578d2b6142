/*
 * Holds a flat table of named int identifiers, each a public static final field of one class with
 * no methods or instance state, so callers get a value by naming a field. Most fields are set
 * inline and are compile-time constants, which javac copies into every class compiled against
 * them. The nine blank finals declared without a value are filled by the static block at the end,
 * so their values are read from this class at run time instead. Values rise strictly in
 * declaration order, with gaps, from 2131820549 to 2131822437, so no two fields share a value.
 */
package app.resource;

/**
 * Final and holding only static fields, so nothing here depends on an instance; every member is
 * read as StringRes2.name.
 */
public final class StringRes2 {

    /**
     * An inline literal on a static final int makes a compile-time constant: a class that uses it
     * stores 2131820549 itself, so changing the value here has no effect on that class until it is
     * recompiled.
     */
    public static final int abc_action_bar_home_description = 2131820549;
    public static final int abc_action_bar_up_description = 2131820550;
    public static final int abc_action_menu_overflow_description = 2131820551;
    public static final int abc_action_mode_done = 2131820552;
    public static final int abc_activity_chooser_view_see_all = 2131820553;
    public static final int abc_activitychooserview_choose_application = 2131820554;
    /**
     * Values are not consecutive: 2131820554 is followed by 2131820556, and no field here holds
     * 2131820555, so code must not step from one identifier to the next by adding one.
     */
    public static final int abc_capital_off = 2131820556;
    public static final int abc_capital_on = 2131820557;
    public static final int abc_menu_alt_shortcut_label = 2131820558;
    public static final int abc_menu_ctrl_shortcut_label = 2131820559;
    public static final int abc_menu_delete_shortcut_label = 2131820560;
    public static final int abc_menu_enter_shortcut_label = 2131820561;
    public static final int abc_menu_function_shortcut_label = 2131820562;
    public static final int abc_menu_meta_shortcut_label = 2131820563;
    public static final int abc_menu_shift_shortcut_label = 2131820564;
    public static final int abc_menu_space_shortcut_label = 2131820565;
    public static final int abc_menu_sym_shortcut_label = 2131820566;
    public static final int abc_prepend_shortcut_label = 2131820567;
    public static final int abc_search_hint = 2131820568;
    public static final int abc_searchview_description_clear = 2131820569;
    public static final int abc_searchview_description_query = 2131820570;
    public static final int abc_searchview_description_search = 2131820571;
    public static final int abc_searchview_description_submit = 2131820572;
    public static final int abc_searchview_description_voice = 2131820573;
    public static final int abc_shareactionprovider_share_with = 2131820574;
    public static final int abc_shareactionprovider_share_with_application = 2131820575;
    public static final int abc_toolbar_collapse_description = 2131820576;

    /**
     * The spacing between groups can be wide: 2131820576 above jumps to 2131820605 here, a gap of
     * 29 with no field in between.
     */
    public static final int app_name = 2131820605;
    public static final int appbar_scrolling_view_behavior = 2131820610;
    public static final int base_string_bottom_line = 2131820621;
    public static final int bottom_sheet_behavior = 2131820632;
    public static final int bottomsheet_action_expand_halfway = 2131820633;
    /**
     * These three are consecutive, 2131820638 to 2131820640, so their relative order matches their
     * declaration order exactly.
     */
    public static final int brvah_load_end = 2131820638;
    public static final int brvah_load_failed = 2131820639;
    public static final int brvah_loading = 2131820640;
    public static final int character_counter_content_description = 2131820686;
    public static final int character_counter_overflowed_content_description = 2131820687;
    public static final int character_counter_pattern = 2131820688;
    public static final int chip_text = 2131820693;
    public static final int clear_text_end_icon_content_description = 2131820697;

    public static final int cv_app_name = 2131820719;
    /**
     * err_network_retry at 2131820756 and error_file_type at 2131820759 skip two values, while the
     * following three entries step by one.
     */
    public static final int err_network_retry = 2131820756;
    public static final int error_file_type = 2131820759;
    public static final int error_icon_content_description = 2131820760;
    public static final int exposed_dropdown_menu_content_description = 2131820761;
    public static final int fab_transformation_scrim_behavior = 2131820762;
    public static final int fab_transformation_sheet_behavior = 2131820763;

    /**
     * The fields in this group are consecutive neither in value nor spacing: 2131820770,
     * 2131820774, 2131820775, 2131820777.
     */
    public static final int flag = 2131820770;
    public static final int fragmentation_stack_help = 2131820774;
    public static final int fragmentation_stack_view = 2131820775;
    public static final int fri = 2131820777;

    public static final int hide_bottom_view_on_scroll_behavior = 2131820802;

    public static final int icon_content_description = 2131820835;
    /**
     * Blank final: declared with no initializer, so it is not a compile-time constant and its
     * value 2131820840 only exists once the static block has run; any other class reading it
     * triggers initialization of StringRes2 first.
     */
    public static final int ip_all_images;
    /**
     * Unlike its blank-final neighbours above and below, this is inlined into callers, yet its
     * value 2131820841 still sits between them in the ascending sequence.
     */
    public static final int ip_cancel = 2131820841;
    /**
     * Also a blank final; the static block gives it 2131820842, one above ip_cancel.
     */
    public static final int ip_complete;
    /**
     * Blank final set to 2131820843 in the static block, keeping the run 2131820840 to 2131820848
     * unbroken.
     */
    public static final int ip_folder_image_count;
    public static final int ip_need_to_del = 2131820844;
    public static final int ip_origin = 2131820845;
    public static final int ip_origin_size = 2131820846;
    public static final int ip_photo_crop = 2131820847;
    public static final int ip_preview = 2131820848;
    public static final int ip_preview_count = 2131820849;
    public static final int ip_preview_image_count = 2131820850;
    public static final int ip_select_complete = 2131820851;
    /**
     * Blank final given 2131820852, between ip_select_complete at 2131820851 and ip_str_capture at
     * 2131820853.
     */
    public static final int ip_select_limit;
    public static final int ip_str_capture = 2131820853;
    public static final int ip_str_choose = 2131820854;
    public static final int ip_str_confirm = 2131820855;
    /**
     * This and the next two are blank finals assigned 2131820856, 2131820857 and 2131820858,
     * filling the gap before ip_str_picture at 2131820859.
     */
    public static final int ip_str_no_camera;
    public static final int ip_str_no_camera_permission;
    public static final int ip_str_no_permission;
    public static final int ip_str_picture = 2131820859;
    public static final int ip_str_tips = 2131820860;
    public static final int item_view_role_description = 2131820861;
    /**
     * Blank final set to 2131821033, which lies between item_view_role_description at 2131820861
     * and the next field at 2131821476, so the ascending order still holds.
     */
    public static final int lib_imagepicker_select_more;
    /**
     * The jump from 2131821033 to 2131821476 is the widest gap in the table, 443 values.
     */
    public static final int lib_permission_access_bluetooth = 2131821476;
    public static final int lib_permission_access_phone_state = 2131821477;
    public static final int lib_permission_access_phone_state_format = 2131821478;
    public static final int lib_permission_bluetooth_format = 2131821479;
    public static final int lib_permission_camera = 2131821480;
    public static final int lib_permission_camera_format = 2131821481;
    public static final int lib_permission_contact = 2131821482;
    public static final int lib_permission_contact_format = 2131821483;
    public static final int lib_permission_mic = 2131821484;
    public static final int lib_permission_mic_format = 2131821485;
    public static final int lib_permission_storage = 2131821486;
    public static final int lib_permission_storage_format = 2131821487;
    /**
     * The lib_pui_ entries continue from 2131821487 with a gap of 8, then run consecutively to
     * 2131821498.
     */
    public static final int lib_pui_confirm = 2131821496;
    public static final int lib_pui_delete = 2131821497;
    public static final int lib_pui_no_data = 2131821498;
    public static final int lib_utils_calendar_name = 2131821500;
    public static final int lib_utils_date_today = 2131821501;
    public static final int lib_utils_dialog_cancel = 2131821502;
    public static final int lib_utils_dialog_confirm = 2131821503;
    public static final int lib_utils_permission_tip_anchor_certificate_photo = 2131821504;
    public static final int lib_utils_permission_tip_avatar_photo = 2131821505;
    public static final int lib_utils_permission_tip_calendar = 2131821506;
    public static final int lib_utils_permission_tip_calendar_meeting = 2131821507;
    public static final int lib_utils_permission_tip_calendar_roadshow = 2131821508;
    public static final int lib_utils_permission_tip_meeting_device = 2131821509;
    public static final int lib_utils_permission_tip_notification = 2131821510;
    public static final int lib_utils_permission_tip_photo_default = 2131821511;
    public static final int lib_utils_permission_tip_roadshow_device = 2131821512;
    public static final int lib_utils_permission_tip_scan = 2131821513;
    public static final int lib_utils_permission_tip_storage_send_image = 2131821514;
    public static final int lib_utils_update_time_format = 2131821515;
    public static final int lib_utils_update_time_this_year = 2131821516;
    public static final int lib_utils_update_time_today = 2131821517;
    public static final int lib_utils_update_time_yesterday = 2131821518;

    /**
     * The lib_w3c_ entries run consecutively from 2131821522 to 2131821531, one value per field.
     */
    public static final int lib_w3c_network_gateway_error_access_fail = 2131821522;
    public static final int lib_w3c_network_gateway_error_exception = 2131821523;
    public static final int lib_w3c_network_gateway_error_exception_retry = 2131821524;
    public static final int lib_w3c_network_gateway_error_fuse_access_deny = 2131821525;
    public static final int lib_w3c_network_gateway_error_fuse_high_frequency = 2131821526;
    public static final int lib_w3c_network_gateway_error_fuse_out_of_limit = 2131821527;
    public static final int lib_w3c_network_gateway_error_session = 2131821528;
    public static final int lib_w3c_network_gateway_error_session__app_with_code = 2131821529;
    public static final int lib_w3c_network_gateway_error_session_app = 2131821530;
    public static final int lib_w3c_network_gateway_error_session_with_code = 2131821531;

    public static final int list_end_tip = 2131821546;
    public static final int live_room_empty = 2131821606;


    /**
     * The material_ entries step by one from 2131821740 to 2131821759, twenty fields in a row.
     */
    public static final int material_clock_display_divider = 2131821740;
    public static final int material_clock_toggle_content_description = 2131821741;
    public static final int material_hour_selection = 2131821742;
    public static final int material_hour_suffix = 2131821743;
    public static final int material_minute_selection = 2131821744;
    public static final int material_minute_suffix = 2131821745;
    public static final int material_motion_easing_accelerated = 2131821746;
    public static final int material_motion_easing_decelerated = 2131821747;
    public static final int material_motion_easing_emphasized = 2131821748;
    public static final int material_motion_easing_linear = 2131821749;
    public static final int material_motion_easing_standard = 2131821750;
    public static final int material_slider_range_end = 2131821751;
    public static final int material_slider_range_start = 2131821752;
    public static final int material_timepicker_am = 2131821753;
    public static final int material_timepicker_clock_mode_description = 2131821754;
    public static final int material_timepicker_hour = 2131821755;
    public static final int material_timepicker_minute = 2131821756;
    public static final int material_timepicker_pm = 2131821757;
    public static final int material_timepicker_select_time = 2131821758;
    public static final int material_timepicker_text_input_mode_description = 2131821759;

    public static final int mon = 2131821775;
    /**
     * The mtrl_ entries run unbroken from 2131821778 to 2131821812, so each is one above the
     * previous field.
     */
    public static final int mtrl_badge_numberless_content_description = 2131821778;
    public static final int mtrl_chip_close_icon_content_description = 2131821779;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131821780;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821781;
    public static final int mtrl_picker_a11y_next_month = 2131821782;
    public static final int mtrl_picker_a11y_prev_month = 2131821783;
    public static final int mtrl_picker_announce_current_selection = 2131821784;
    public static final int mtrl_picker_cancel = 2131821785;
    public static final int mtrl_picker_confirm = 2131821786;
    public static final int mtrl_picker_date_header_selected = 2131821787;
    public static final int mtrl_picker_date_header_title = 2131821788;
    public static final int mtrl_picker_date_header_unselected = 2131821789;
    public static final int mtrl_picker_day_of_week_column_header = 2131821790;
    public static final int mtrl_picker_invalid_format = 2131821791;
    public static final int mtrl_picker_invalid_format_example = 2131821792;
    public static final int mtrl_picker_invalid_format_use = 2131821793;
    public static final int mtrl_picker_invalid_range = 2131821794;
    public static final int mtrl_picker_navigate_to_year_description = 2131821795;
    public static final int mtrl_picker_out_of_range = 2131821796;
    public static final int mtrl_picker_range_header_only_end_selected = 2131821797;
    public static final int mtrl_picker_range_header_only_start_selected = 2131821798;
    public static final int mtrl_picker_range_header_selected = 2131821799;
    public static final int mtrl_picker_range_header_title = 2131821800;
    public static final int mtrl_picker_range_header_unselected = 2131821801;
    public static final int mtrl_picker_save = 2131821802;
    public static final int mtrl_picker_text_input_date_hint = 2131821803;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821804;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821805;
    public static final int mtrl_picker_text_input_day_abbr = 2131821806;
    public static final int mtrl_picker_text_input_month_abbr = 2131821807;
    public static final int mtrl_picker_text_input_year_abbr = 2131821808;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821809;
    public static final int mtrl_picker_toggle_to_day_selection = 2131821810;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821811;
    public static final int mtrl_picker_toggle_to_year_selection = 2131821812;

    public static final int nav_app_bar_navigate_up_description = 2131821814;
    public static final int nav_app_bar_open_drawer_description = 2131821815;
    public static final int net_work_error = 2131821818;
    public static final int password_toggle_content_description = 2131821844;
    public static final int path_password_eye = 2131821845;
    public static final int path_password_eye_mask_strike_through = 2131821846;
    public static final int path_password_eye_mask_visible = 2131821847;
    public static final int path_password_strike_through = 2131821848;
    /**
     * Placed by value, not by name: the static block sets 2131821850, which falls between
     * path_password_strike_through at 2131821848 and permission_cancel at 2131821851, so declaring
     * it here keeps the table ascending.
     */
    public static final int midavex_lib_ui_dialog_loading;
    public static final int permission_cancel = 2131821851;

    public static final int permission_go_system = 2131821852;
    public static final int permission_phone_pression = 2131821853;
    public static final int permission_rationale_ask_again = 2131821854;
    public static final int permission_rationale_calendar = 2131821855;
    public static final int permission_rationale_call = 2131821856;
    public static final int permission_rationale_camera = 2131821857;
    public static final int permission_rationale_contact = 2131821858;
    public static final int permission_rationale_crm = 2131821859;
    public static final int permission_rationale_exit = 2131821860;
    public static final int permission_rationale_location = 2131821861;
    public static final int permission_rationale_microphone = 2131821862;
    public static final int permission_rationale_storage = 2131821863;
    /**
     * permission_setting skips 2131821864 after permission_rationale_storage at 2131821863.
     */
    public static final int permission_setting = 2131821865;

    /**
     * The rtc_ entries have large and uneven spacing, from 2131821928 up to 2131822173, with gaps
     * as wide as 149 between rtc_exit_tips and rtc_pls_check_network.
     */
    public static final int rtc_cancel = 2131821928;
    public static final int rtc_exit_tips = 2131821975;
    public static final int rtc_pls_check_network = 2131822124;
    public static final int rtc_ps_choose_app_send = 2131822126;
    public static final int rtc_smart_wind = 2131822165;
    public static final int rtc_smart_wind_login_hint_content = 2131822171;
    public static final int rtc_smart_wind_login_hint_title = 2131822172;
    public static final int rtc_smart_wind_name = 2131822173;
    public static final int sat = 2131822218;
    public static final int scan_notice_mes = 2131822220;
    public static final int scan_result = 2131822221;
    public static final int scan_result_null = 2131822222;
    public static final int scan_result_unable_do = 2131822223;
    public static final int scan_title = 2131822224;
    public static final int scan_visit = 2131822225;

    public static final int search_menu_title = 2131822230;
    /**
     * The srl_ entries run consecutively from 2131822244 to 2131822260, and the field after them
     * continues at 2131822261.
     */
    public static final int srl_component_falsify = 2131822244;
    public static final int srl_content_empty = 2131822245;
    public static final int srl_footer_failed = 2131822246;
    public static final int srl_footer_finish = 2131822247;
    public static final int srl_footer_loading = 2131822248;
    public static final int srl_footer_nothing = 2131822249;
    public static final int srl_footer_pulling = 2131822250;
    public static final int srl_footer_refreshing = 2131822251;
    public static final int srl_footer_release = 2131822252;
    public static final int srl_header_failed = 2131822253;
    public static final int srl_header_finish = 2131822254;
    public static final int srl_header_loading = 2131822255;
    public static final int srl_header_pulling = 2131822256;
    public static final int srl_header_refreshing = 2131822257;
    public static final int srl_header_release = 2131822258;
    public static final int srl_header_secondary = 2131822259;
    public static final int srl_header_update = 2131822260;
    public static final int status_bar_notification_info_overflow = 2131822261;
    public static final int str_tag_pos = 2131822263;
    public static final int str_tag_time = 2131822264;
    /**
     * The string_ entries are ascending but widely spaced, for example 2131822273 for
     * string_cancel then 2131822295 for string_guzhaiji.
     */
    public static final int string_add_success = 2131822265;
    public static final int string_cancel = 2131822273;
    public static final int string_guzhaiji = 2131822295;
    public static final int string_have_set_calendar_reminder = 2131822296;
    public static final int string_lianjie = 2131822300;
    public static final int string_more = 2131822309;
    public static final int string_noset_calendar_reminder = 2131822319;
    public static final int string_open_calendar_permission = 2131822323;
    public static final int string_roadshow_history = 2131822333;
    public static final int string_roadshow_live = 2131822334;
    public static final int string_roadshow_upcoming = 2131822335;
    public static final int string_sure = 2131822345;
    public static final int string_terms_content_1 = 2131822346;
    public static final int string_terms_content_2 = 2131822347;
    /**
     * These short fields follow the ascending sequence rather than any weekday order: sun
     * 2131822384, thu 2131822394, tue 2131822411, wed 2131822437.
     */
    public static final int sun = 2131822384;
    public static final int thu = 2131822394;
    public static final int tue = 2131822411;
    public static final int ui_cancel = 2131822413;
    /**
     * The largest value in the table; every value is below Integer.MAX_VALUE 2147483647, so all
     * fit in int and are positive.
     */
    public static final int wed = 2131822437;

    // Assigned here rather than inline, so these are not compile-time constants
    static {
        // The static block runs once, when the class is initialized, and Java requires each blank
        // final to be assigned exactly once here; leaving one out, or assigning one twice, fails
        // to compile.
        ip_all_images = 2131820840;
        ip_complete = 2131820842;
        ip_folder_image_count = 2131820843;
        ip_select_limit = 2131820852;
        ip_str_no_camera = 2131820856;
        ip_str_no_camera_permission = 2131820857;
        ip_str_no_permission = 2131820858;
        // Set after the ip_ fields even though its value 2131821033 is larger than some inline
        // constants declared before it; assignment order in this block has no effect on the
        // values.
        lib_imagepicker_select_more = 2131821033;
        // Because these nine are not compile-time constants, they cannot serve as case labels in a
        // switch or as annotation element values, while the inline fields can.
        midavex_lib_ui_dialog_loading = 2131821850;
    }

}
