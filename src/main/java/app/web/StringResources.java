/*
 * Maps names to fixed int ids, one public static final field per id. There are no methods and no
 * state beyond these values, and nothing here looks an id up by name or checks it. Most fields get
 * a literal in their declaration, so javac treats them as compile-time constants and copies their
 * values into every class that reads them. Twenty-two fields are instead declared blank and
 * assigned in the static block at the end, so reading one of them loads and initializes this class
 * first. Across all fields the values rise strictly in declaration order, from 0x7f110004 to
 * 0x7f110765, so no two fields share an id.
 */
package app.web;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance holds nothing because every field is static. Every value has
 * 0x7f11 as its upper sixteen bits, and the lower sixteen bits run from 0x0004 to 0x0765 without
 * repeats. The list is kept in ascending value order, and that order is what lets a reader find an
 * unused value by comparing neighbouring fields.
 */
public final class StringResources {

	/**
	 * Lowest value in the class. No field here holds 0x7f110000 through 0x7f110003.
	 */
	public static final int a_cache = 0x7f110004;

	public static final int abc_action_bar_home_description = 0x7f110005;

	public static final int abc_action_bar_up_description = 0x7f110006;

	public static final int abc_action_menu_overflow_description = 0x7f110007;

	public static final int abc_action_mode_done = 0x7f110008;

	public static final int abc_activity_chooser_view_see_all = 0x7f110009;

	public static final int abc_activitychooserview_choose_application = 0x7f11000a;

	/**
	 * The previous field holds 0x7f11000a and this one holds 0x7f11000c, and no field holds
	 * 0x7f11000b. Fields that sit next to each other therefore do not always hold consecutive ids.
	 */
	public static final int abc_capital_off = 0x7f11000c;

	public static final int abc_capital_on = 0x7f11000d;

	public static final int abc_menu_alt_shortcut_label = 0x7f11000e;

	public static final int abc_menu_ctrl_shortcut_label = 0x7f11000f;

	public static final int abc_menu_delete_shortcut_label = 0x7f110010;

	public static final int abc_menu_enter_shortcut_label = 0x7f110011;

	public static final int abc_menu_function_shortcut_label = 0x7f110012;

	public static final int abc_menu_meta_shortcut_label = 0x7f110013;

	public static final int abc_menu_shift_shortcut_label = 0x7f110014;

	public static final int abc_menu_space_shortcut_label = 0x7f110015;

	public static final int abc_menu_sym_shortcut_label = 0x7f110016;

	public static final int abc_prepend_shortcut_label = 0x7f110017;

	public static final int abc_search_hint = 0x7f110018;

	public static final int abc_searchview_description_clear = 0x7f110019;

	public static final int abc_searchview_description_query = 0x7f11001a;

	public static final int abc_searchview_description_search = 0x7f11001b;

	public static final int abc_searchview_description_submit = 0x7f11001c;

	public static final int abc_searchview_description_voice = 0x7f11001d;

	public static final int abc_shareactionprovider_share_with = 0x7f11001e;

	public static final int abc_shareactionprovider_share_with_application = 0x7f11001f;

	public static final int abc_toolbar_collapse_description = 0x7f110020;

	/**
	 * Blank final with no initializer; it gets 0x7f110026 in the static block. By value that
	 * places it between abc_toolbar_collapse_description (0x7f110020) and app_name (0x7f11003d).
	 * It is not a constant expression, so unlike app_name it cannot be used as a switch case label
	 * or as an annotation element value.
	 */
	public static final int add_to_calendar_success;

	/**
	 * Initialized with a literal, so it is a compile-time constant. A class that reads it stores
	 * 0x7f11003d in its own bytecode and does not trigger initialization of this class. A change
	 * to the value here reaches such readers only after they are recompiled as well.
	 */
	public static final int app_name = 0x7f11003d;

	public static final int app_name_w3c = 0x7f11003e;

	public static final int app_name_w3c_cn = 0x7f11003f;

	public static final int app_name_w3c_en = 0x7f110040;

	public static final int app_name_w3c_simple = 0x7f110041;

	public static final int appbar_scrolling_view_behavior = 0x7f110042;

	public static final int base_string_bottom_line = 0x7f11004d;

	public static final int bit_rate = 0x7f110057;

	public static final int bottom_sheet_behavior = 0x7f110058;

	public static final int bottomsheet_action_expand_halfway = 0x7f110059;

	public static final int brvah_load_end = 0x7f11005e;

	public static final int brvah_load_failed = 0x7f11005f;

	public static final int brvah_loading = 0x7f110060;

	public static final int character_counter_content_description = 0x7f11008e;

