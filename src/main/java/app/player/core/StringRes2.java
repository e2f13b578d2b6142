/*
 * Maps each named string entry to a fixed int identifier through public static final fields, so
 * other code can refer to an entry by name instead of by raw number. The fields are sorted by
 * name, and their values rise strictly in the same order, from 2131820548 at the top to 2131822437
 * at the bottom, so no two names share a value. Most fields get their value where they are
 * declared. Five are left blank and filled by the static initializer at the end, which runs once
 * when the class is initialized. The class has no methods and no instance state.
 */
package app.player.core;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every field is static.
 */
public final class StringRes2 {
    /**
     * A static final int initialized with a literal is a compile-time constant. javac copies the
     * value 2131820548 into every class that reads a_cache, so changing it here reaches those
     * classes only after they are recompiled. The same holds for every field in this table whose
     * declaration carries its value. All values lie well below Integer.MAX_VALUE (2147483647), so
     * each fits a positive int.
     */
    public static final int a_cache = 2131820548;
    public static final int abc_action_bar_home_description = 2131820549;
    public static final int abc_action_bar_up_description = 2131820550;
    public static final int abc_action_menu_overflow_description = 2131820551;
    public static final int abc_action_mode_done = 2131820552;
    public static final int abc_activity_chooser_view_see_all = 2131820553;
    public static final int abc_activitychooserview_choose_application = 2131820554;
    /**
     * The values are not contiguous. 2131820555 is skipped between this field and the one above,
     * and larger jumps follow, such as 2131820576 to 2131820605 for app_name. Code must therefore
     * never derive one identifier from another by adding an offset; it should always read the
     * named field.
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
    public static final int app_name = 2131820605;
    public static final int appbar_scrolling_view_behavior = 2131820610;
    public static final int bit_rate = 2131820631;
    public static final int bottom_sheet_behavior = 2131820632;
    public static final int bottomsheet_action_expand_halfway = 2131820633;
    public static final int character_counter_content_description = 2131820686;
    public static final int character_counter_overflowed_content_description = 2131820687;
    public static final int character_counter_pattern = 2131820688;
    public static final int chip_text = 2131820693;
    public static final int clear_text_end_icon_content_description = 2131820697;
    public static final int cv_app_name = 2131820719;
    public static final int error_icon_content_description = 2131820760;
    public static final int exposed_dropdown_menu_content_description = 2131820761;
    public static final int fab_transformation_scrim_behavior = 2131820762;
    public static final int fab_transformation_sheet_behavior = 2131820763;
    public static final int flag = 2131820770;
    public static final int fps = 2131820773;
    public static final int fri = 2131820777;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820802;
    public static final int icon_content_description = 2131820835;
    public static final int item_view_role_description = 2131820861;
    /**
     * This group runs without gaps from 2131821476 to 2131821487. Even so, a neighbour's value
     * should not be computed as this value plus one, because the table gives no such guarantee.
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
     * These four are blank finals: they are declared without a value. Java requires the static
     * block at the end to assign each of them exactly once, or compilation fails. Their values,
     * 2131821488 to 2131821491, fill the run between lib_permission_storage_format's 2131821487
     * and the dialog title's 2131821492, which keeps the ascending order intact.
     */
    public static final int lib_player_audio_device_name_bluetooth;
    public static final int lib_player_audio_device_name_earpiece;
    public static final int lib_player_audio_device_name_headphone;
    public static final int lib_player_audio_device_name_speaker;
    public static final int lib_player_audio_device_select_dialog_title = 2131821492;
    public static final int lib_player_backward_gap = 2131821493;
    public static final int lib_player_forward_gap = 2131821494;
    /**
     * This field is also a blank final, set to 2131821495 in the static block. That value falls
     * between lib_player_forward_gap's 2131821494 and lib_utils_calendar_name's 2131821500.
     */
    public static final int lib_player_top_speed_tip;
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
     * Here the values jump from 2131821518 to 2131821620. Only the ascending order holds across
     * the table, not any fixed spacing.
     */
    public static final int load_cost = 2131821620;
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
    public static final int password_toggle_content_description = 2131821844;
    public static final int path_password_eye = 2131821845;
    public static final int path_password_eye_mask_strike_through = 2131821846;
    public static final int path_password_eye_mask_visible = 2131821847;
    public static final int path_password_strike_through = 2131821848;
    /**
     * This group is contiguous from 2131821851 to 2131821863. permission_setting then takes
     * 2131821865, so 2131821864 is unused within the table.
     */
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
    public static final int permission_setting = 2131821865;
    /**
     * At 2131822126, this entry follows permission_setting's 2131821865, a rise of 261 and one of
     * the widest in the table.
     */
    public static final int rtc_ps_choose_app_send = 2131822126;
    public static final int sat = 2131822218;
    public static final int search_menu_title = 2131822230;
    public static final int seek_cost = 2131822231;
    public static final int seek_load_cost = 2131822232;
    public static final int show_info = 2131822241;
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
    public static final int string_add_success = 2131822265;
    public static final int string_have_set_calendar_reminder = 2131822296;
    public static final int string_noset_calendar_reminder = 2131822319;
    public static final int string_open_calendar_permission = 2131822323;
    public static final int sun = 2131822384;
    public static final int tcp_speed = 2131822389;
    public static final int thu = 2131822394;
    public static final int toggle_player = 2131822407;
    public static final int toggle_ratio = 2131822408;
    public static final int toggle_render = 2131822409;
    public static final int tracks = 2131822410;
    public static final int tue = 2131822411;
    public static final int v_cache = 2131822425;
    public static final int vdec = 2131822426;
    /**
     * This is the last and largest value, 2131822437. An entry inserted by name keeps the table's
     * invariant only if its value also falls strictly between the values of its neighbours by
     * name, and it must not reuse an existing value.
     */
    public static final int wed = 2131822437;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // This block runs once, during class initialization. It is triggered by the first read of
        // one of these five fields or by any other use that initializes the class. A read of a
        // literal-initialized field from another class is inlined as a constant and does not
        // trigger it. Each of the five fields must be assigned here exactly once.
        lib_player_audio_device_name_bluetooth = 2131821488;
        lib_player_audio_device_name_earpiece = 2131821489;
        lib_player_audio_device_name_headphone = 2131821490;
        lib_player_audio_device_name_speaker = 2131821491;
        // Because this field and the four above are not constant expressions, they cannot be used
        // as switch case labels or annotation values, and callers read their current value at run
        // time. The literal-initialized fields can be used in both places.
        lib_player_top_speed_tip = 2131821495;
    }
}
