/*
 * Mirrors drawable resource ids under one class: every field is a public static final int copied
 * from the R.drawable field of the same name in this package, so callers can write DrawableIds.x
 * in place of R.drawable.x. The class holds no logic and no instance state, and its fields are
 * read statically. Renaming or removing a drawable resource needs a matching edit here, or this
 * file stops compiling. The ints are resource ids, not images or colors: resolve them through a
 * Context's Resources, and don't persist them, because generated ids can change between builds.
 */
package app.web;

/**
 * Final, with only constant fields; the implicit constructor still allows instances, but they
 * carry nothing.
 */
public final class DrawableIds {

	/**
	 * The abc_ entries from here to abc_vector_test follow the same pattern as every field below:
	 * the field name and the R.drawable name are identical, and the value is whatever id the build
	 * assigned to that name.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = R.drawable.abc_ab_share_pack_mtrl_alpha;

	public static final int abc_action_bar_item_background_material = R.drawable.abc_action_bar_item_background_material;

	public static final int abc_btn_borderless_material = R.drawable.abc_btn_borderless_material;

	public static final int abc_btn_check_material = R.drawable.abc_btn_check_material;

	/**
	 * This is a separate resource from abc_btn_check_material above, and using one never brings in
	 * the other.
	 */
	public static final int abc_btn_check_material_anim = R.drawable.abc_btn_check_material_anim;

	/**
	 * Numbered names such as _000 and _015 are distinct resources, and the digits are part of the
	 * name, so the field must match them exactly; only the numbers shown are declared here.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = R.drawable.abc_btn_check_to_on_mtrl_000;

	public static final int abc_btn_check_to_on_mtrl_015 = R.drawable.abc_btn_check_to_on_mtrl_015;

	public static final int abc_btn_colored_material = R.drawable.abc_btn_colored_material;

	public static final int abc_btn_default_mtrl_shape = R.drawable.abc_btn_default_mtrl_shape;

	public static final int abc_btn_radio_material = R.drawable.abc_btn_radio_material;

	public static final int abc_btn_radio_material_anim = R.drawable.abc_btn_radio_material_anim;

	public static final int abc_btn_radio_to_on_mtrl_000 = R.drawable.abc_btn_radio_to_on_mtrl_000;

	public static final int abc_btn_radio_to_on_mtrl_015 = R.drawable.abc_btn_radio_to_on_mtrl_015;

	/**
	 * Only these two numbered switch entries exist in this class; referencing any other number in
	 * the sequence fails to compile.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = R.drawable.abc_btn_switch_to_on_mtrl_00001;

	public static final int abc_btn_switch_to_on_mtrl_00012 = R.drawable.abc_btn_switch_to_on_mtrl_00012;

	public static final int abc_cab_background_internal_bg = R.drawable.abc_cab_background_internal_bg;

	public static final int abc_cab_background_top_material = R.drawable.abc_cab_background_top_material;

	public static final int abc_cab_background_top_mtrl_alpha = R.drawable.abc_cab_background_top_mtrl_alpha;

	public static final int abc_control_background_material = R.drawable.abc_control_background_material;

	public static final int abc_dialog_material_background = R.drawable.abc_dialog_material_background;

	public static final int abc_edit_text_material = R.drawable.abc_edit_text_material;

	public static final int abc_ic_ab_back_material = R.drawable.abc_ic_ab_back_material;

	public static final int abc_ic_arrow_drop_right_black_24dp = R.drawable.abc_ic_arrow_drop_right_black_24dp;

	public static final int abc_ic_clear_material = R.drawable.abc_ic_clear_material;

	public static final int abc_ic_commit_search_api_mtrl_alpha = R.drawable.abc_ic_commit_search_api_mtrl_alpha;

	public static final int abc_ic_go_search_api_material = R.drawable.abc_ic_go_search_api_material;

	/**
	 * The suffixes are part of distinct names: copy and paste end in am_alpha, while cut,
	 * select-all and share end in mtrl_alpha, so a guessed suffix names a field that doesn't
	 * exist.
	 */
	public static final int abc_ic_menu_copy_mtrl_am_alpha = R.drawable.abc_ic_menu_copy_mtrl_am_alpha;

	public static final int abc_ic_menu_cut_mtrl_alpha = R.drawable.abc_ic_menu_cut_mtrl_alpha;