	public static final int character_counter_overflowed_content_description = 0x7f11008f;

	public static final int character_counter_pattern = 0x7f110090;

	public static final int chip_text = 0x7f110095;

	public static final int clear_text_end_icon_content_description = 0x7f110099;

	public static final int confirm = 0x7f1100a7;

	public static final int cv_app_name = 0x7f1100af;

	/**
	 * This field and the next two are blank finals, set in the static block to 0x7f1100bd,
	 * 0x7f1100be and 0x7f1100bf. These are three consecutive values between cv_app_name
	 * (0x7f1100af) and err_network_retry (0x7f1100d4).
	 */
	public static final int download_name_size;

	public static final int download_remind;

	public static final int download_size;

	public static final int err_network_retry = 0x7f1100d4;

	public static final int err_reload = 0x7f1100d5;

	public static final int error_file_type = 0x7f1100d7;

	public static final int error_icon_content_description = 0x7f1100d8;

	public static final int exposed_dropdown_menu_content_description = 0x7f1100d9;

	public static final int fab_transformation_scrim_behavior = 0x7f1100da;

	public static final int fab_transformation_sheet_behavior = 0x7f1100db;

	public static final int feature_disable = 0x7f1100dc;

	public static final int flag = 0x7f1100e2;

	public static final int fps = 0x7f1100e5;

	public static final int fragmentation_stack_help = 0x7f1100e6;

	public static final int fragmentation_stack_view = 0x7f1100e7;

	public static final int fri = 0x7f1100e9;

	public static final int hide_bottom_view_on_scroll_behavior = 0x7f110102;

	public static final int icon_content_description = 0x7f110123;

	/**
	 * From here through ip_str_tips, 21 fields hold the unbroken run 0x7f110128 to 0x7f11013c.
	 * item_view_role_description continues it with 0x7f11013d.
	 */
	public static final int ip_all_images = 0x7f110128;

	public static final int ip_cancel = 0x7f110129;

	public static final int ip_complete = 0x7f11012a;

	public static final int ip_folder_image_count = 0x7f11012b;

	public static final int ip_need_to_del = 0x7f11012c;

	public static final int ip_origin = 0x7f11012d;

	public static final int ip_origin_size = 0x7f11012e;

	public static final int ip_photo_crop = 0x7f11012f;

	public static final int ip_preview = 0x7f110130;

	public static final int ip_preview_count = 0x7f110131;

	public static final int ip_preview_image_count = 0x7f110132;

	public static final int ip_select_complete = 0x7f110133;

	public static final int ip_select_limit = 0x7f110134;

	public static final int ip_str_capture = 0x7f110135;

	public static final int ip_str_choose = 0x7f110136;

	public static final int ip_str_confirm = 0x7f110137;

	public static final int ip_str_no_camera = 0x7f110138;

	public static final int ip_str_no_camera_permission = 0x7f110139;

	public static final int ip_str_no_permission = 0x7f11013a;

	public static final int ip_str_picture = 0x7f11013b;

	public static final int ip_str_tips = 0x7f11013c;

	public static final int item_view_role_description = 0x7f11013d;

	public static final int keep_mute = 0x7f11013f;

	public static final int lib_3c_common_pic_save_success = 0x7f110141;

	public static final int lib_common_copy_success = 0x7f1101c0;

	public static final int lib_common_file_open_open = 0x7f1101c1;

	public static final int lib_common_file_open_save = 0x7f1101c2;

	public static final int lib_common_file_open_send = 0x7f1101c3;

	public static final int lib_common_file_save_success = 0x7f1101c4;

	public static final int lib_common_file_saving = 0x7f1101c5;

	public static final int lib_common_go_install = 0x7f1101c6;

	public static final int lib_common_open = 0x7f1101c7;

	public static final int lib_common_pls_install_midavex = 0x7f1101c8;

	/**
	 * This and the next field are set in the static block to 0x7f1101c9 and 0x7f1101ca. They fill
	 * the run between lib_common_pls_install_midavex (0x7f1101c8) and lib_common_symbol_colon
	 * (0x7f1101cb).
	 */
	public static final int lib_common_save_image_to_album_download_success;

	public static final int lib_common_save_image_to_album_success;

	public static final int lib_common_symbol_colon = 0x7f1101cb;

	public static final int lib_common_tip_warm = 0x7f1101cc;

	public static final int lib_common_w3c_downloading_chn = 0x7f1101cd;

	public static final int lib_common_w3c_downloading_en = 0x7f1101ce;

	public static final int lib_common_w3c_sorry_to_quit = 0x7f1101cf;

