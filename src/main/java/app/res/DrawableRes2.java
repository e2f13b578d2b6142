/*
 * Holds named int constants, the drawable IDs of the class comment, so callers can write a name
 * rather than a raw number. Each is a compile-time constant that the Java compiler copies into
 * every class that reads it, so a number changed here only reaches callers after they are
 * recompiled. Values ascend line by line except at bg_rtc_download, and many neighbours leave gaps
 * between them.
 */
package app.res;

/**
 * @Des 图片资源实体类
 */

public final class DrawableRes2 {

    /**
     * Drawable...ID
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    /**
     * The opening run steps by exactly one per line: abc_ab_share_pack_mtrl_alpha is 2131230727
     * and this is 2131230728. It continues through abc_spinner_textfield_background_material at
     * 2131230789, which makes 2131230789 − 2131230727 + 1 = 63 constants.
     */
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * The two abc_btn_switch names end in 00001 and 00012, yet their values are adjacent,
     * 2131230740 and 2131230741. Digits inside a name say nothing about the distance between
     * values.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    /**
     * First gap: the value jumps from 2131230789 to 2131230792, so 2131230790 and 2131230791 have
     * no name here. Code that walks the range by adding one must expect unnamed values.
     */
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    /**
     * Another gap: abc_text_cursor_material is 2131230796 and this is 2131230800, leaving
     * 2131230797 to 2131230799 unnamed.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * From here on, steps larger than one are common. For example, abc_vector_test at 2131230805
     * to app_logo at 2131230808 is a step of three, so neighbouring lines cannot be assumed to
     * differ by one.
     */
    public static final int app_logo = 2131230808;
    public static final int avd_hide_password = 2131230811;
    public static final int avd_show_password = 2131230812;
    public static final int base_icon_empty = 2131230815;
    public static final int bg_all_radius = 2131230816;
    /**
     * bg_btn_dis, bg_btn_nor and bg_btn_pre take the adjacent values 2131230821 to 2131230823,
     * after a step of five from bg_all_radius at 2131230816.
     */
    public static final int bg_btn_dis = 2131230821;
    public static final int bg_btn_nor = 2131230822;
    public static final int bg_btn_pre = 2131230823;
    public static final int bg_dialog_chat_pop_text_left_nine = 2131230832;
    public static final int bg_dialog_chat_pop_text_right_nine = 2131230833;
    public static final int bg_folder_item = 2131230834;
    public static final int bg_image_folder = 2131230835;
    /**
     * The three bg_item_live_living names sit on 2131230836 to 2131230838, closing a run of seven
     * that starts at 2131230832. The next value then steps by four to 2131230842.
     */
    public static final int bg_item_live_living = 2131230836;
    public static final int bg_item_live_living_hot = 2131230837;
    public static final int bg_item_live_living_private = 2131230838;
    public static final int bg_popup_tip_bg_white = 2131230842;
    public static final int bg_radius_red = 2131230846;
    public static final int bg_radius_stroke_f8 = 2131230847;
    public static final int bg_rtc_big_w = 2131230852;
    public static final int bg_rtc_btn_gray_fill_3 = 2131230854;
    /**
     * Declaration order breaks here: 2131230868 comes after 2131230854 and before 2131230857, so
     * line order is not value order in this class. Any code that expects these constants sorted as
     * declared must treat this one apart. No other constant reuses 2131230868.
     */
    public static final int bg_rtc_download = 2131230868;
    /**
     * Ascending order resumes at 2131230857, and the bg_rtc_btn_red names run consecutively up to
     * 2131230860, four values. bg_rtc_edit_text_new then picks up at 2131230870, just above
     * bg_rtc_download.
     */
    public static final int bg_rtc_btn_red = 2131230857;
    public static final int bg_rtc_btn_red_fill = 2131230858;
    public static final int bg_rtc_btn_red_fill_2 = 2131230859;
    public static final int bg_rtc_btn_red_fill_3 = 2131230860;
    public static final int bg_rtc_edit_text_new = 2131230870;
    public static final int bg_rtc_red_fill_2_unable = 2131230875;
    public static final int bg_view_bg_w = 2131230889;
    public static final int black_333 = 2131230891;
    public static final int brvah_sample_footer_loading = 2131230892;
    public static final int brvah_sample_footer_loading_progress = 2131230893;
    /**
     * The eight btn_checkbox and btn_radio constants form one consecutive block, 2131230894 to
     * 2131230901, with no gap.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230894;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230895;
    public static final int btn_checkbox_unchecked_mtrl = 2131230896;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230897;
    public static final int btn_radio_off_mtrl = 2131230898;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230899;
    public static final int btn_radio_on_mtrl = 2131230900;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230901;
    public static final int chat_corner_round = 2131230903;
    public static final int chat_head_frame = 2131230904;
    public static final int check_bg = 2131230906;
    public static final int cv_bg_material = 2131230910;
    public static final int design_fab_background = 2131230914;
    public static final int design_ic_visibility = 2131230915;
    public static final int design_ic_visibility_off = 2131230916;
    public static final int design_password_eye = 2131230917;
    public static final int design_snackbar_background = 2131230918;
    public static final int divider_inset = 2131230919;
    public static final int drop_down_checked = 2131230920;
    public static final int error_icon_black = 2131230924;
    public static final int error_icon_white = 2131230925;
    public static final int f8 = 2131230928;
    public static final int fragmentation_help = 2131230930;
    public static final int fragmentation_ic_expandable = 2131230931;
    public static final int fragmentation_ic_right = 2131230932;
    public static final int fragmentation_ic_stack = 2131230933;
    /**
     * ic_arrow_back, ic_back and ic_back_126 share the run 2131230951 to 2131230953, after a jump
     * of 18 from fragmentation_ic_stack at 2131230933.
     */
    public static final int ic_arrow_back = 2131230951;
    public static final int ic_back = 2131230952;
    public static final int ic_back_126 = 2131230953;
    public static final int ic_check_red_checked = 2131230960;
    public static final int ic_check_red_normal = 2131230961;
    public static final int ic_clear = 2131230964;
    public static final int ic_clock_black_24dp = 2131230965;
    public static final int ic_close = 2131230966;
    public static final int ic_cover_shade = 2131230969;
    public static final int ic_default_image = 2131230970;
    /**
     * A long step precedes this line: ic_default_image is 2131230970 and this is 2131230994,
     * leaving 23 values between them unnamed.
     */
    public static final int ic_keyboard_black_24dp = 2131230994;
    /**
     * The four ic_mtrl names, 2131231001 to 2131231004, are adjacent, and the step into them from
     * 2131230994 is seven.
     */
    public static final int ic_mtrl_checked_circle = 2131231001;
    public static final int ic_mtrl_chip_checked_black = 2131231002;
    public static final int ic_mtrl_chip_checked_circle = 2131231003;
    public static final int ic_mtrl_chip_close_circle = 2131231004;
    public static final int ic_vector_check = 2131231010;
    public static final int ic_vector_delete = 2131231011;
    public static final int ic_w3c_wind = 2131231014;
    public static final int icon_invalid = 2131231019;
    public static final int image_download = 2131231030;
    public static final int img_guzhaiji_midle = 2131231033;
    public static final int img_hot = 2131231034;
    public static final int img_hot_white = 2131231035;
    public static final int img_lianjie_midle = 2131231039;
    public static final int img_like = 2131231040;
    public static final int img_like_no = 2131231041;
    public static final int img_more = 2131231043;
    /**
     * This is the largest gap in the class: img_more is 2131231043 and this is 2131231497, a step
     * of 454 with 453 unnamed values between them. From here, a run of 41 consecutive values
     * reaches lib_pui_white_radius at 2131231537.
     */
    public static final int lib_picker_ic_back = 2131231497;
    public static final int lib_picker_ic_camera = 2131231498;
    public static final int lib_picker_ic_confirm = 2131231499;
    public static final int lib_picker_ic_menu_down = 2131231500;
    public static final int lib_picker_ic_rotate = 2131231501;
    public static final int lib_player_shape_dialog_bg = 2131231502;
    public static final int lib_player_shape_top_speed_bg = 2131231503;
    /**
     * The lib_pui constants alone span 2131231504 to 2131231537 with no gap, 34 names on 34
     * adjacent values. Within this block, a value minus 2131231504 equals the line's position in
     * the block counted from zero.
     */
    public static final int lib_pui_check_normal_666 = 2131231504;
    public static final int lib_pui_circle_indicator_normal = 2131231505;
    public static final int lib_pui_circle_indicator_select = 2131231506;
    public static final int lib_pui_detail_back_black = 2131231507;
    public static final int lib_pui_detail_back_white = 2131231508;
    public static final int lib_pui_ic_empty = 2131231509;
    public static final int lib_pui_ic_loading_red = 2131231510;
    public static final int lib_pui_layer_list_progress = 2131231511;
    public static final int lib_pui_layer_list_progress_red = 2131231512;
    public static final int lib_pui_selector_red_btn = 2131231513;
    public static final int lib_pui_selector_red_btn_2 = 2131231514;
    public static final int lib_pui_selector_two_option = 2131231515;
    public static final int lib_pui_shape_bg_meeting_custom_toast = 2131231516;
    public static final int lib_pui_shape_board_bg = 2131231517;
    public static final int lib_pui_shape_card = 2131231518;
    public static final int lib_pui_shape_ccc_fill_2 = 2131231519;
    public static final int lib_pui_shape_circle_border_f2 = 2131231520;
    public static final int lib_pui_shape_red_btn_disable = 2131231521;
    public static final int lib_pui_shape_red_btn_normal = 2131231522;
    public static final int lib_pui_shape_red_btn_press = 2131231523;
    public static final int lib_pui_shape_red_fill_2 = 2131231524;
    public static final int lib_pui_shape_stroke_f2_corner_2 = 2131231525;
    public static final int lib_pui_shape_text_cursor = 2131231526;
    public static final int lib_pui_shape_toast_bg = 2131231527;
    public static final int lib_pui_shape_two_option_bg = 2131231528;
    public static final int lib_pui_shape_two_option_item_select = 2131231529;
    public static final int lib_pui_shape_white_fill_2 = 2131231530;
    public static final int lib_pui_shape_white_fill_4 = 2131231531;
    public static final int lib_pui_shape_white_fill_8 = 2131231532;
    public static final int lib_pui_tab_indicator = 2131231533;
    public static final int lib_pui_text_333_cursor = 2131231534;
    public static final int lib_pui_text_white_cursor = 2131231535;
    public static final int lib_pui_w3c_logo = 2131231536;
    public static final int lib_pui_white_radius = 2131231537;
    /**
     * After lib_pui_white_radius at 2131231537 the steps grow again: 5 here, then 13, 23 and 44
     * over the next three lines.
     */
    public static final int lib_utils_shape_permission_dialog_bg = 2131231542;
    public static final int live_document_empty = 2131231555;
    public static final int loading00 = 2131231578;
    /**
     * Ten consecutive values, 2131231622 to 2131231631, run from material_cursor_drawable through
     * the nine material_ic constants.
     */
    public static final int material_cursor_drawable = 2131231622;
    public static final int material_ic_calendar_black_24dp = 2131231623;
    public static final int material_ic_clear_black_24dp = 2131231624;
    public static final int material_ic_edit_black_24dp = 2131231625;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231626;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231627;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231628;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231629;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231630;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231631;
    /**
     * member_no_signal at 2131231633 is followed by a gap of two, so the next block starts at
     * 2131231636.
     */
    public static final int member_no_signal = 2131231633;
    /**
     * From here the values climb by one for 34 lines, from 2131231636 to progress_round at
     * 2131231669. The run crosses the mtrl, navigation, notification, number and midavex names
     * with no gap.
     */
    public static final int mtrl_dialog_background = 2131231636;
    public static final int mtrl_dropdown_arrow = 2131231637;
    public static final int mtrl_ic_arrow_drop_down = 2131231638;
    public static final int mtrl_ic_arrow_drop_up = 2131231639;
    public static final int mtrl_ic_cancel = 2131231640;
    public static final int mtrl_ic_error = 2131231641;
    public static final int mtrl_navigation_bar_item_background = 2131231642;
    public static final int mtrl_popupmenu_background = 2131231643;
    public static final int mtrl_popupmenu_background_dark = 2131231644;
    public static final int mtrl_tabs_default_indicator = 2131231645;
    public static final int navigation_empty_icon = 2131231646;
    /**
     * The 13 constants from notification_action_background to notify_panel_notification_icon_bg
     * take 2131231647 to 2131231659 inside this unbroken run.
     */
    public static final int notification_action_background = 2131231647;
    public static final int notification_bg = 2131231648;
    public static final int notification_bg_low = 2131231649;
    public static final int notification_bg_low_normal = 2131231650;
    public static final int notification_bg_low_pressed = 2131231651;
    public static final int notification_bg_normal = 2131231652;
    public static final int notification_bg_normal_pressed = 2131231653;
    public static final int notification_icon_background = 2131231654;
    public static final int notification_logo = 2131231655;
    public static final int notification_template_icon_bg = 2131231656;
    public static final int notification_template_icon_low_bg = 2131231657;
    public static final int notification_tile_bg = 2131231658;
    public static final int notify_panel_notification_icon_bg = 2131231659;
    public static final int number_camera_off = 2131231660;
    public static final int number_camera_on = 2131231661;
    public static final int number_mute_off = 2131231662;
    public static final int number_mute_on = 2131231663;
    /**
     * These five midavex names break alphabetical order by coming after number_mute_on. Their
     * values, 2131231664 to 2131231668, still follow on from 2131231663, so value order holds even
     * though name order does not.
     */
    public static final int midavex_divider = 2131231664;
    public static final int midavex_lib_ui_dialog_loading = 2131231665;
    public static final int midavex_lib_ui_progress_dialog_bg = 2131231666;
    public static final int midavex_red = 2131231667;
    public static final int midavex_selector_check_red = 2131231668;
    public static final int progress_round = 2131231669;
    /**
     * The long run ends before this line: progress_round is 2131231669 and this is 2131231671, so
     * 2131231670 has no name here.
     */
    public static final int pui_icon_back = 2131231671;
    public static final int rtc_member_search_back = 2131231682;
    public static final int screen_change_l = 2131231690;
    public static final int screen_change_meeting = 2131231691;
    public static final int screen_change_p = 2131231692;
    public static final int seek_bar_thumb = 2131231696;
    public static final int selector_back_press = 2131231697;
    public static final int selector_grid_camera_bg = 2131231701;
    public static final int selector_item_checked = 2131231706;
    public static final int selector_pressed_red = 2131231708;
    public static final int selector_red_round_bg = 2131231709;
    public static final int selector_top_ok = 2131231710;
    /**
     * No two constants in this class share a value, so any of them can appear together as case
     * labels in one switch without a duplicate-label compile error. A value already used here
     * would clash if both names met in one switch.
     */
    public static final int shadow_bottom = 2131231712;
    public static final int shadow_left = 2131231713;
    public static final int shadow_right = 2131231714;
    public static final int shape_line = 2131231721;
    public static final int shape_round_2_bg_f2 = 2131231723;
    public static final int shape_stroke_red_4 = 2131231726;
    public static final int test_custom_background = 2131231735;
    public static final int tooltip_frame_dark = 2131231736;
    public static final int tooltip_frame_light = 2131231737;
    /**
     * transparent at 2131231739 is followed by a step of three to uncheck_bg. utils_toast_bg,
     * w3c_window_bg and w3c_window_bg_logo then continue by one up to 2131231745.
     */
    public static final int transparent = 2131231739;
    public static final int uncheck_bg = 2131231742;
    public static final int utils_toast_bg = 2131231743;
    public static final int w3c_window_bg = 2131231744;
    public static final int w3c_window_bg_logo = 2131231745;
    /**
     * Last and largest value. The class spans 2131230727 to 2131231748, which is 1022 values, of
     * which 274 are named here and 748 are not. The span lies above AnimRes's 2130771968 to
     * 2130772053 and below MipmapRes's 2131689474 to 2131689588, so no value here equals one
     * there.
     */
    public static final int white = 2131231748;
}