	public static final int abc_ic_menu_overflow_material = R.drawable.abc_ic_menu_overflow_material;

	public static final int abc_ic_menu_paste_mtrl_am_alpha = R.drawable.abc_ic_menu_paste_mtrl_am_alpha;

	public static final int abc_ic_menu_selectall_mtrl_alpha = R.drawable.abc_ic_menu_selectall_mtrl_alpha;

	public static final int abc_ic_menu_share_mtrl_alpha = R.drawable.abc_ic_menu_share_mtrl_alpha;

	public static final int abc_ic_search_api_material = R.drawable.abc_ic_search_api_material;

	public static final int abc_ic_voice_search_api_material = R.drawable.abc_ic_voice_search_api_material;

	/**
	 * Dark and light variants are separate ids, and nothing here chooses between them, so a caller
	 * picks one per theme itself.
	 */
	public static final int abc_item_background_holo_dark = R.drawable.abc_item_background_holo_dark;

	public static final int abc_item_background_holo_light = R.drawable.abc_item_background_holo_light;

	public static final int abc_list_divider_material = R.drawable.abc_list_divider_material;

	public static final int abc_list_divider_mtrl_alpha = R.drawable.abc_list_divider_mtrl_alpha;

	public static final int abc_list_focused_holo = R.drawable.abc_list_focused_holo;

	public static final int abc_list_longpressed_holo = R.drawable.abc_list_longpressed_holo;

	public static final int abc_list_pressed_holo_dark = R.drawable.abc_list_pressed_holo_dark;

	public static final int abc_list_pressed_holo_light = R.drawable.abc_list_pressed_holo_light;

	public static final int abc_list_selector_background_transition_holo_dark = R.drawable.abc_list_selector_background_transition_holo_dark;

	public static final int abc_list_selector_background_transition_holo_light = R.drawable.abc_list_selector_background_transition_holo_light;

	public static final int abc_list_selector_disabled_holo_dark = R.drawable.abc_list_selector_disabled_holo_dark;

	public static final int abc_list_selector_disabled_holo_light = R.drawable.abc_list_selector_disabled_holo_light;

	public static final int abc_list_selector_holo_dark = R.drawable.abc_list_selector_holo_dark;

	public static final int abc_list_selector_holo_light = R.drawable.abc_list_selector_holo_light;

	public static final int abc_menu_hardkey_panel_mtrl_mult = R.drawable.abc_menu_hardkey_panel_mtrl_mult;

	public static final int abc_popup_background_mtrl_mult = R.drawable.abc_popup_background_mtrl_mult;

	public static final int abc_ratingbar_indicator_material = R.drawable.abc_ratingbar_indicator_material;

	public static final int abc_ratingbar_material = R.drawable.abc_ratingbar_material;

	public static final int abc_ratingbar_small_material = R.drawable.abc_ratingbar_small_material;

	public static final int abc_scrubber_control_off_mtrl_alpha = R.drawable.abc_scrubber_control_off_mtrl_alpha;

	/**
	 * The _000 and _005 scrubber entries are two distinct ids; the numbers are names, not offsets
	 * that can be computed.
	 */
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = R.drawable.abc_scrubber_control_to_pressed_mtrl_000;

	public static final int abc_scrubber_control_to_pressed_mtrl_005 = R.drawable.abc_scrubber_control_to_pressed_mtrl_005;

	public static final int abc_scrubber_primary_mtrl_alpha = R.drawable.abc_scrubber_primary_mtrl_alpha;

	public static final int abc_scrubber_track_mtrl_alpha = R.drawable.abc_scrubber_track_mtrl_alpha;

	public static final int abc_seekbar_thumb_material = R.drawable.abc_seekbar_thumb_material;

	public static final int abc_seekbar_tick_mark_material = R.drawable.abc_seekbar_tick_mark_material;

	public static final int abc_seekbar_track_material = R.drawable.abc_seekbar_track_material;

	public static final int abc_spinner_mtrl_am_alpha = R.drawable.abc_spinner_mtrl_am_alpha;

	public static final int abc_spinner_textfield_background_material = R.drawable.abc_spinner_textfield_background_material;

	public static final int abc_switch_thumb_material = R.drawable.abc_switch_thumb_material;

	public static final int abc_switch_track_mtrl_alpha = R.drawable.abc_switch_track_mtrl_alpha;