	public static final int lib_imagepicker_select_more = 0x7f1101e9;

	/**
	 * Values jump here from 0x7f1101e9 to 0x7f1103a4, a difference of 0x1bb (443). This is the
	 * widest stretch in the list that no field holds. From this field through lib_pui_no_data, 23
	 * fields hold the unbroken run 0x7f1103a4 to 0x7f1103ba.
	 */
	public static final int lib_permission_access_bluetooth = 0x7f1103a4;

	public static final int lib_permission_access_phone_state = 0x7f1103a5;

	public static final int lib_permission_access_phone_state_format = 0x7f1103a6;

	public static final int lib_permission_bluetooth_format = 0x7f1103a7;

	public static final int lib_permission_camera = 0x7f1103a8;

	public static final int lib_permission_camera_format = 0x7f1103a9;

	public static final int lib_permission_contact = 0x7f1103aa;

	public static final int lib_permission_contact_format = 0x7f1103ab;

	public static final int lib_permission_mic = 0x7f1103ac;

	public static final int lib_permission_mic_format = 0x7f1103ad;

	public static final int lib_permission_storage = 0x7f1103ae;

	public static final int lib_permission_storage_format = 0x7f1103af;

	public static final int lib_player_audio_device_name_bluetooth = 0x7f1103b0;

	public static final int lib_player_audio_device_name_earpiece = 0x7f1103b1;

	public static final int lib_player_audio_device_name_headphone = 0x7f1103b2;

	public static final int lib_player_audio_device_name_speaker = 0x7f1103b3;

	public static final int lib_player_audio_device_select_dialog_title = 0x7f1103b4;

	public static final int lib_player_backward_gap = 0x7f1103b5;

	public static final int lib_player_forward_gap = 0x7f1103b6;

	public static final int lib_player_top_speed_tip = 0x7f1103b7;

	public static final int lib_pui_confirm = 0x7f1103b8;

	public static final int lib_pui_delete = 0x7f1103b9;

	public static final int lib_pui_no_data = 0x7f1103ba;

	public static final int lib_utils_calendar_name = 0x7f1103bc;

	public static final int lib_utils_date_today = 0x7f1103bd;

	public static final int lib_utils_dialog_cancel = 0x7f1103be;

	public static final int lib_utils_dialog_confirm = 0x7f1103bf;

	public static final int lib_utils_permission_tip_anchor_certificate_photo = 0x7f1103c0;

	public static final int lib_utils_permission_tip_avatar_photo = 0x7f1103c1;

	public static final int lib_utils_permission_tip_calendar = 0x7f1103c2;

	public static final int lib_utils_permission_tip_calendar_meeting = 0x7f1103c3;

	public static final int lib_utils_permission_tip_calendar_roadshow = 0x7f1103c4;

	public static final int lib_utils_permission_tip_meeting_device = 0x7f1103c5;

	public static final int lib_utils_permission_tip_notification = 0x7f1103c6;

	/**
	 * Blank final assigned 0x7f1103c7 in the static block. That is the one value between
	 * lib_utils_permission_tip_notification (0x7f1103c6) and
	 * lib_utils_permission_tip_roadshow_device (0x7f1103c8). The lib_utils_* run from 0x7f1103c0
	 * to 0x7f1103ce has no gap only with this assignment counted.
	 */
	public static final int lib_utils_permission_tip_photo_default;

	public static final int lib_utils_permission_tip_roadshow_device = 0x7f1103c8;

	public static final int lib_utils_permission_tip_scan = 0x7f1103c9;

	public static final int lib_utils_permission_tip_storage_send_image = 0x7f1103ca;

	public static final int lib_utils_update_time_format = 0x7f1103cb;

	public static final int lib_utils_update_time_this_year = 0x7f1103cc;

	public static final int lib_utils_update_time_today = 0x7f1103cd;

	public static final int lib_utils_update_time_yesterday = 0x7f1103ce;

	public static final int lib_w3c_network_gateway_error_access_fail = 0x7f1103d2;

	public static final int lib_w3c_network_gateway_error_exception = 0x7f1103d3;

	public static final int lib_w3c_network_gateway_error_exception_retry = 0x7f1103d4;

	public static final int lib_w3c_network_gateway_error_fuse_access_deny = 0x7f1103d5;

	public static final int lib_w3c_network_gateway_error_fuse_high_frequency = 0x7f1103d6;

	public static final int lib_w3c_network_gateway_error_fuse_out_of_limit = 0x7f1103d7;

	public static final int lib_w3c_network_gateway_error_session = 0x7f1103d8;

