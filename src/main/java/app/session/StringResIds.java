/*
 * Holds named int constants in one final class so other code can refer to them by name. Most get a
 * literal initializer, which makes them compile-time constants that the compiler copies into every
 * class reading them. The seven blank finals are set in the static block instead, so readers load
 * their values at run time. Declaration order is not numeric order, although several name families
 * each fill an unbroken run of values.
 */
package app.session;

public final class StringResIds {
	/**
	 * A blank final is not a constant expression, so it cannot serve as a switch case label. Its
	 * value is not copied into callers at compile time.
	 */
	public static final int err_network_retry;
	public static final int error_file_type = 2131820759;
	/**
	 * srl_component_falsify and srl_content_empty take 2131822244 and 2131822245, just below the
	 * footer and header runs. The whole srl_ family therefore spans 2131822244 to 2131822260 with
	 * no gaps.
	 */
	public static final int srl_component_falsify = 2131822244;
	public static final int srl_content_empty = 2131822245;
	/**
	 * Header values fill 2131822253 (failed) to 2131822260 (update) without gaps, but they are
	 * declared out of numeric order. Code must use the names, not offsets from one entry.
	 */
	public static final int srl_header_pulling = 2131822256;
	public static final int srl_header_release = 2131822258;
	public static final int srl_header_loading = 2131822255;
	public static final int srl_header_refreshing = 2131822257;
	public static final int srl_header_finish = 2131822254;
	public static final int srl_header_failed = 2131822253;
	public static final int srl_header_update = 2131822260;
	public static final int srl_header_secondary = 2131822259;
	/**
	 * Footer values fill 2131822246 (failed) to 2131822252 (release), seven values in a row, again
	 * in a different order from the declarations.
	 */
	public static final int srl_footer_pulling = 2131822250;
	public static final int srl_footer_release = 2131822252;
	public static final int srl_footer_loading = 2131822248;
	public static final int srl_footer_refreshing = 2131822251;
	public static final int srl_footer_finish = 2131822247;
	public static final int srl_footer_failed = 2131822246;
	public static final int srl_footer_nothing = 2131822249;
	/**
	 * The abc_ constants rise from 2131820549 to 2131820576 in declaration order. Only 2131820555
	 * is skipped, between activitychooserview_choose_application and capital_off.
	 */
	public static final int abc_action_bar_home_description = 2131820549;
	public static final int abc_action_bar_up_description = 2131820550;
	public static final int abc_action_menu_overflow_description = 2131820551;
	public static final int abc_action_mode_done = 2131820552;
	public static final int abc_activity_chooser_view_see_all = 2131820553;
	public static final int abc_activitychooserview_choose_application = 2131820554;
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
	public static final int search_menu_title = 2131822230;
	public static final int status_bar_notification_info_overflow = 2131822261;
	/**
	 * str_tag_pos and str_tag_time hold the adjacent values 2131822263 and 2131822264.
	 */
	public static final int str_tag_pos = 2131822263;
	public static final int str_tag_time = 2131822264;
	public static final int cv_app_name = 2131820719;
	public static final int appbar_scrolling_view_behavior = 2131820610;
	public static final int bottom_sheet_behavior = 2131820632;
	public static final int bottomsheet_action_expand_halfway = 2131820633;
	public static final int character_counter_content_description = 2131820686;
	public static final int character_counter_overflowed_content_description = 2131820687;
	public static final int character_counter_pattern = 2131820688;
	public static final int chip_text = 2131820693;
	public static final int clear_text_end_icon_content_description = 2131820697;
	public static final int error_icon_content_description = 2131820760;
	public static final int exposed_dropdown_menu_content_description = 2131820761;
	public static final int fab_transformation_scrim_behavior = 2131820762;
	public static final int fab_transformation_sheet_behavior = 2131820763;
	public static final int icon_content_description = 2131820835;
	public static final int item_view_role_description = 2131820861;
	public static final int hide_bottom_view_on_scroll_behavior = 2131820802;
	/**
	 * The mtrl_ badge and chip constants take 2131821778 to 2131821781. The picker constants
	 * continue from 2131821782 to 2131821812, so the whole mtrl_ group is one ascending run in
	 * declaration order.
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
	/**
	 * password_toggle_content_description and the four path_password_ constants hold 2131821844 to
	 * 2131821848 in declaration order.
	 */
	public static final int password_toggle_content_description = 2131821844;
	public static final int path_password_eye = 2131821845;
	public static final int path_password_eye_mask_strike_through = 2131821846;
	public static final int path_password_eye_mask_visible = 2131821847;
	public static final int path_password_strike_through = 2131821848;
	/**
	 * The material_ constants cover every value from 2131821740 to 2131821759, in declaration
	 * order.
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
	/**
	 * The nav_app_bar_ values 2131821814 and 2131821815 sit two above the last mtrl_picker value,
	 * 2131821812.
	 */
	public static final int nav_app_bar_navigate_up_description = 2131821814;
	public static final int nav_app_bar_open_drawer_description = 2131821815;
	public static final int app_name = 2131820605;
	/**
	 * The day-name values rise in alphabetical order of their names, from fri at 2131820777 to wed
	 * at 2131822437, with uneven gaps. A weekday number cannot be turned into one of them by
	 * arithmetic, so any mapping has to list them one by one.
	 */
	public static final int fri = 2131820777;
	public static final int mon = 2131821775;
	public static final int sat = 2131822218;
	public static final int sun = 2131822384;
	public static final int thu = 2131822394;
	public static final int tue = 2131822411;
	public static final int wed = 2131822437;
	/**
	 * The string_ values are spread out and not ascending as declared. For example,
	 * noset_calendar_reminder (2131822319) lies below open_calendar_permission (2131822323).
	 */
	public static final int string_add_success = 2131822265;
	public static final int string_have_set_calendar_reminder = 2131822296;
	public static final int string_open_calendar_permission = 2131822323;
	public static final int string_noset_calendar_reminder = 2131822319;
	/**
	 * The lib_utils_ constants fill every value from 2131821500 to 2131821518. The four
	 * update_time_ entries, for example, run 2131821515 (format) to 2131821518 (yesterday),
	 * ordered by suffix name rather than by declaration.
	 */
	public static final int lib_utils_calendar_name = 2131821500;
	public static final int lib_utils_date_today = 2131821501;
	public static final int lib_utils_update_time_today = 2131821517;
	public static final int lib_utils_update_time_yesterday = 2131821518;
	public static final int lib_utils_update_time_this_year = 2131821516;
	public static final int lib_utils_update_time_format = 2131821515;
	public static final int lib_utils_dialog_cancel = 2131821502;
	public static final int lib_utils_dialog_confirm = 2131821503;
	public static final int lib_utils_permission_tip_storage_send_image = 2131821514;
	public static final int lib_utils_permission_tip_calendar = 2131821506;
	public static final int lib_utils_permission_tip_calendar_roadshow = 2131821508;
	public static final int lib_utils_permission_tip_calendar_meeting = 2131821507;
	public static final int lib_utils_permission_tip_avatar_photo = 2131821505;
	public static final int lib_utils_permission_tip_meeting_device = 2131821509;
	public static final int lib_utils_permission_tip_roadshow_device = 2131821512;
	public static final int lib_utils_permission_tip_anchor_certificate_photo = 2131821504;
	public static final int lib_utils_permission_tip_scan = 2131821513;
	public static final int lib_utils_permission_tip_notification = 2131821510;
	public static final int lib_utils_permission_tip_photo_default = 2131821511;
	/**
	 * The permission_ block spans 2131821851 (cancel) to 2131821865 (setting) and skips
	 * 2131821864. Values follow the alphabetical order of the names, not the declaration order.
	 */
	public static final int permission_rationale_camera = 2131821857;
	public static final int permission_rationale_location = 2131821861;
	public static final int permission_rationale_microphone = 2131821862;
	public static final int permission_rationale_storage = 2131821863;
	public static final int permission_phone_pression = 2131821853;
	public static final int permission_rationale_contact = 2131821858;
	public static final int permission_rationale_calendar = 2131821855;
	public static final int permission_rationale_call = 2131821856;
	public static final int permission_rationale_ask_again = 2131821854;
	public static final int permission_rationale_exit = 2131821860;
	public static final int permission_setting = 2131821865;
	public static final int permission_cancel = 2131821851;
	public static final int permission_go_system = 2131821852;
	public static final int permission_rationale_crm = 2131821859;
	/**
	 * The lib_permission_ values fill 2131821476 to 2131821487 with none missing, ordered by name
	 * from access_bluetooth (lowest) to storage_format (highest).
	 */
	public static final int lib_permission_bluetooth_format = 2131821479;
	public static final int lib_permission_camera = 2131821480;
	public static final int lib_permission_storage = 2131821486;
	public static final int lib_permission_contact_format = 2131821483;
	public static final int lib_permission_camera_format = 2131821481;
	public static final int lib_permission_mic = 2131821484;
	public static final int lib_permission_mic_format = 2131821485;
	public static final int lib_permission_access_bluetooth = 2131821476;
	public static final int lib_permission_access_phone_state = 2131821477;
	public static final int lib_permission_access_phone_state_format = 2131821478;
	public static final int lib_permission_contact = 2131821482;
	public static final int lib_permission_storage_format = 2131821487;
	/**
	 * These four session constants are literals from 2131821528 to 2131821531. The six lib_w3c_
	 * constants declared next get 2131821522 to 2131821527 in the static block, so all ten form
	 * one run.
	 */
	public static final int lib_w3c_network_gateway_error_session = 2131821528;
	public static final int lib_w3c_network_gateway_error_session_with_code = 2131821531;
	public static final int lib_w3c_network_gateway_error_session_app = 2131821530;
	public static final int lib_w3c_network_gateway_error_session__app_with_code = 2131821529;
	/**
	 * Like err_network_retry, this field and the five after it have no initializer here. Readers
	 * see their values only after this class has initialized, not as copies made at compile time.
	 */
	public static final int lib_w3c_network_gateway_error_access_fail;
	public static final int lib_w3c_network_gateway_error_exception;
	public static final int lib_w3c_network_gateway_error_exception_retry;
	public static final int lib_w3c_network_gateway_error_fuse_access_deny;
	public static final int lib_w3c_network_gateway_error_fuse_high_frequency;
	public static final int lib_w3c_network_gateway_error_fuse_out_of_limit;
	public static final int rtc_pls_check_network = 2131822124;
	public static final int rtc_ps_choose_app_send = 2131822126;
	public static final int flag = 2131820770;

	static {
		// Java requires each blank final to be assigned exactly once in this block; missing one or
		// assigning it twice fails to compile. Class initialization runs this block before any
		// outside read of these fields.
		err_network_retry = 2131820756;
		lib_w3c_network_gateway_error_access_fail = 2131821522;
		lib_w3c_network_gateway_error_exception = 2131821523;
		lib_w3c_network_gateway_error_exception_retry = 2131821524;
		lib_w3c_network_gateway_error_fuse_access_deny = 2131821525;
		lib_w3c_network_gateway_error_fuse_high_frequency = 2131821526;
		lib_w3c_network_gateway_error_fuse_out_of_limit = 2131821527;
	}
}