	public static final int abc_tab_indicator_material = R.drawable.abc_tab_indicator_material;

	public static final int abc_tab_indicator_mtrl_alpha = R.drawable.abc_tab_indicator_mtrl_alpha;

	public static final int abc_text_cursor_material = R.drawable.abc_text_cursor_material;

	public static final int abc_textfield_activated_mtrl_alpha = R.drawable.abc_textfield_activated_mtrl_alpha;

	public static final int abc_textfield_default_mtrl_alpha = R.drawable.abc_textfield_default_mtrl_alpha;

	public static final int abc_textfield_search_activated_mtrl_alpha = R.drawable.abc_textfield_search_activated_mtrl_alpha;

	public static final int abc_textfield_search_default_mtrl_alpha = R.drawable.abc_textfield_search_default_mtrl_alpha;

	public static final int abc_textfield_search_material = R.drawable.abc_textfield_search_material;

	public static final int abc_vector_test = R.drawable.abc_vector_test;

	/**
	 * From here on the ids come from the app's own and other libraries' drawables, read from the
	 * same R.drawable class as the abc_ entries above.
	 */
	public static final int app_logo = R.drawable.app_logo;

	public static final int avd_hide_password = R.drawable.avd_hide_password;

	public static final int avd_show_password = R.drawable.avd_show_password;

	public static final int base_icon_empty = R.drawable.base_icon_empty;

	public static final int bg_all_radius = R.drawable.bg_all_radius;

	/**
	 * Three independent button background ids; nothing links them, so code that switches button
	 * state must name each one itself.
	 */
	public static final int bg_btn_dis = R.drawable.bg_btn_dis;

	public static final int bg_btn_nor = R.drawable.bg_btn_nor;

	public static final int bg_btn_pre = R.drawable.bg_btn_pre;

	public static final int bg_button_director_pressed_corner20 = R.drawable.bg_button_director_pressed_corner20;

	/**
	 * Left and right variants differ only by name suffix, so swapping them still compiles but
	 * shows the other variant.
	 */
	public static final int bg_dialog_chat_pop_text_left_nine = R.drawable.bg_dialog_chat_pop_text_left_nine;

	public static final int bg_dialog_chat_pop_text_right_nine = R.drawable.bg_dialog_chat_pop_text_right_nine;

	public static final int bg_folder_item = R.drawable.bg_folder_item;

	public static final int bg_image_folder = R.drawable.bg_image_folder;

	/**
	 * The plain, _hot and _private variants are separate ids, and a caller picks among them.
	 */
	public static final int bg_item_live_living = R.drawable.bg_item_live_living;

	public static final int bg_item_live_living_hot = R.drawable.bg_item_live_living_hot;

	public static final int bg_item_live_living_private = R.drawable.bg_item_live_living_private;

	public static final int bg_popup_tip_bg_white = R.drawable.bg_popup_tip_bg_white;

	public static final int bg_radius_red = R.drawable.bg_radius_red;

	public static final int bg_radius_stroke_f8 = R.drawable.bg_radius_stroke_f8;

	/**
	 * The bg_rtc_ entries include fill, fill_2 and fill_3 variants, where the trailing number is
	 * part of each name.
	 */
	public static final int bg_rtc_big_w = R.drawable.bg_rtc_big_w;

	public static final int bg_rtc_btn_gray_fill_3 = R.drawable.bg_rtc_btn_gray_fill_3;

	public static final int bg_rtc_btn_red = R.drawable.bg_rtc_btn_red;

	public static final int bg_rtc_btn_red_fill = R.drawable.bg_rtc_btn_red_fill;

	public static final int bg_rtc_btn_red_fill_2 = R.drawable.bg_rtc_btn_red_fill_2;

	public static final int bg_rtc_btn_red_fill_3 = R.drawable.bg_rtc_btn_red_fill_3;

	public static final int bg_rtc_download = R.drawable.bg_rtc_download;

	public static final int bg_rtc_edit_text_new = R.drawable.bg_rtc_edit_text_new;

	public static final int bg_rtc_fragment_header_button = R.drawable.bg_rtc_fragment_header_button;

	/**
	 * This id is separate from bg_rtc_btn_red_fill_2 above; a disabled look is switched by
	 * swapping ids, not by any state in this class.
	 */
	public static final int bg_rtc_red_fill_2_unable = R.drawable.bg_rtc_red_fill_2_unable;