	public static final int lib_w3c_network_gateway_error_session__app_with_code = 0x7f1103d9;

	public static final int lib_w3c_network_gateway_error_session_app = 0x7f1103da;

	public static final int lib_w3c_network_gateway_error_session_with_code = 0x7f1103db;

	/**
	 * This field and the eight after it, down to lib_w3c_web_ssl_untrusted, are blank finals. The
	 * static block gives them nine consecutive values, 0x7f1103dc through 0x7f1103e4, in
	 * declaration order. The run starts right after
	 * lib_w3c_network_gateway_error_session_with_code (0x7f1103db).
	 */
	public static final int lib_w3c_web_ssl_cancel;

	public static final int lib_w3c_web_ssl_certificate_error;

	public static final int lib_w3c_web_ssl_date_invalid;

	public static final int lib_w3c_web_ssl_expired;

	public static final int lib_w3c_web_ssl_idmismatch;

	public static final int lib_w3c_web_ssl_notyetvalid;

	public static final int lib_w3c_web_ssl_ok;

	public static final int lib_w3c_web_ssl_tip;

	public static final int lib_w3c_web_ssl_untrusted;

	/**
	 * No field holds 0x7f1103e5, so this value is not the one right after
	 * lib_w3c_web_ssl_untrusted (0x7f1103e4).
	 */
	public static final int lib_web_refresh = 0x7f1103e6;

	public static final int list_end_tip = 0x7f1103ea;

	public static final int live_living = 0x7f110411;

	public static final int live_private = 0x7f110419;

	public static final int live_room_empty = 0x7f110426;

	public static final int live_watch_count = 0x7f110431;

	public static final int load_cost = 0x7f110434;

	/**
	 * From here through material_timepicker_text_input_mode_description, twenty fields hold
	 * 0x7f1104ac to 0x7f1104bf with no gap.
	 */
	public static final int material_clock_display_divider = 0x7f1104ac;

	public static final int material_clock_toggle_content_description = 0x7f1104ad;

	public static final int material_hour_selection = 0x7f1104ae;

	public static final int material_hour_suffix = 0x7f1104af;

	public static final int material_minute_selection = 0x7f1104b0;

	public static final int material_minute_suffix = 0x7f1104b1;

	public static final int material_motion_easing_accelerated = 0x7f1104b2;

	public static final int material_motion_easing_decelerated = 0x7f1104b3;

	public static final int material_motion_easing_emphasized = 0x7f1104b4;

	public static final int material_motion_easing_linear = 0x7f1104b5;

	public static final int material_motion_easing_standard = 0x7f1104b6;

	public static final int material_slider_range_end = 0x7f1104b7;

	public static final int material_slider_range_start = 0x7f1104b8;

	public static final int material_timepicker_am = 0x7f1104b9;

	public static final int material_timepicker_clock_mode_description = 0x7f1104ba;

	public static final int material_timepicker_hour = 0x7f1104bb;

	public static final int material_timepicker_minute = 0x7f1104bc;

	public static final int material_timepicker_pm = 0x7f1104bd;

	public static final int material_timepicker_select_time = 0x7f1104be;

	public static final int material_timepicker_text_input_mode_description = 0x7f1104bf;

	public static final int mon = 0x7f1104cf;

	/**
	 * From here through mtrl_picker_toggle_to_year_selection, 35 fields hold the unbroken run
	 * 0x7f1104d2 to 0x7f1104f4.
	 */
	public static final int mtrl_badge_numberless_content_description = 0x7f1104d2;

	public static final int mtrl_chip_close_icon_content_description = 0x7f1104d3;

	public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1104d4;

	public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1104d5;

	public static final int mtrl_picker_a11y_next_month = 0x7f1104d6;

	public static final int mtrl_picker_a11y_prev_month = 0x7f1104d7;

	public static final int mtrl_picker_announce_current_selection = 0x7f1104d8;

	public static final int mtrl_picker_cancel = 0x7f1104d9;

	public static final int mtrl_picker_confirm = 0x7f1104da;

	public static final int mtrl_picker_date_header_selected = 0x7f1104db;

	public static final int mtrl_picker_date_header_title = 0x7f1104dc;

	public static final int mtrl_picker_date_header_unselected = 0x7f1104dd;

	public static final int mtrl_picker_day_of_week_column_header = 0x7f1104de;

	public static final int mtrl_picker_invalid_format = 0x7f1104df;

	public static final int mtrl_picker_invalid_format_example = 0x7f1104e0;

	public static final int mtrl_picker_invalid_format_use = 0x7f1104e1;

	public static final int mtrl_picker_invalid_range = 0x7f1104e2;

