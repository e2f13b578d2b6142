/*
 * Holds a fixed table of named int identifiers as public static final fields, with no methods and
 * no instance state. Most fields are compile-time constants, so javac copies their values into
 * every class that reads them. Nine are blank finals that get their values only when the static
 * block at the end runs during class initialization. Every value shares the upper sixteen bits
 * 0x7f08, and the values rise strictly in declaration order, so no two fields hold the same
 * number.
 */
package app.login2;

/**
 * Declared final so no subclass can add or shadow fields, and every member is static, so code
 * reads a value as DrawableIds.name without an instance. Most fields are compile-time constants
 * that are inlined where they are used. Changing one of those values here only reaches another
 * class after that class is recompiled; a stale class file keeps the old number.
 */
public final class DrawableIds {

    /**
     * The abc_ fields run from 0x7f080007 to 0x7f080055 with no gap: 0x55 - 0x07 + 1 = 0x4f = 79
     * values for the 79 fields in this run. Each value in the run is one above the field before
     * it. Inserting a field here with a new value would clash with a neighbour unless every later
     * value in the run moved too.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    public static final int abc_btn_check_material_anim = 0x7f08000b;
    /**
     * The _000 and _015 suffixes are part of the field names as given. Their values, 0x7f08000c
     * and 0x7f08000d, follow the same one-step sequence as the rest of the run and carry no
     * meaning beyond that order.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public static final int abc_btn_colored_material = 0x7f08000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
    public static final int abc_btn_radio_material = 0x7f080010;
    public static final int abc_btn_radio_material_anim = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    public static final int abc_cab_background_internal_bg = 0x7f080016;
    public static final int abc_cab_background_top_material = 0x7f080017;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
    public static final int abc_control_background_material = 0x7f080019;
    public static final int abc_dialog_material_background = 0x7f08001a;
    public static final int abc_edit_text_material = 0x7f08001b;
    public static final int abc_ic_ab_back_material = 0x7f08001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public static final int abc_ic_clear_material = 0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_go_search_api_material = 0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_overflow_material = 0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_search_api_material = 0x7f080027;
    public static final int abc_ic_voice_search_api_material = 0x7f080028;
    public static final int abc_item_background_holo_dark = 0x7f080029;
    public static final int abc_item_background_holo_light = 0x7f08002a;
    public static final int abc_list_divider_material = 0x7f08002b;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
    public static final int abc_list_focused_holo = 0x7f08002d;
    public static final int abc_list_longpressed_holo = 0x7f08002e;
    public static final int abc_list_pressed_holo_dark = 0x7f08002f;
    public static final int abc_list_pressed_holo_light = 0x7f080030;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
    public static final int abc_list_selector_holo_dark = 0x7f080035;
    public static final int abc_list_selector_holo_light = 0x7f080036;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
    public static final int abc_popup_background_mtrl_mult = 0x7f080038;
    public static final int abc_ratingbar_indicator_material = 0x7f080039;
    public static final int abc_ratingbar_material = 0x7f08003a;
    public static final int abc_ratingbar_small_material = 0x7f08003b;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
    public static final int abc_seekbar_thumb_material = 0x7f080041;
    public static final int abc_seekbar_tick_mark_material = 0x7f080042;
    public static final int abc_seekbar_track_material = 0x7f080043;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
    public static final int abc_spinner_textfield_background_material = 0x7f080045;
    public static final int abc_star_black_48dp = 0x7f080046;
    public static final int abc_star_half_black_48dp = 0x7f080047;
    public static final int abc_switch_thumb_material = 0x7f080048;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
    public static final int abc_tab_indicator_material = 0x7f08004a;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
    public static final int abc_text_cursor_material = 0x7f08004c;
    public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;
    public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
    public static final int abc_textfield_search_material = 0x7f080054;
    public static final int abc_vector_test = 0x7f080055;
    /**
     * alice_default is 0x7f080056 and app_logo below is 0x7f080058, so values are not contiguous
     * across the whole class. Code must not compute one identifier from a neighbour by adding an
     * offset. Look each one up by its field name instead.
     */
    public static final int alice_default = 0x7f080056;
    public static final int app_logo = 0x7f080058;
    public static final int arrow_right = 0x7f080059;
    public static final int auth_detail_img = 0x7f08005a;
    public static final int avd_hide_password = 0x7f08005b;
    public static final int avd_show_password = 0x7f08005c;
    public static final int base_icon_empty = 0x7f08005f;
    /**
     * The bg_ fields span 0x7f080060 to 0x7f0800a9, rising but with steps larger than one, for
     * example 0x7f080061 to 0x7f080065. Keep the ascending order when adding a field, and pick a
     * value that no other field in the class already holds.
     */
    public static final int bg_all_radius = 0x7f080060;
    public static final int bg_all_radius_red = 0x7f080061;
    public static final int bg_btn_dis = 0x7f080065;
    public static final int bg_btn_nor = 0x7f080066;
    public static final int bg_btn_pre = 0x7f080067;
    public static final int bg_button_director_pressed_corner20 = 0x7f08006a;
    public static final int bg_button_ok = 0x7f08006d;
    public static final int bg_chat_left = 0x7f08006e;
    public static final int bg_chat_right = 0x7f08006f;
    public static final int bg_dialog_chat_pop_text_left_nine = 0x7f080070;
    public static final int bg_dialog_chat_pop_text_right_nine = 0x7f080071;
    public static final int bg_folder_item = 0x7f080072;
    public static final int bg_image_folder = 0x7f080073;
    public static final int bg_item_live_living = 0x7f080074;
    public static final int bg_item_live_living_hot = 0x7f080075;
    public static final int bg_item_live_living_private = 0x7f080076;
    public static final int bg_popup_tip_bg_white = 0x7f08007a;
    public static final int bg_radiu_half_white = 0x7f08007c;
    public static final int bg_radiu_shadow_white = 0x7f08007d;
    public static final int bg_radius_red = 0x7f08007e;
    public static final int bg_radius_stroke_f8 = 0x7f08007f;
    public static final int bg_rect_w = 0x7f080080;
    public static final int bg_red_circle = 0x7f080081;
    public static final int bg_rtc_big_w = 0x7f080084;
    public static final int bg_rtc_btn_gray_fill_2 = 0x7f080085;
    public static final int bg_rtc_btn_gray_fill_3 = 0x7f080086;
    public static final int bg_rtc_btn_red = 0x7f080089;
    public static final int bg_rtc_btn_red_fill = 0x7f08008a;
    public static final int bg_rtc_btn_red_fill_2 = 0x7f08008b;
    public static final int bg_rtc_btn_red_fill_3 = 0x7f08008c;
    public static final int bg_rtc_btn_trans = 0x7f08008d;
    public static final int bg_rtc_btn_white_fill = 0x7f080090;
    public static final int bg_rtc_card_red_vote = 0x7f080092;
    public static final int bg_rtc_download = 0x7f080094;
    public static final int bg_rtc_edit_text_new = 0x7f080096;
    public static final int bg_rtc_fragment_header_button = 0x7f080097;
    public static final int bg_rtc_gray_fill_2_uncheck = 0x7f080098;
    public static final int bg_rtc_red_fill_2_unable = 0x7f08009b;
    public static final int bg_rtc_shape_line = 0x7f08009d;
    public static final int bg_shadow_white = 0x7f0800a0;
    public static final int bg_view_bg_w = 0x7f0800a9;
    public static final int black_333 = 0x7f0800ab;
    public static final int brvah_sample_footer_loading = 0x7f0800ac;
    public static final int brvah_sample_footer_loading_progress = 0x7f0800ad;
    /**
     * These eight btn_ fields fill 0x7f0800ae through 0x7f0800b5 with no gap. A plain state field
     * is followed by its _animation partner: the checked field sits at 0x7f0800ae and its
     * animation at 0x7f0800af.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0800ae;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800af;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800b0;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800b1;
    public static final int btn_radio_off_mtrl = 0x7f0800b2;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800b3;
    public static final int btn_radio_on_mtrl = 0x7f0800b4;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800b5;
    public static final int chat_corner_round = 0x7f0800b7;
    public static final int chat_head_frame = 0x7f0800b8;
    public static final int chat_more = 0x7f0800b9;
    public static final int check_bg = 0x7f0800ba;
    public static final int cursor_search = 0x7f0800bc;
    public static final int cv_bg_material = 0x7f0800be;
    /**
     * The three default_member_ fields take 0x7f0800bf, 0x7f0800c0 and 0x7f0800c1 in a row. The
     * design_ fields that follow continue the sequence to 0x7f0800c6 without a break.
     */
    public static final int default_member_b = 0x7f0800bf;
    public static final int default_member_circle = 0x7f0800c0;
    public static final int default_member_speaker = 0x7f0800c1;
    public static final int design_fab_background = 0x7f0800c2;
    public static final int design_ic_visibility = 0x7f0800c3;
    public static final int design_ic_visibility_off = 0x7f0800c4;
    public static final int design_password_eye = 0x7f0800c5;
    public static final int design_snackbar_background = 0x7f0800c6;
    public static final int divider_inset = 0x7f0800c7;
    public static final int drop_down_checked = 0x7f0800c8;
    public static final int earphone = 0x7f0800cb;
    public static final int error_icon_black = 0x7f0800cc;
    public static final int error_icon_white = 0x7f0800cd;
    public static final int example_authorization = 0x7f0800ce;
    public static final int example_business_license = 0x7f0800cf;
    public static final int f8 = 0x7f0800d0;
    public static final int fragmentation_help = 0x7f0800d2;
    public static final int fragmentation_ic_expandable = 0x7f0800d3;
    public static final int fragmentation_ic_right = 0x7f0800d4;
    public static final int fragmentation_ic_stack = 0x7f0800d5;
    /**
     * The gt_one_login_ fields fill 0x7f0800d6 through 0x7f0800e4 with no gap: 0xe4 - 0xd6 + 1 =
     * 15 values for the 15 fields. Several come in triples of a base name plus _normal and
     * _pressed. Each triple holds three consecutive values, for example 0x7f0800d6, 0x7f0800d7 and
     * 0x7f0800d8.
     */
    public static final int gt_one_login_auth_dialog_disagree_btn = 0x7f0800d6;
    public static final int gt_one_login_auth_dialog_disagree_btn_normal = 0x7f0800d7;
    public static final int gt_one_login_auth_dialog_disagree_btn_pressed = 0x7f0800d8;
    public static final int gt_one_login_bg = 0x7f0800d9;
    public static final int gt_one_login_btn = 0x7f0800da;
    public static final int gt_one_login_btn_normal = 0x7f0800db;
    public static final int gt_one_login_btn_pressed = 0x7f0800dc;
    public static final int gt_one_login_btn_unchecked = 0x7f0800dd;
    public static final int gt_one_login_btn_unchecked_normal = 0x7f0800de;
    public static final int gt_one_login_btn_unchecked_pressed = 0x7f0800df;
    public static final int gt_one_login_checked = 0x7f0800e0;
    public static final int gt_one_login_dialog_bg = 0x7f0800e1;
    public static final int gt_one_login_ic_chevron_left_black = 0x7f0800e2;
    public static final int gt_one_login_logo = 0x7f0800e3;
    public static final int gt_one_login_unchecked = 0x7f0800e4;
    /**
     * The ic_ fields keep rising from 0x7f0800e7. The step from ic_float_audio_play_expand at
     * 0x7f080109 to ic_keyboard_black_24dp at 0x7f080112 shows that adjacent fields need not
     * differ by one.
     */
    public static final int ic_arrow_back = 0x7f0800e7;
    public static final int ic_back = 0x7f0800e8;
    public static final int ic_back_126 = 0x7f0800e9;
    public static final int ic_back_white = 0x7f0800ea;
    public static final int ic_baifeng_launcher = 0x7f0800eb;
    public static final int ic_beauty_option_auto_normal = 0x7f0800ec;
    public static final int ic_beauty_option_auto_select = 0x7f0800ed;
    public static final int ic_beauty_option_off_normal = 0x7f0800ee;
    public static final int ic_beauty_option_off_select = 0x7f0800ef;
    public static final int ic_check_red_checked = 0x7f0800f0;
    public static final int ic_check_red_normal = 0x7f0800f1;
    public static final int ic_checkbox_checked = 0x7f0800f2;
    public static final int ic_checkbox_normal = 0x7f0800f3;
    public static final int ic_clear = 0x7f0800f4;
    public static final int ic_clock_black_24dp = 0x7f0800f5;
    public static final int ic_close = 0x7f0800f6;
    public static final int ic_cover_shade = 0x7f0800f9;
    public static final int ic_default_image = 0x7f0800fa;
    public static final int ic_empty_followed = 0x7f0800fb;
    public static final int ic_empty_footprint = 0x7f0800fc;
    public static final int ic_empty_like = 0x7f0800fd;
    public static final int ic_empty_subscribe = 0x7f0800fe;
    public static final int ic_fake_switch = 0x7f0800ff;
    public static final int ic_favorite_no = 0x7f080100;
    public static final int ic_favorited = 0x7f080101;
    public static final int ic_filter_gray_arrow_down = 0x7f080102;
    public static final int ic_filter_red_arrow_down = 0x7f080103;
    public static final int ic_filter_red_arrow_up = 0x7f080104;
    public static final int ic_float_audio_close = 0x7f080105;
    public static final int ic_float_audio_pause = 0x7f080106;
    public static final int ic_float_audio_pause_expand = 0x7f080107;
    public static final int ic_float_audio_play = 0x7f080108;
    public static final int ic_float_audio_play_expand = 0x7f080109;
    public static final int ic_keyboard_black_24dp = 0x7f080112;
    /**
     * This is a blank final, so it has no value until the static block assigns 0x7f080118. That
     * places it between ic_keyboard_black_24dp at 0x7f080112 and ic_mtrl_checked_circle at
     * 0x7f080119. It is not a compile-time constant, so it cannot appear as a switch case label or
     * an annotation element value. Reads load the field at run time rather than being inlined.
     */
    public static final int ic_login_icon_3c;
    public static final int ic_mtrl_checked_circle = 0x7f080119;
    public static final int ic_mtrl_chip_checked_black = 0x7f08011a;
    public static final int ic_mtrl_chip_checked_circle = 0x7f08011b;
    public static final int ic_mtrl_chip_close_circle = 0x7f08011c;
    public static final int ic_roadshow_search = 0x7f08011d;
    public static final int ic_vector_check = 0x7f080122;
    public static final int ic_vector_delete = 0x7f080123;
    public static final int ic_verify_fail = 0x7f080124;
    public static final int ic_verify_success = 0x7f080125;
    public static final int ic_w3c_wind = 0x7f080126;
    public static final int ic_wind_3c_logo_full = 0x7f080127;
    public static final int icon_auth_add_head = 0x7f080128;
    public static final int icon_captcha = 0x7f080129;
    public static final int icon_invalid = 0x7f08012b;
    public static final int icon_password = 0x7f08012f;
    public static final int icon_phone_num = 0x7f080130;
    public static final int icon_profile = 0x7f080131;
    public static final int icon_right = 0x7f080132;
    public static final int image_download = 0x7f080136;
    public static final int img_gupiao_midle = 0x7f080138;
    public static final int img_guzhaiji_midle = 0x7f080139;
    public static final int img_hot = 0x7f08013a;
    public static final int img_hot_white = 0x7f08013b;
    public static final int img_jijin_midle = 0x7f08013d;
    public static final int img_jingji_midle = 0x7f08013e;
    public static final int img_lianjie_midle = 0x7f08013f;
    public static final int img_like = 0x7f080140;
    public static final int img_like_no = 0x7f080141;
    public static final int img_more = 0x7f080143;
    public static final int img_qiye_midle = 0x7f080145;
    public static final int img_toplink_middle = 0x7f08014a;
    public static final int img_zhaiquan_middle = 0x7f08014b;
    public static final int img_zhishu_midle = 0x7f08014c;
    public static final int layer_microphone = 0x7f08014d;
    public static final int layer_red_white_seek = 0x7f08014e;
    /**
     * The lib_active_ fields fill 0x7f080150 through 0x7f08018e with no gap: 0x18e - 0x150 + 1 =
     * 63 values for the 63 fields. Many come as _normal and _select pairs on consecutive values,
     * as with the beauty ones at 0x7f080162 and 0x7f080163.
     */
    public static final int lib_active_back_btn_white = 0x7f080150;
    public static final int lib_active_btn_bg_gradient = 0x7f080151;
    public static final int lib_active_btn_bg_gradient_bold = 0x7f080152;
    public static final int lib_active_guide_follow_1 = 0x7f080153;
    public static final int lib_active_guide_follow_1_wft = 0x7f080154;
    public static final int lib_active_guide_follow_2 = 0x7f080155;
    public static final int lib_active_guide_follow_2_wft = 0x7f080156;
    public static final int lib_active_guide_hot_1 = 0x7f080157;
    public static final int lib_active_guide_hot_1_wft = 0x7f080158;
    public static final int lib_active_guide_hot_2 = 0x7f080159;
    public static final int lib_active_guide_hot_2_wft = 0x7f08015a;
    public static final int lib_active_guide_hot_3 = 0x7f08015b;
    public static final int lib_active_guide_hot_3_wft = 0x7f08015c;
    public static final int lib_active_guide_recommend_1 = 0x7f08015d;
    public static final int lib_active_guide_recommend_1_wft = 0x7f08015e;
    public static final int lib_active_guide_recommend_2 = 0x7f08015f;
    public static final int lib_active_guide_recommend_2_wft = 0x7f080160;
    public static final int lib_active_ic_add_link = 0x7f080161;
    public static final int lib_active_ic_beauty_beauty_normal = 0x7f080162;
    public static final int lib_active_ic_beauty_beauty_select = 0x7f080163;
    public static final int lib_active_ic_beauty_ruddy_normal = 0x7f080164;
    public static final int lib_active_ic_beauty_ruddy_select = 0x7f080165;
    public static final int lib_active_ic_beauty_seek = 0x7f080166;
    public static final int lib_active_ic_beauty_whiteness_normal = 0x7f080167;
    public static final int lib_active_ic_beauty_whiteness_select = 0x7f080168;
    public static final int lib_active_ic_delete = 0x7f080169;
    public static final int lib_active_ic_hot = 0x7f08016a;
    public static final int lib_active_ic_share = 0x7f08016b;
    public static final int lib_active_ic_x_circle_delete = 0x7f08016c;
    public static final int lib_active_img_scan = 0x7f08016d;
    public static final int lib_active_img_scan_success = 0x7f08016e;
    public static final int lib_active_layer_self_mic = 0x7f08016f;
    public static final int lib_active_live_state_playback = 0x7f080170;
    public static final int lib_active_live_state_preview = 0x7f080171;
    public static final int lib_active_mic_bg = 0x7f080172;
    public static final int lib_active_mic_progress = 0x7f080173;
    public static final int lib_active_more_black = 0x7f080174;
    public static final int lib_active_poster_bottom_bg = 0x7f080175;
    public static final int lib_active_poster_bottom_bg_thin = 0x7f080176;
    public static final int lib_active_selector_beauty_beauty = 0x7f080177;
    public static final int lib_active_selector_beauty_option_auto = 0x7f080178;
    public static final int lib_active_selector_beauty_option_off = 0x7f080179;
    public static final int lib_active_selector_beauty_ruddy = 0x7f08017a;
    public static final int lib_active_selector_beauty_select = 0x7f08017b;
    public static final int lib_active_selector_beauty_whiteness = 0x7f08017c;
    public static final int lib_active_selector_custom_input = 0x7f08017d;
    public static final int lib_active_selector_custom_ok = 0x7f08017e;
    public static final int lib_active_selector_search_status_filter = 0x7f08017f;
    public static final int lib_active_shape_bg_meeting_dialog = 0x7f080180;
    public static final int lib_active_shape_chat_content_bg = 0x7f080181;
    public static final int lib_active_shape_custom_input_normal = 0x7f080182;
    public static final int lib_active_shape_custom_input_tap = 0x7f080183;
    public static final int lib_active_shape_custom_ok_normal = 0x7f080184;
    public static final int lib_active_shape_custom_ok_tap = 0x7f080185;
    public static final int lib_active_shape_float_audio_expand_left = 0x7f080186;
    public static final int lib_active_shape_float_audio_expand_right = 0x7f080187;
    public static final int lib_active_shape_float_audio_left = 0x7f080188;
    public static final int lib_active_shape_float_audio_move = 0x7f080189;
    public static final int lib_active_shape_float_audio_right = 0x7f08018a;
    public static final int lib_active_shape_search_status_filter_normal = 0x7f08018b;
    public static final int lib_active_shape_search_status_filter_select = 0x7f08018c;
    public static final int lib_active_shape_seek_thumb = 0x7f08018d;
    public static final int lib_active_shape_white_dot = 0x7f08018e;
    /**
     * The lib_ fields in the next lines jump in larger steps: 0x7f08019c, 0x7f0801b7, 0x7f0801c1,
     * 0x7f08022e and so on up to 0x7f0802fb. They still rise in declaration order.
     */
    public static final int lib_drawable_selector_fff_f8 = 0x7f08019c;
    public static final int lib_home_ic_sort_select = 0x7f0801b7;
    public static final int lib_home_selector_sort_select = 0x7f0801c1;
    public static final int lib_live_ic_bottom_link_delete = 0x7f08022e;
    public static final int lib_live_ic_chat_offical_badge = 0x7f08023e;
    public static final int lib_live_ic_qr_gallery = 0x7f08025c;
    public static final int lib_login_one_key_bg = 0x7f0802fb;
    public static final int lib_picker_ic_back = 0x7f080309;
    public static final int lib_picker_ic_camera = 0x7f08030a;
    public static final int lib_picker_ic_confirm = 0x7f08030b;
    public static final int lib_picker_ic_menu_down = 0x7f08030c;
    public static final int lib_picker_ic_rotate = 0x7f08030d;
    public static final int lib_player_shape_dialog_bg = 0x7f08030e;
    public static final int lib_player_shape_top_speed_bg = 0x7f08030f;
    /**
     * The lib_pui_ fields cover 0x7f080310 through 0x7f080331: 0x331 - 0x310 + 1 = 34 values for
     * 34 fields. The run is gap-free only once lib_pui_selector_red_btn is counted. That field
     * takes 0x7f080319 from the static block, not from its declaration.
     */
    public static final int lib_pui_check_normal_666 = 0x7f080310;
    public static final int lib_pui_circle_indicator_normal = 0x7f080311;
    public static final int lib_pui_circle_indicator_select = 0x7f080312;
    public static final int lib_pui_detail_back_black = 0x7f080313;
    public static final int lib_pui_detail_back_white = 0x7f080314;
    public static final int lib_pui_ic_empty = 0x7f080315;
    public static final int lib_pui_ic_loading_red = 0x7f080316;
    public static final int lib_pui_layer_list_progress = 0x7f080317;
    public static final int lib_pui_layer_list_progress_red = 0x7f080318;
    /**
     * This is a blank final, assigned 0x7f080319 in the static block. That puts it between
     * lib_pui_layer_list_progress_red at 0x7f080318 and lib_pui_selector_red_btn_2 at 0x7f08031a.
     * Unlike those neighbours it is not a compile-time constant: it cannot label a switch case,
     * and it holds 0 if read before class initialization has finished.
     */
    public static final int lib_pui_selector_red_btn;
    public static final int lib_pui_selector_red_btn_2 = 0x7f08031a;
    public static final int lib_pui_selector_two_option = 0x7f08031b;
    public static final int lib_pui_shape_bg_meeting_custom_toast = 0x7f08031c;
    public static final int lib_pui_shape_board_bg = 0x7f08031d;
    public static final int lib_pui_shape_card = 0x7f08031e;
    public static final int lib_pui_shape_ccc_fill_2 = 0x7f08031f;
    public static final int lib_pui_shape_circle_border_f2 = 0x7f080320;
    public static final int lib_pui_shape_red_btn_disable = 0x7f080321;
    public static final int lib_pui_shape_red_btn_normal = 0x7f080322;
    public static final int lib_pui_shape_red_btn_press = 0x7f080323;
    public static final int lib_pui_shape_red_fill_2 = 0x7f080324;
    public static final int lib_pui_shape_stroke_f2_corner_2 = 0x7f080325;
    public static final int lib_pui_shape_text_cursor = 0x7f080326;
    public static final int lib_pui_shape_toast_bg = 0x7f080327;
    public static final int lib_pui_shape_two_option_bg = 0x7f080328;
    public static final int lib_pui_shape_two_option_item_select = 0x7f080329;
    public static final int lib_pui_shape_white_fill_2 = 0x7f08032a;
    public static final int lib_pui_shape_white_fill_4 = 0x7f08032b;
    public static final int lib_pui_shape_white_fill_8 = 0x7f08032c;
    public static final int lib_pui_tab_indicator = 0x7f08032d;
    public static final int lib_pui_text_333_cursor = 0x7f08032e;
    public static final int lib_pui_text_white_cursor = 0x7f08032f;
    public static final int lib_pui_w3c_logo = 0x7f080330;
    public static final int lib_pui_white_radius = 0x7f080331;
    public static final int lib_shape_live_img_stamp = 0x7f080334;
    public static final int lib_utils_shape_permission_dialog_bg = 0x7f080336;
    public static final int lib_zxing_qr_gallery_bg = 0x7f08033b;
    public static final int live_bg_default_h = 0x7f08033d;
    public static final int live_bg_default_v = 0x7f08033e;
    public static final int live_document_empty = 0x7f080343;
    public static final int live_list_no_data = 0x7f08034b;
    public static final int live_share_copy_link_colorful_2 = 0x7f080351;
    public static final int live_share_save_image_colorful_2 = 0x7f080353;
    public static final int live_share_save_poster_colorful = 0x7f080354;
    public static final int live_share_wechat_friends_colorful_2 = 0x7f080355;
    public static final int live_share_wechat_sns_colorful_2 = 0x7f080356;
    public static final int loading00 = 0x7f08035a;
    /**
     * This line and the next are blank finals set in the static block to 0x7f08035b and
     * 0x7f08035c. They sit between loading00 at 0x7f08035a and login_bg_all_radius at 0x7f08035d.
     * Within each of the three _b and _w pairs set there, the _w value is one above the _b value.
     */
    public static final int login_auth_login_b;
    public static final int login_auth_login_w;
    /**
     * Counting the six blank finals in this range, the login_ fields fill 0x7f08035b through
     * 0x7f080385 with no gap: 0x385 - 0x35b + 1 = 43 values for 43 fields. A new login_ field
     * cannot take a value inside this range without colliding.
     */
    public static final int login_bg_all_radius = 0x7f08035d;
    public static final int login_bg_black = 0x7f08035e;
    public static final int login_bg_frame_blue = 0x7f08035f;
    public static final int login_bg_password_showbt_state = 0x7f080360;
    public static final int login_bg_shape_search_black = 0x7f080361;
    public static final int login_bg_shape_search_white = 0x7f080362;
    public static final int login_bg_white = 0x7f080363;
    public static final int login_btn_bg_blue_00aec7 = 0x7f080364;
    public static final int login_btn_bg_gray_999999 = 0x7f080365;
    public static final int login_btn_blue = 0x7f080366;
    public static final int login_btn_blue_disable = 0x7f080367;
    public static final int login_btn_blue_pressed = 0x7f080368;
    public static final int login_btn_normal = 0x7f080369;
    public static final int login_check_circle = 0x7f08036a;
    public static final int login_check_circle_filled = 0x7f08036b;
    public static final int login_checkbox_style = 0x7f08036c;
    public static final int login_close_x = 0x7f08036d;
    /**
     * These two blank finals get 0x7f08036e and 0x7f08036f in the static block. They fall between
     * login_close_x at 0x7f08036d and login_dialog_bg_black at 0x7f080370.
     */
    public static final int login_code_login_b;
    public static final int login_code_login_w;
    public static final int login_dialog_bg_black = 0x7f080370;
    public static final int login_dialog_bg_white = 0x7f080371;
    public static final int login_dialog_round_edge = 0x7f080372;
    public static final int login_down_arrow = 0x7f080373;
    public static final int login_edit_bg_line_black = 0x7f080374;
    public static final int login_edit_bg_line_w = 0x7f080375;
    public static final int login_email_click_b = 0x7f080376;
    public static final int login_email_click_w = 0x7f080377;
    public static final int login_icon_delete = 0x7f080378;
    public static final int login_icon_down = 0x7f080379;
    public static final int login_icon_launcher = 0x7f08037a;
    public static final int login_login_back = 0x7f08037b;
    /**
     * These two blank finals get 0x7f08037c and 0x7f08037d in the static block. They fall between
     * login_login_back at 0x7f08037b and login_privacy_agree_btn_bg at 0x7f08037e.
     */
    public static final int login_onekey_login_b;
    public static final int login_onekey_login_w;
    public static final int login_privacy_agree_btn_bg = 0x7f08037e;
    public static final int login_privacy_reject_btn_bg = 0x7f08037f;
    public static final int login_search_thin = 0x7f080380;
    public static final int login_shape_toast_bg_black = 0x7f080381;
    public static final int login_shape_toast_bg_white = 0x7f080382;
    public static final int login_showpw = 0x7f080383;
    public static final int login_unshowpw = 0x7f080384;
    public static final int login_wx_app_logo = 0x7f080385;
    /**
     * The material_ fields take 0x7f080386 through 0x7f08038f in a row. That continues directly
     * from login_wx_app_logo at 0x7f080385.
     */
    public static final int material_cursor_drawable = 0x7f080386;
    public static final int material_ic_calendar_black_24dp = 0x7f080387;
    public static final int material_ic_clear_black_24dp = 0x7f080388;
    public static final int material_ic_edit_black_24dp = 0x7f080389;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08038a;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08038b;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08038c;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08038d;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08038e;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08038f;
    public static final int member_big = 0x7f080390;
    public static final int member_no_signal = 0x7f080391;
    public static final int micphone_green = 0x7f080392;
    public static final int micphone_on = 0x7f080393;
    public static final int mtrl_dialog_background = 0x7f080394;
    public static final int mtrl_dropdown_arrow = 0x7f080395;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080396;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080397;
    public static final int mtrl_ic_cancel = 0x7f080398;
    public static final int mtrl_ic_error = 0x7f080399;
    public static final int mtrl_navigation_bar_item_background = 0x7f08039a;
    public static final int mtrl_popupmenu_background = 0x7f08039b;
    public static final int mtrl_popupmenu_background_dark = 0x7f08039c;
    public static final int mtrl_tabs_default_indicator = 0x7f08039d;
    public static final int navigation_empty_icon = 0x7f08039e;
    /**
     * The notification_ and notify_ fields fill 0x7f08039f through 0x7f0803ab, one step apart. The
     * _normal and _pressed variants sit next to their base names.
     */
    public static final int notification_action_background = 0x7f08039f;
    public static final int notification_bg = 0x7f0803a0;
    public static final int notification_bg_low = 0x7f0803a1;
    public static final int notification_bg_low_normal = 0x7f0803a2;
    public static final int notification_bg_low_pressed = 0x7f0803a3;
    public static final int notification_bg_normal = 0x7f0803a4;
    public static final int notification_bg_normal_pressed = 0x7f0803a5;
    public static final int notification_icon_background = 0x7f0803a6;
    public static final int notification_logo = 0x7f0803a7;
    public static final int notification_template_icon_bg = 0x7f0803a8;
    public static final int notification_template_icon_low_bg = 0x7f0803a9;
    public static final int notification_tile_bg = 0x7f0803aa;
    public static final int notify_panel_notification_icon_bg = 0x7f0803ab;
    public static final int number_camera_off = 0x7f0803ac;
    public static final int number_camera_on = 0x7f0803ad;
    public static final int number_mute_off = 0x7f0803ae;
    public static final int number_mute_on = 0x7f0803af;
    /**
     * The midavex_ fields come after number_mute_on at 0x7f0803af and carry 0x7f0803b0 onward.
     * Declaration order here follows the numeric order, not the alphabetical order of the names.
     * Keep that when adding fields nearby.
     */
    public static final int midavex_divider = 0x7f0803b0;
    public static final int midavex_lib_ui_dialog_loading = 0x7f0803b1;
    public static final int midavex_lib_ui_progress_dialog_bg = 0x7f0803b2;
    public static final int midavex_red = 0x7f0803b3;
    /**
     * Blank final, assigned 0x7f0803b4 in the static block. That value lies between midavex_red
     * (0x7f0803b3) and progress_round (0x7f0803b5).
     */
    public static final int midavex_selector_check_red;
    /**
     * progress_round at 0x7f0803b5 resumes the compile-time constants right after the blank final
     * above. From here to the end, values still rise but skip in places, for example 0x7f0803b8 to
     * 0x7f0803ba.
     */
    public static final int progress_round = 0x7f0803b5;
    public static final int pstn_big_head = 0x7f0803b6;
    public static final int pui_icon_back = 0x7f0803b7;
    public static final int rad_btn_selctor = 0x7f0803b8;
    public static final int round_line_dash = 0x7f0803ba;
    public static final int rtc_chat_more_pic = 0x7f0803bc;
    public static final int rtc_chat_smart_wind_selected = 0x7f0803bd;
    public static final int rtc_chat_vote_pic = 0x7f0803be;
    public static final int rtc_little_wind_head = 0x7f0803bf;
    public static final int rtc_max = 0x7f0803c1;
    public static final int rtc_member_search_back = 0x7f0803c2;
    public static final int rtc_player_dot2 = 0x7f0803c3;
    public static final int rtc_setcamera = 0x7f0803c7;
    public static final int rtc_video_change_camera = 0x7f0803c8;
    public static final int rtc_video_min = 0x7f0803c9;
    public static final int screen_change_l = 0x7f0803ca;
    public static final int screen_change_meeting = 0x7f0803cb;
    public static final int screen_change_p = 0x7f0803cc;
    public static final int search_thin = 0x7f0803cd;
    public static final int seek_bar_thumb = 0x7f0803d0;
    public static final int selector_back_press = 0x7f0803d1;
    public static final int selector_bg_white_solid_red_line = 0x7f0803d3;
    public static final int selector_filter_arrow = 0x7f0803d4;
    public static final int selector_grid_camera_bg = 0x7f0803d5;
    public static final int selector_item_checked = 0x7f0803da;
    public static final int selector_login_sms = 0x7f0803db;
    public static final int selector_pressed_red = 0x7f0803dc;
    public static final int selector_red_round_bg = 0x7f0803dd;
    public static final int selector_top_ok = 0x7f0803de;
    public static final int shadow = 0x7f0803df;
    public static final int shadow_bottom = 0x7f0803e0;
    public static final int shadow_left = 0x7f0803e1;
    public static final int shadow_right = 0x7f0803e2;
    public static final int shape_4b4c4d_round_2 = 0x7f0803e3;
    public static final int shape_bg_auth_modify_anchor_name = 0x7f0803e5;
    public static final int shape_bg_dash_line = 0x7f0803e6;
    public static final int shape_line = 0x7f0803e9;
    public static final int shape_red_14 = 0x7f0803ea;
    public static final int shape_round_2_bg_f2 = 0x7f0803eb;
    public static final int shape_stroke999_corner2 = 0x7f0803ed;
    public static final int shape_stroke_red_4 = 0x7f0803ee;
    public static final int shape_white_border_f2_2 = 0x7f0803f0;
    public static final int switch_gray_track = 0x7f0803f3;
    public static final int switch_green_track = 0x7f0803f4;
    public static final int switch_thumb = 0x7f0803f5;
    public static final int switch_track = 0x7f0803f6;
    public static final int test_custom_background = 0x7f0803f7;
    public static final int tooltip_frame_dark = 0x7f0803f8;
    public static final int tooltip_frame_light = 0x7f0803f9;
    public static final int transparent = 0x7f0803fb;
    public static final int umcsdk_load_dot_white = 0x7f0803fd;
    public static final int uncheck_bg = 0x7f0803fe;
    public static final int utils_toast_bg = 0x7f0803ff;
    public static final int w3c_window_bg = 0x7f080400;
    public static final int w3c_window_bg_logo = 0x7f080401;
    public static final int wd_data_pick = 0x7f080402;
    public static final int web_title_bg = 0x7f080403;
    public static final int white = 0x7f080404;
    /**
     * This is the highest value in the class, 0x7f080406; the lowest is
     * abc_ab_share_pack_mtrl_alpha at 0x7f080007. That span of 0x400 = 1024 numbers holds far more
     * values than the fields declared, so a value inside the range is not guaranteed to match any
     * field.
     */
    public static final int wind_logo = 0x7f080406;

    static {
        // The static block runs once, when the class is initialized, after the field initializers
        // above in textual order. Java requires each of the nine blank finals to be definitely
        // assigned exactly once. Dropping an assignment here, or adding a second one, is a compile
        // error. A read that happens before this block has run, such as through a cycle of class
        // initializers, sees the default 0.
        ic_login_icon_3c = 0x7f080118;
        lib_pui_selector_red_btn = 0x7f080319;
        login_auth_login_b = 0x7f08035b;
        login_auth_login_w = 0x7f08035c;
        login_code_login_b = 0x7f08036e;
        login_code_login_w = 0x7f08036f;
        // Like the auth and code pairs above, this pair is two consecutive values, 0x7f08037c and
        // then 0x7f08037d. The _b field is assigned first and takes the lower number.
        login_onekey_login_b = 0x7f08037c;
        login_onekey_login_w = 0x7f08037d;
        midavex_selector_check_red = 0x7f0803b4;
    }
}