	public static final int bg_view_bg_w = R.drawable.bg_view_bg_w;

	public static final int black_333 = R.drawable.black_333;

	public static final int brvah_sample_footer_loading = R.drawable.brvah_sample_footer_loading;

	public static final int brvah_sample_footer_loading_progress = R.drawable.brvah_sample_footer_loading_progress;

	/**
	 * Checked and unchecked ids, plus the two transition ids below, are four independent values.
	 */
	public static final int btn_checkbox_checked_mtrl = R.drawable.btn_checkbox_checked_mtrl;

	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = R.drawable.btn_checkbox_checked_to_unchecked_mtrl_animation;

	public static final int btn_checkbox_unchecked_mtrl = R.drawable.btn_checkbox_unchecked_mtrl;

	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = R.drawable.btn_checkbox_unchecked_to_checked_mtrl_animation;

	public static final int btn_radio_off_mtrl = R.drawable.btn_radio_off_mtrl;

	public static final int btn_radio_off_to_on_mtrl_animation = R.drawable.btn_radio_off_to_on_mtrl_animation;

	public static final int btn_radio_on_mtrl = R.drawable.btn_radio_on_mtrl;

	public static final int btn_radio_on_to_off_mtrl_animation = R.drawable.btn_radio_on_to_off_mtrl_animation;

	public static final int chat_corner_round = R.drawable.chat_corner_round;

	public static final int chat_head_frame = R.drawable.chat_head_frame;

	/**
	 * Pairs with uncheck_bg further down only by name; the two ids are unrelated values.
	 */
	public static final int check_bg = R.drawable.check_bg;

	public static final int cv_bg_material = R.drawable.cv_bg_material;

	public static final int design_fab_background = R.drawable.design_fab_background;

	public static final int design_ic_visibility = R.drawable.design_ic_visibility;

	public static final int design_ic_visibility_off = R.drawable.design_ic_visibility_off;

	public static final int design_password_eye = R.drawable.design_password_eye;

	public static final int design_snackbar_background = R.drawable.design_snackbar_background;

	public static final int divider_inset = R.drawable.divider_inset;

	public static final int drop_down_checked = R.drawable.drop_down_checked;

	public static final int error_icon_black = R.drawable.error_icon_black;

	public static final int error_icon_white = R.drawable.error_icon_white;

	public static final int f8 = R.drawable.f8;

	/**
	 * The fragmentation_ entries form their own group of four ids.
	 */
	public static final int fragmentation_help = R.drawable.fragmentation_help;

	public static final int fragmentation_ic_expandable = R.drawable.fragmentation_ic_expandable;

	public static final int fragmentation_ic_right = R.drawable.fragmentation_ic_right;

	public static final int fragmentation_ic_stack = R.drawable.fragmentation_ic_stack;

	/**
	 * ic_arrow_back, ic_back and ic_back_126 are three different ids, and changing which one a
	 * screen uses doesn't affect the others.
	 */
	public static final int ic_arrow_back = R.drawable.ic_arrow_back;

	public static final int ic_back = R.drawable.ic_back;

	public static final int ic_back_126 = R.drawable.ic_back_126;

	public static final int ic_check_red_checked = R.drawable.ic_check_red_checked;

	public static final int ic_check_red_normal = R.drawable.ic_check_red_normal;

	public static final int ic_clear = R.drawable.ic_clear;

	public static final int ic_clock_black_24dp = R.drawable.ic_clock_black_24dp;

	public static final int ic_close = R.drawable.ic_close;

	public static final int ic_cover_shade = R.drawable.ic_cover_shade;

	public static final int ic_default_image = R.drawable.ic_default_image;

	public static final int ic_keyboard_black_24dp = R.drawable.ic_keyboard_black_24dp;

	public static final int ic_mtrl_checked_circle = R.drawable.ic_mtrl_checked_circle;

	public static final int ic_mtrl_chip_checked_black = R.drawable.ic_mtrl_chip_checked_black;

	public static final int ic_mtrl_chip_checked_circle = R.drawable.ic_mtrl_chip_checked_circle;

	public static final int ic_mtrl_chip_close_circle = R.drawable.ic_mtrl_chip_close_circle;