	public static final int mtrl_picker_navigate_to_year_description = 0x7f1104e3;

	public static final int mtrl_picker_out_of_range = 0x7f1104e4;

	public static final int mtrl_picker_range_header_only_end_selected = 0x7f1104e5;

	public static final int mtrl_picker_range_header_only_start_selected = 0x7f1104e6;

	public static final int mtrl_picker_range_header_selected = 0x7f1104e7;

	public static final int mtrl_picker_range_header_title = 0x7f1104e8;

	public static final int mtrl_picker_range_header_unselected = 0x7f1104e9;

	public static final int mtrl_picker_save = 0x7f1104ea;

	public static final int mtrl_picker_text_input_date_hint = 0x7f1104eb;

	public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1104ec;

	public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1104ed;

	public static final int mtrl_picker_text_input_day_abbr = 0x7f1104ee;

	public static final int mtrl_picker_text_input_month_abbr = 0x7f1104ef;

	public static final int mtrl_picker_text_input_year_abbr = 0x7f1104f0;

	public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1104f1;

	public static final int mtrl_picker_toggle_to_day_selection = 0x7f1104f2;

	public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1104f3;

	public static final int mtrl_picker_toggle_to_year_selection = 0x7f1104f4;

	public static final int nav_app_bar_navigate_up_description = 0x7f1104f6;

	public static final int nav_app_bar_open_drawer_description = 0x7f1104f7;

	public static final int need_calendar_permission = 0x7f1104f8;

	public static final int need_storage_perssion = 0x7f1104f9;

	public static final int net_work_error = 0x7f1104fa;

	public static final int password_toggle_content_description = 0x7f110514;

	public static final int path_password_eye = 0x7f110515;

	public static final int path_password_eye_mask_strike_through = 0x7f110516;

	public static final int path_password_eye_mask_visible = 0x7f110517;

	public static final int path_password_strike_through = 0x7f110518;

	/**
	 * Its name breaks the alphabetical run of the surrounding p names, yet its value 0x7f11051a
	 * lies between path_password_strike_through (0x7f110518) and permission_cancel (0x7f11051b).
	 * The list is ordered by value, not by name. No field holds 0x7f110519.
	 */
	public static final int midavex_lib_ui_dialog_loading = 0x7f11051a;

	public static final int permission_cancel = 0x7f11051b;

	public static final int permission_go_system = 0x7f11051c;

	public static final int permission_phone_pression = 0x7f11051d;

	public static final int permission_rationale_ask_again = 0x7f11051e;

	public static final int permission_rationale_calendar = 0x7f11051f;

	/**
	 * Blank final given 0x7f110520 in the static block, the value between
	 * permission_rationale_calendar (0x7f11051f) and permission_rationale_camera (0x7f110521). The
	 * fields from permission_cancel to permission_setting hold the consecutive values 0x7f11051b
	 * to 0x7f110529 only with this one counted.
	 */
	public static final int permission_rationale_call;

	public static final int permission_rationale_camera = 0x7f110521;

	public static final int permission_rationale_contact = 0x7f110522;

	public static final int permission_rationale_crm = 0x7f110523;

	public static final int permission_rationale_exit = 0x7f110524;

	public static final int permission_rationale_location = 0x7f110525;

	public static final int permission_rationale_microphone = 0x7f110526;

	public static final int permission_rationale_storage = 0x7f110527;

	public static final int permission_request_contacts_login = 0x7f110528;

	public static final int permission_setting = 0x7f110529;

	public static final int pip_no_permission_msg = 0x7f11052a;

	public static final int pip_permission_tips = 0x7f11052b;

	public static final int pip_tip_go_open = 0x7f11052c;

	public static final int ps_upgrade = 0x7f110533;

	public static final int ps_upgrade_message = 0x7f110534;

	public static final int pstn_close = 0x7f110535;

	public static final int rit_chat_hint = 0x7f110544;

	public static final int rit_chat_pic_save_fail_toast = 0x7f110546;

	public static final int rit_chat_pic_save_success_toast = 0x7f110547;

	public static final int rit_chat_pic_send_fail = 0x7f110548;

	public static final int rit_wind_info_capture = 0x7f11054b;

	public static final int rit_wind_info_capture_toast = 0x7f11054c;

	public static final int rit_wind_info_share = 0x7f11054e;

	public static final int road_show_contact_tip = 0x7f110551;

	public static final int rtc_admin_name = 0x7f110555;

	public static final int rtc_admin_name_full = 0x7f110556;

	public static final int rtc_album = 0x7f110559;

	public static final int rtc_app_input_tips = 0x7f11055d;

	public static final int rtc_camera_cl_ok = 0x7f110563;

	public static final int rtc_camera_op_ok = 0x7f110566;

	public static final int rtc_cancel = 0x7f110568;

	public static final int rtc_chat_copy = 0x7f11056c;

	public static final int rtc_chat_delete = 0x7f11056d;

	public static final int rtc_chat_kick = 0x7f11056e;

	public static final int rtc_chat_mute = 0x7f11056f;

	public static final int rtc_chat_picture_over_size = 0x7f110570;

	public static final int rtc_chat_unsupported = 0x7f110572;

	public static final int rtc_chat_vote_hint = 0x7f110573;

	public static final int rtc_choose = 0x7f110574;

	public static final int rtc_choose_img = 0x7f110576;

	public static final int rtc_choose_native_file = 0x7f110577;

	public static final int rtc_cl_meeting = 0x7f11057a;

	public static final int rtc_confirm = 0x7f11057e;

	public static final int rtc_connect_error = 0x7f110581;

	public static final int rtc_connect_off = 0x7f110582;

	public static final int rtc_copied = 0x7f110586;

	public static final int rtc_copied_error = 0x7f110587;

	public static final int rtc_enter_meeting = 0x7f11058f;

	public static final int rtc_exit_tips = 0x7f110597;

	public static final int rtc_full = 0x7f110599;

	public static final int rtc_getfile_fa = 0x7f11059a;

	public static final int rtc_go_on = 0x7f11059b;

	public static final int rtc_img_load_error = 0x7f1105ad;

	public static final int rtc_input_fr_app = 0x7f1105b1;

	public static final int rtc_input_more = 0x7f1105b2;

	public static final int rtc_input_null = 0x7f1105b3;

	public static final int rtc_is_go_on = 0x7f1105b6;

	public static final int rtc_kick_sure = 0x7f1105b9;

	public static final int rtc_launch_vote = 0x7f1105ba;

	public static final int rtc_launch_vote_item_lack = 0x7f1105bb;

	public static final int rtc_launch_vote_option_duplicate = 0x7f1105bc;

	public static final int rtc_launch_vote_option_empty = 0x7f1105bd;

	public static final int rtc_launch_vote_title_empty = 0x7f1105c0;

	public static final int rtc_launch_vote_title_hint = 0x7f1105c1;

	public static final int rtc_meeting_end_tips = 0x7f1105f6;

	public static final int rtc_member_control_close_camera = 0x7f1105f9;

	public static final int rtc_member_control_close_mic = 0x7f1105fa;

	public static final int rtc_member_control_open_camera = 0x7f1105fc;

	public static final int rtc_member_control_open_mic = 0x7f1105fd;

	public static final int rtc_member_control_remove = 0x7f1105ff;

	public static final int rtc_member_control_title = 0x7f110601;

	public static final int rtc_mute_cl = 0x7f11060d;

	public static final int rtc_mute_op = 0x7f110610;

	public static final int rtc_network_weak = 0x7f110615;

	public static final int rtc_no = 0x7f110616;

	public static final int rtc_not_supported = 0x7f11061d;

	public static final int rtc_ok = 0x7f110620;

	public static final int rtc_on_premission = 0x7f110623;

	public static final int rtc_op_fail = 0x7f110626;

	public static final int rtc_op_native_folder = 0x7f110627;

	public static final int rtc_op_ok = 0x7f110628;

	public static final int rtc_permissions_set = 0x7f11062a;

	public static final int rtc_permissions_set_format = 0x7f11062b;

	public static final int rtc_pls_check_network = 0x7f11062c;

	public static final int rtc_poll = 0x7f11062d;

	public static final int rtc_ps_choose_app_send = 0x7f11062e;

	public static final int rtc_ps_install_wechat = 0x7f110630;

	public static final int rtc_ps_open_camera = 0x7f110631;

	public static final int rtc_ps_set_email = 0x7f110635;

	public static final int rtc_ps_unmute = 0x7f110638;

	public static final int rtc_ps_unvmute = 0x7f110639;

	public static final int rtc_request_contacts = 0x7f110645;

	public static final int rtc_save = 0x7f110649;

	public static final int rtc_size_over = 0x7f110654;

	public static final int rtc_smart_wind = 0x7f110655;

	public static final int rtc_smart_wind_login_hint_content = 0x7f11065b;

	public static final int rtc_smart_wind_login_hint_title = 0x7f11065c;

	public static final int rtc_smart_wind_name = 0x7f11065d;

	public static final int rtc_sure = 0x7f110666;

	public static final int rtc_take_picture = 0x7f11066a;