	public static final int ic_vector_check = R.drawable.ic_vector_check;

	public static final int ic_vector_delete = R.drawable.ic_vector_delete;

	public static final int ic_w3c_wind = R.drawable.ic_w3c_wind;

	public static final int icon_invalid = R.drawable.icon_invalid;

	public static final int image_download = R.drawable.image_download;

	public static final int img_guzhaiji_midle = R.drawable.img_guzhaiji_midle;

	public static final int img_hot = R.drawable.img_hot;

	public static final int img_hot_white = R.drawable.img_hot_white;

	public static final int img_lianjie_midle = R.drawable.img_lianjie_midle;

	public static final int img_like = R.drawable.img_like;

	public static final int img_like_no = R.drawable.img_like_no;

	public static final int img_more = R.drawable.img_more;

	/**
	 * The lib_picker_ group holds five ids, from back to rotate.
	 */
	public static final int lib_picker_ic_back = R.drawable.lib_picker_ic_back;

	public static final int lib_picker_ic_camera = R.drawable.lib_picker_ic_camera;

	public static final int lib_picker_ic_confirm = R.drawable.lib_picker_ic_confirm;

	public static final int lib_picker_ic_menu_down = R.drawable.lib_picker_ic_menu_down;

	public static final int lib_picker_ic_rotate = R.drawable.lib_picker_ic_rotate;

	public static final int lib_player_shape_dialog_bg = R.drawable.lib_player_shape_dialog_bg;

	public static final int lib_player_shape_top_speed_bg = R.drawable.lib_player_shape_top_speed_bg;

	/**
	 * The lib_pui_ run is the largest group in this class and continues through
	 * lib_pui_white_radius.
	 */
	public static final int lib_pui_check_normal_666 = R.drawable.lib_pui_check_normal_666;

	public static final int lib_pui_circle_indicator_normal = R.drawable.lib_pui_circle_indicator_normal;

	public static final int lib_pui_circle_indicator_select = R.drawable.lib_pui_circle_indicator_select;

	public static final int lib_pui_detail_back_black = R.drawable.lib_pui_detail_back_black;

	public static final int lib_pui_detail_back_white = R.drawable.lib_pui_detail_back_white;

	public static final int lib_pui_ic_empty = R.drawable.lib_pui_ic_empty;

	public static final int lib_pui_ic_loading_red = R.drawable.lib_pui_ic_loading_red;

	public static final int lib_pui_layer_list_progress = R.drawable.lib_pui_layer_list_progress;

	public static final int lib_pui_layer_list_progress_red = R.drawable.lib_pui_layer_list_progress_red;

	/**
	 * The selector ids and the shape_red_btn normal, press and disable ids below are all distinct;
	 * nothing here ties a selector to its shapes.
	 */
	public static final int lib_pui_selector_red_btn = R.drawable.lib_pui_selector_red_btn;

	public static final int lib_pui_selector_red_btn_2 = R.drawable.lib_pui_selector_red_btn_2;

	public static final int lib_pui_selector_two_option = R.drawable.lib_pui_selector_two_option;

	public static final int lib_pui_shape_bg_meeting_custom_toast = R.drawable.lib_pui_shape_bg_meeting_custom_toast;

	public static final int lib_pui_shape_board_bg = R.drawable.lib_pui_shape_board_bg;

	public static final int lib_pui_shape_card = R.drawable.lib_pui_shape_card;

	public static final int lib_pui_shape_ccc_fill_2 = R.drawable.lib_pui_shape_ccc_fill_2;

	public static final int lib_pui_shape_circle_border_f2 = R.drawable.lib_pui_shape_circle_border_f2;

	public static final int lib_pui_shape_red_btn_disable = R.drawable.lib_pui_shape_red_btn_disable;

	public static final int lib_pui_shape_red_btn_normal = R.drawable.lib_pui_shape_red_btn_normal;

	public static final int lib_pui_shape_red_btn_press = R.drawable.lib_pui_shape_red_btn_press;

	public static final int lib_pui_shape_red_fill_2 = R.drawable.lib_pui_shape_red_fill_2;

	public static final int lib_pui_shape_stroke_f2_corner_2 = R.drawable.lib_pui_shape_stroke_f2_corner_2;

	public static final int lib_pui_shape_text_cursor = R.drawable.lib_pui_shape_text_cursor;