	public static final int rtc_tips = 0x7f11066b;

	public static final int rtc_token_expired_tip = 0x7f11066d;

	public static final int rtc_upload_fa = 0x7f11066e;

	public static final int rtc_upload_su = 0x7f11066f;

	public static final int rtc_vote = 0x7f110672;

	public static final int rtc_vote_add = 0x7f110673;

	public static final int rtc_vote_agree = 0x7f110674;

	public static final int rtc_vote_disagree = 0x7f110675;

	public static final int rtc_vote_more_new = 0x7f110677;

	public static final int rtc_vote_new = 0x7f110678;

	public static final int rtc_vote_option = 0x7f110679;

	public static final int rtc_vote_tap_to_edit = 0x7f11067c;

	public static final int rtc_vote_title_default = 0x7f11067d;

	public static final int rtc_voted = 0x7f11067e;

	public static final int rtc_voted_quoted = 0x7f11067f;

	public static final int rtc_voting = 0x7f110680;

	public static final int rtc_wait_meeting = 0x7f110681;

	public static final int rtc_web_name = 0x7f110685;

	public static final int rtc_window_permission_tips = 0x7f110687;

	public static final int rtc_write_permission = 0x7f110688;

	public static final int rtc_yes = 0x7f110689;

	public static final int sat = 0x7f11068a;

	public static final int scan_notice_mes = 0x7f11068c;

	public static final int scan_result = 0x7f11068d;

	public static final int scan_result_null = 0x7f11068e;

	public static final int scan_result_unable_do = 0x7f11068f;

	public static final int scan_title = 0x7f110690;

	public static final int scan_visit = 0x7f110691;

	public static final int search_menu_title = 0x7f110696;

	public static final int seek_cost = 0x7f110697;

	public static final int seek_load_cost = 0x7f110698;

	public static final int show_info = 0x7f1106a1;

	/**
	 * From here through srl_header_update, 17 fields hold the unbroken run 0x7f1106a4 to
	 * 0x7f1106b4. status_bar_notification_info_overflow continues it with 0x7f1106b5.
	 */
	public static final int srl_component_falsify = 0x7f1106a4;

	public static final int srl_content_empty = 0x7f1106a5;

	public static final int srl_footer_failed = 0x7f1106a6;

	public static final int srl_footer_finish = 0x7f1106a7;

	public static final int srl_footer_loading = 0x7f1106a8;

	public static final int srl_footer_nothing = 0x7f1106a9;

	public static final int srl_footer_pulling = 0x7f1106aa;

	public static final int srl_footer_refreshing = 0x7f1106ab;

	public static final int srl_footer_release = 0x7f1106ac;

	public static final int srl_header_failed = 0x7f1106ad;

	public static final int srl_header_finish = 0x7f1106ae;

	public static final int srl_header_loading = 0x7f1106af;

	public static final int srl_header_pulling = 0x7f1106b0;

	public static final int srl_header_refreshing = 0x7f1106b1;

	public static final int srl_header_release = 0x7f1106b2;

	public static final int srl_header_secondary = 0x7f1106b3;

	public static final int srl_header_update = 0x7f1106b4;

	public static final int status_bar_notification_info_overflow = 0x7f1106b5;

	public static final int str_tag_pos = 0x7f1106b7;

	public static final int str_tag_time = 0x7f1106b8;

	public static final int string_add_success = 0x7f1106b9;

	public static final int string_add_top = 0x7f1106ba;

	/**
	 * Among the string_* fields, this one and string_copied, string_ok, string_sure and
	 * string_tips are the five blank finals. Each is assigned in the static block, so none of them
	 * is a compile-time constant. This one gets 0x7f1106c1, between string_add_top (0x7f1106ba)
	 * and string_chat (0x7f1106c3).
	 */
	public static final int string_cancel;

	public static final int string_chat = 0x7f1106c3;

	/**
	 * Set to 0x7f1106cd in the static block, one below string_copied_error (0x7f1106ce).
	 */
	public static final int string_copied;

	public static final int string_copied_error = 0x7f1106ce;

	public static final int string_guzhaiji = 0x7f1106d7;

	public static final int string_have_set_calendar_reminder = 0x7f1106d8;

	public static final int string_lianjie = 0x7f1106dc;

	public static final int string_more = 0x7f1106e5;

	public static final int string_noset_calendar_reminder = 0x7f1106ef;

	/**
	 * Set to 0x7f1106f0 in the static block, between string_noset_calendar_reminder (0x7f1106ef)
	 * and string_open_calendar_permission (0x7f1106f3).
	 */
	public static final int string_ok;