	public static final int lib_pui_shape_toast_bg = R.drawable.lib_pui_shape_toast_bg;

	public static final int lib_pui_shape_two_option_bg = R.drawable.lib_pui_shape_two_option_bg;

	public static final int lib_pui_shape_two_option_item_select = R.drawable.lib_pui_shape_two_option_item_select;

	/**
	 * In white_fill_2, _4 and _8 the numbers are part of the resource names, so each is its own
	 * id.
	 */
	public static final int lib_pui_shape_white_fill_2 = R.drawable.lib_pui_shape_white_fill_2;

	public static final int lib_pui_shape_white_fill_4 = R.drawable.lib_pui_shape_white_fill_4;

	public static final int lib_pui_shape_white_fill_8 = R.drawable.lib_pui_shape_white_fill_8;

	public static final int lib_pui_tab_indicator = R.drawable.lib_pui_tab_indicator;

	public static final int lib_pui_text_333_cursor = R.drawable.lib_pui_text_333_cursor;

	public static final int lib_pui_text_white_cursor = R.drawable.lib_pui_text_white_cursor;

	public static final int lib_pui_w3c_logo = R.drawable.lib_pui_w3c_logo;

	public static final int lib_pui_white_radius = R.drawable.lib_pui_white_radius;

	public static final int lib_utils_shape_permission_dialog_bg = R.drawable.lib_utils_shape_permission_dialog_bg;

	public static final int live_document_empty = R.drawable.live_document_empty;

	/**
	 * Only loading00 is declared; no further numbered loading frames exist in this class.
	 */
	public static final int loading00 = R.drawable.loading00;

	/**
	 * The material_ group runs through material_ic_menu_arrow_up_black_24dp.
	 */
	public static final int material_cursor_drawable = R.drawable.material_cursor_drawable;

	public static final int material_ic_calendar_black_24dp = R.drawable.material_ic_calendar_black_24dp;

	public static final int material_ic_clear_black_24dp = R.drawable.material_ic_clear_black_24dp;

	public static final int material_ic_edit_black_24dp = R.drawable.material_ic_edit_black_24dp;

	public static final int material_ic_keyboard_arrow_left_black_24dp = R.drawable.material_ic_keyboard_arrow_left_black_24dp;

	public static final int material_ic_keyboard_arrow_next_black_24dp = R.drawable.material_ic_keyboard_arrow_next_black_24dp;

	public static final int material_ic_keyboard_arrow_previous_black_24dp = R.drawable.material_ic_keyboard_arrow_previous_black_24dp;

	public static final int material_ic_keyboard_arrow_right_black_24dp = R.drawable.material_ic_keyboard_arrow_right_black_24dp;

	public static final int material_ic_menu_arrow_down_black_24dp = R.drawable.material_ic_menu_arrow_down_black_24dp;

	public static final int material_ic_menu_arrow_up_black_24dp = R.drawable.material_ic_menu_arrow_up_black_24dp;

	public static final int member_no_signal = R.drawable.member_no_signal;

	/**
	 * The mtrl_ entries run through mtrl_tabs_default_indicator.
	 */
	public static final int mtrl_dialog_background = R.drawable.mtrl_dialog_background;

	public static final int mtrl_dropdown_arrow = R.drawable.mtrl_dropdown_arrow;

	public static final int mtrl_ic_arrow_drop_down = R.drawable.mtrl_ic_arrow_drop_down;

	public static final int mtrl_ic_arrow_drop_up = R.drawable.mtrl_ic_arrow_drop_up;

	public static final int mtrl_ic_cancel = R.drawable.mtrl_ic_cancel;

	public static final int mtrl_ic_error = R.drawable.mtrl_ic_error;

	public static final int mtrl_navigation_bar_item_background = R.drawable.mtrl_navigation_bar_item_background;

	public static final int mtrl_popupmenu_background = R.drawable.mtrl_popupmenu_background;

	public static final int mtrl_popupmenu_background_dark = R.drawable.mtrl_popupmenu_background_dark;

	public static final int mtrl_tabs_default_indicator = R.drawable.mtrl_tabs_default_indicator;

	public static final int navigation_empty_icon = R.drawable.navigation_empty_icon;

	/**
	 * The notification_ group holds separate ids for plain, low, normal and pressed backgrounds.
	 */
	public static final int notification_action_background = R.drawable.notification_action_background;