	public static final int string_open_calendar_permission = 0x7f1106f3;

	public static final int string_publish_link = 0x7f1106fa;

	public static final int string_reset = 0x7f1106fc;

	public static final int string_roadshow_history = 0x7f1106fd;

	public static final int string_roadshow_live = 0x7f1106fe;

	public static final int string_roadshow_upcoming = 0x7f1106ff;

	/**
	 * Set to 0x7f110709 in the static block, one below string_terms_content_1 (0x7f11070a).
	 */
	public static final int string_sure;

	public static final int string_terms_content_1 = 0x7f11070a;

	public static final int string_terms_content_2 = 0x7f11070b;

	/**
	 * Set to 0x7f11070c in the static block, one above string_terms_content_2 (0x7f11070b). No
	 * field holds the values from there up to string_total_live (0x7f110710).
	 */
	public static final int string_tips;

	public static final int string_total_live = 0x7f110710;

	public static final int string_total_search = 0x7f110711;

	public static final int string_total_search_anchor = 0x7f110712;

	public static final int string_total_search_column = 0x7f110713;

	public static final int string_total_search_live = 0x7f110714;

	public static final int string_total_search_more = 0x7f110715;

	public static final int string_total_search_more_anchor = 0x7f110716;

	public static final int string_total_search_more_column = 0x7f110717;

	public static final int string_total_search_more_live = 0x7f110718;

	public static final int string_total_search_speaker = 0x7f110719;

	public static final int sun = 0x7f110730;

	public static final int tag = 0x7f110734;

	public static final int tcp_speed = 0x7f110735;

	public static final int thu = 0x7f11073a;

	public static final int tip_send_fail = 0x7f11073f;

	public static final int tip_send_fail_retry = 0x7f110740;

	public static final int toggle_player = 0x7f110747;

	public static final int toggle_ratio = 0x7f110748;

	public static final int toggle_render = 0x7f110749;

	public static final int tracks = 0x7f11074a;

	public static final int tue = 0x7f11074b;

	public static final int ui_cancel = 0x7f11074d;

	public static final int v_cache = 0x7f110759;

	public static final int vdec = 0x7f11075a;

	/**
	 * Highest value in the class. No field here holds anything above 0x7f110765, so a new field
	 * placed after this one keeps the ascending order only if its value is larger.
	 */
	public static final int wed = 0x7f110765;

	// These ids are assigned at class initialization, so they are not compile-time constants.
	static {
		// Each of the 22 blank finals declared above is assigned here exactly once. javac rejects
		// the class if any of them is left unassigned or assigned twice, so a declaration and its
		// assignment must be added or removed together. The JVM runs this block once, before the
		// first read of any of these fields. Class initialization is synchronized by the JVM, so
		// every thread that reads one of them sees the value set here.
		add_to_calendar_success = 0x7f110026;
		download_name_size = 0x7f1100bd;
		download_remind = 0x7f1100be;
		download_size = 0x7f1100bf;
		// These two values, 0x7f1101c9 and 0x7f1101ca, sit directly between
		// lib_common_pls_install_midavex and lib_common_symbol_colon. The assignments follow
		// declaration order, so the values set in this block also rise strictly, from 0x7f110026
		// to 0x7f11070c.
		lib_common_save_image_to_album_download_success = 0x7f1101c9;
		lib_common_save_image_to_album_success = 0x7f1101ca;
		lib_utils_permission_tip_photo_default = 0x7f1103c7;
		// These nine assignments give the lib_w3c_web_ssl_* fields consecutive values. None of the
		// assignments reads another field, so their order inside this block does not change the
		// results.
		lib_w3c_web_ssl_cancel = 0x7f1103dc;
		lib_w3c_web_ssl_certificate_error = 0x7f1103dd;
		lib_w3c_web_ssl_date_invalid = 0x7f1103de;
		lib_w3c_web_ssl_expired = 0x7f1103df;
		lib_w3c_web_ssl_idmismatch = 0x7f1103e0;
		lib_w3c_web_ssl_notyetvalid = 0x7f1103e1;
		lib_w3c_web_ssl_ok = 0x7f1103e2;
		lib_w3c_web_ssl_tip = 0x7f1103e3;
		lib_w3c_web_ssl_untrusted = 0x7f1103e4;
		// Placed here by declaration order, although its value 0x7f110520 lies far below the
		// string_* values that follow.
		permission_rationale_call = 0x7f110520;
		string_cancel = 0x7f1106c1;
		string_copied = 0x7f1106cd;
		string_ok = 0x7f1106f0;
		string_sure = 0x7f110709;
		string_tips = 0x7f11070c;
	}

}