	public static final int notification_bg = R.drawable.notification_bg;

	public static final int notification_bg_low = R.drawable.notification_bg_low;

	public static final int notification_bg_low_normal = R.drawable.notification_bg_low_normal;

	public static final int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;

	public static final int notification_bg_normal = R.drawable.notification_bg_normal;

	public static final int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;

	public static final int notification_icon_background = R.drawable.notification_icon_background;

	public static final int notification_logo = R.drawable.notification_logo;

	public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;

	public static final int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;

	public static final int notification_tile_bg = R.drawable.notification_tile_bg;

	public static final int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;

	/**
	 * On and off states for camera and mute are two ids each, so a toggle must swap between them
	 * itself.
	 */
	public static final int number_camera_off = R.drawable.number_camera_off;

	public static final int number_camera_on = R.drawable.number_camera_on;

	public static final int number_mute_off = R.drawable.number_mute_off;

	public static final int number_mute_on = R.drawable.number_mute_on;

	public static final int midavex_divider = R.drawable.midavex_divider;

	public static final int midavex_lib_ui_dialog_loading = R.drawable.midavex_lib_ui_dialog_loading;

	public static final int midavex_lib_ui_progress_dialog_bg = R.drawable.midavex_lib_ui_progress_dialog_bg;

	public static final int midavex_red = R.drawable.midavex_red;

	public static final int midavex_selector_check_red = R.drawable.midavex_selector_check_red;

	public static final int progress_round = R.drawable.progress_round;

	public static final int pui_icon_back = R.drawable.pui_icon_back;

	public static final int rtc_member_search_back = R.drawable.rtc_member_search_back;

	/**
	 * The _l, _p and _meeting entries are three separate ids.
	 */
	public static final int screen_change_l = R.drawable.screen_change_l;

	public static final int screen_change_meeting = R.drawable.screen_change_meeting;

	public static final int screen_change_p = R.drawable.screen_change_p;

	public static final int seek_bar_thumb = R.drawable.seek_bar_thumb;

	/**
	 * The selector_ group runs through selector_top_ok.
	 */
	public static final int selector_back_press = R.drawable.selector_back_press;

	public static final int selector_grid_camera_bg = R.drawable.selector_grid_camera_bg;

	public static final int selector_item_checked = R.drawable.selector_item_checked;

	public static final int selector_pressed_red = R.drawable.selector_pressed_red;

	public static final int selector_red_round_bg = R.drawable.selector_red_round_bg;

	public static final int selector_top_ok = R.drawable.selector_top_ok;

	/**
	 * Only bottom, left and right shadow ids are declared; there is no top one.
	 */
	public static final int shadow_bottom = R.drawable.shadow_bottom;

	public static final int shadow_left = R.drawable.shadow_left;

	public static final int shadow_right = R.drawable.shadow_right;

	public static final int shape_line = R.drawable.shape_line;

	public static final int shape_round_2_bg_f2 = R.drawable.shape_round_2_bg_f2;

	public static final int shape_stroke_red_4 = R.drawable.shape_stroke_red_4;

	public static final int test_custom_background = R.drawable.test_custom_background;

	/**
	 * Dark and light tooltip frames are separate ids.
	 */
	public static final int tooltip_frame_dark = R.drawable.tooltip_frame_dark;

	public static final int tooltip_frame_light = R.drawable.tooltip_frame_light;

	/**
	 * Names like transparent, white, black_333, f8 and midavex_red are drawable ids, not color
	 * values; pass them only where a drawable resource id is expected.
	 */
	public static final int transparent = R.drawable.transparent;

	public static final int uncheck_bg = R.drawable.uncheck_bg;

	public static final int utils_toast_bg = R.drawable.utils_toast_bg;

	/**
	 * w3c_window_bg and w3c_window_bg_logo are two distinct ids.
	 */
	public static final int w3c_window_bg = R.drawable.w3c_window_bg;

	public static final int w3c_window_bg_logo = R.drawable.w3c_window_bg_logo;

	public static final int web_title_bg = R.drawable.web_title_bg;

	/**
	 * To add an entry, follow the pattern used here: a public static final int whose name matches
	 * the R.drawable name exactly.
	 */
	public static final int white = R.drawable.white;

}
