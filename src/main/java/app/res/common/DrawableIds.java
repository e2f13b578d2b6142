/*
 * Maps drawable names to int resource ids as public static final fields on a final class, so other
 * code can name a drawable by field instead of by raw number. All fields but the last two use an
 * int literal, which makes each a compile-time constant that javac copies into every class reading
 * it. The last two copy their values from R.drawable instead. The class has no methods, no mutable
 * state and no call order; it only hands out these fixed numbers, read as DrawableIds.name without
 * any instance.
 */
package app.res.common;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {
    /**
     * Like every literal field below, this is a constant expression. A caller that writes
     * DrawableIds.abc_ab_share_pack_mtrl_alpha gets 2131230727 stored in its own bytecode rather
     * than a reference to this field, so editing the number here changes nothing for that caller
     * until it is recompiled. Because the value is constant, the field can also serve as a case
     * label in a switch over an int id, which a non-constant static field cannot.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    /**
     * Access is always static and by class name: every field is public, static and final, so no
     * instance is needed and no code can reassign a value after class initialization. Because the
     * class is final, no subclass can declare a field with one of these names.
     */
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * Digits inside a field name say nothing about its value. abc_btn_check_to_on_mtrl_000 is
     * 2131230732, and the _015 field on the next line is 2131230733, one apart rather than
     * fifteen. Compare or look up ids only through the fields themselves, never by arithmetic on
     * their names.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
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
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * A field's name is the only handle callers use. Renaming this one makes every source
     * reference to alice_default a compile error. Classes compiled earlier keep working, because
     * they hold the inlined 2131230806 rather than a link to the field.
     */
    public static final int alice_default = 2131230806;
    public static final int app_logo = 2131230808;
    public static final int arrow_right = 2131230809;
    public static final int auth_detail_img = 2131230810;
    public static final int avd_hide_password = 2131230811;
    public static final int avd_show_password = 2131230812;
    public static final int base_icon_empty = 2131230815;
    public static final int bg_all_radius = 2131230816;
    public static final int bg_btn_dis = 2131230821;
    public static final int bg_btn_nor = 2131230822;
    public static final int bg_btn_pre = 2131230823;
    public static final int bg_button_director_pressed_corner20 = 2131230826;
    /**
     * This field and the next, at 2131230837 and 2131230838, are larger than the 2131230829 of
     * bg_button_ok that follows, so declaration order here does not match numeric order. Nothing
     * in the class relies on order: each literal field is set on its own, and callers reach it by
     * name. Moving lines therefore changes no value, and a new field's position in the file
     * carries no meaning; only its literal does.
     */
    public static final int bg_item_live_living_hot = 2131230837;
    public static final int bg_item_live_living_private = 2131230838;
    /**
     * Numbering picks up at 2131230829 after the two larger values above and climbs one per line
     * to 2131230836 at bg_item_live_living. That field sits just below the 2131230837 declared
     * earlier, so the interleaved values stay distinct.
     */
    public static final int bg_button_ok = 2131230829;
    public static final int bg_chat_left = 2131230830;
    public static final int bg_chat_right = 2131230831;
    public static final int bg_dialog_chat_pop_text_left_nine = 2131230832;
    public static final int bg_dialog_chat_pop_text_right_nine = 2131230833;
    public static final int bg_folder_item = 2131230834;
    public static final int bg_image_folder = 2131230835;
    public static final int bg_item_live_living = 2131230836;
    public static final int bg_popup_tip_bg_white = 2131230842;
    public static final int bg_radiu_half_white = 2131230844;
    public static final int bg_radiu_shadow_white = 2131230845;
    public static final int bg_radius_red = 2131230846;
    public static final int bg_radius_stroke_f8 = 2131230847;
    /**
     * This line starts another out-of-order run. The six fields through bg_rtc_red_fill_2_unable
     * hold values from 2131230866 to 2131230875, yet they come before bg_rect_w at 2131230848.
     * Sorting or regrouping these lines is harmless, because no field's value depends on where it
     * is declared.
     */
    public static final int bg_rtc_card_red_vote = 2131230866;
    public static final int bg_rtc_download = 2131230868;
    public static final int bg_rtc_edit_text_new = 2131230870;
    public static final int bg_rtc_fragment_header_button = 2131230871;
    public static final int bg_rtc_gray_fill_2_uncheck = 2131230872;
    public static final int bg_rtc_red_fill_2_unable = 2131230875;
    /**
     * From here the values go from 2131230848 up to 2131230864 at bg_rtc_btn_white_fill, then
     * 2131230880 for bg_shadow_white. The smallest value in the run above is 2131230866, which is
     * greater than 2131230864. The two runs therefore interleave in the file without sharing any
     * number.
     */
    public static final int bg_rect_w = 2131230848;
    public static final int bg_red_circle = 2131230849;
    public static final int bg_rtc_big_w = 2131230852;
    public static final int bg_rtc_btn_gray_fill_2 = 2131230853;
    public static final int bg_rtc_btn_gray_fill_3 = 2131230854;
    public static final int bg_rtc_btn_red = 2131230857;
    public static final int bg_rtc_btn_red_fill = 2131230858;
    public static final int bg_rtc_btn_red_fill_2 = 2131230859;
    public static final int bg_rtc_btn_red_fill_3 = 2131230860;
    public static final int bg_rtc_btn_trans = 2131230861;
    public static final int bg_rtc_btn_white_fill = 2131230864;
    public static final int bg_shadow_white = 2131230880;
    public static final int bg_view_bg_w = 2131230889;
    public static final int black_333 = 2131230891;
    public static final int brvah_sample_footer_loading = 2131230892;
    public static final int brvah_sample_footer_loading_progress = 2131230893;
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
    public static final int chat_more = 2131230905;
    public static final int check_bg = 2131230906;
    /**
     * The compiler accepts any int for these literals and never compares them with each other. A
     * new field could repeat an existing value such as 2131230910 with no warning. Checked line by
     * line, no two literal fields in this class currently share a number, and keeping it that way
     * is up to whoever edits the list.
     */
    public static final int cv_bg_material = 2131230910;
    public static final int default_member_b = 2131230911;
    public static final int default_member_circle = 2131230912;
    public static final int default_member_speaker = 2131230913;
    public static final int design_fab_background = 2131230914;
    public static final int design_ic_visibility = 2131230915;
    public static final int design_ic_visibility_off = 2131230916;
    public static final int design_password_eye = 2131230917;
    public static final int design_snackbar_background = 2131230918;
    public static final int divider_inset = 2131230919;
    public static final int drop_down_checked = 2131230920;
    public static final int earphone = 2131230923;
    public static final int error_icon_black = 2131230924;
    public static final int error_icon_white = 2131230925;
    public static final int example_authorization = 2131230926;
    public static final int example_business_license = 2131230927;
    public static final int f8 = 2131230928;
    public static final int fragmentation_help = 2131230930;
    public static final int fragmentation_ic_expandable = 2131230931;
    public static final int fragmentation_ic_right = 2131230932;
    public static final int fragmentation_ic_stack = 2131230933;
    public static final int ic_arrow_back = 2131230951;
    public static final int ic_back = 2131230952;
    public static final int ic_back_126 = 2131230953;
    public static final int ic_back_white = 2131230954;
    public static final int ic_beauty_option_auto_normal = 2131230956;
    public static final int ic_beauty_option_auto_select = 2131230957;
    public static final int ic_beauty_option_off_normal = 2131230958;
    public static final int ic_beauty_option_off_select = 2131230959;
    public static final int ic_check_red_checked = 2131230960;
    public static final int ic_check_red_normal = 2131230961;
    public static final int ic_checkbox_checked = 2131230962;
    public static final int ic_checkbox_normal = 2131230963;
    public static final int ic_clear = 2131230964;
    public static final int ic_clock_black_24dp = 2131230965;
    public static final int ic_close = 2131230966;
    public static final int ic_cover_shade = 2131230969;
    public static final int ic_default_image = 2131230970;
    public static final int ic_empty_followed = 2131230971;
    public static final int ic_empty_footprint = 2131230972;
    public static final int ic_empty_like = 2131230973;
    public static final int ic_empty_subscribe = 2131230974;
    public static final int ic_fake_switch = 2131230975;
    public static final int ic_favorite_no = 2131230976;
    public static final int ic_favorited = 2131230977;
    public static final int ic_filter_gray_arrow_down = 2131230978;
    public static final int ic_filter_red_arrow_down = 2131230979;
    public static final int ic_filter_red_arrow_up = 2131230980;
    public static final int ic_float_audio_close = 2131230981;
    public static final int ic_float_audio_pause = 2131230982;
    public static final int ic_float_audio_pause_expand = 2131230983;
    public static final int ic_float_audio_play = 2131230984;
    public static final int ic_float_audio_play_expand = 2131230985;
    public static final int ic_keyboard_black_24dp = 2131230994;
    public static final int ic_mtrl_checked_circle = 2131231001;
    public static final int ic_mtrl_chip_checked_black = 2131231002;
    public static final int ic_mtrl_chip_checked_circle = 2131231003;
    public static final int ic_mtrl_chip_close_circle = 2131231004;
    /**
     * Deleting a field breaks the build of any source that still names it. A class compiled
     * earlier keeps running with the copied number, here 2131231005, because no field lookup
     * happens at run time for a constant.
     */
    public static final int ic_roadshow_search = 2131231005;
    public static final int ic_vector_check = 2131231010;
    public static final int ic_vector_delete = 2131231011;
    public static final int ic_verify_fail = 2131231012;
    public static final int ic_verify_success = 2131231013;
    public static final int ic_w3c_wind = 2131231014;
    public static final int ic_wind_3c_logo_full = 2131231015;
    public static final int icon_auth_add_head = 2131231016;
    public static final int icon_invalid = 2131231019;
    public static final int icon_right = 2131231026;
    public static final int image_download = 2131231030;
    public static final int img_gupiao_midle = 2131231032;
    public static final int img_guzhaiji_midle = 2131231033;
    public static final int img_hot = 2131231034;
    public static final int img_hot_white = 2131231035;
    public static final int img_jijin_midle = 2131231037;
    public static final int img_jingji_midle = 2131231038;
    public static final int img_lianjie_midle = 2131231039;
    public static final int img_like = 2131231040;
    public static final int img_like_no = 2131231041;
    public static final int img_more = 2131231043;
    public static final int img_qiye_midle = 2131231045;
    public static final int img_toplink_middle = 2131231050;
    public static final int img_zhaiquan_middle = 2131231051;
    public static final int img_zhishu_midle = 2131231052;
    public static final int layer_microphone = 2131231053;
    public static final int layer_red_white_seek = 2131231054;
    public static final int lib_active_back_btn_white = 2131231056;
    public static final int lib_active_btn_bg_gradient = 2131231057;
    public static final int lib_active_btn_bg_gradient_bold = 2131231058;
    public static final int lib_active_guide_follow_1 = 2131231059;
    public static final int lib_active_guide_follow_1_wft = 2131231060;
    public static final int lib_active_guide_follow_2 = 2131231061;
    public static final int lib_active_guide_follow_2_wft = 2131231062;
    public static final int lib_active_guide_hot_1 = 2131231063;
    public static final int lib_active_guide_hot_1_wft = 2131231064;
    public static final int lib_active_guide_hot_2 = 2131231065;
    public static final int lib_active_guide_hot_2_wft = 2131231066;
    public static final int lib_active_guide_hot_3 = 2131231067;
    public static final int lib_active_guide_hot_3_wft = 2131231068;
    public static final int lib_active_guide_recommend_1 = 2131231069;
    public static final int lib_active_guide_recommend_1_wft = 2131231070;
    public static final int lib_active_guide_recommend_2 = 2131231071;
    public static final int lib_active_guide_recommend_2_wft = 2131231072;
    public static final int lib_active_ic_add_link = 2131231073;
    public static final int lib_active_ic_beauty_beauty_normal = 2131231074;
    public static final int lib_active_ic_beauty_beauty_select = 2131231075;
    public static final int lib_active_ic_beauty_ruddy_normal = 2131231076;
    public static final int lib_active_ic_beauty_ruddy_select = 2131231077;
    public static final int lib_active_ic_beauty_seek = 2131231078;
    public static final int lib_active_ic_beauty_whiteness_normal = 2131231079;
    public static final int lib_active_ic_beauty_whiteness_select = 2131231080;
    public static final int lib_active_ic_delete = 2131231081;
    public static final int lib_active_ic_hot = 2131231082;
    public static final int lib_active_ic_share = 2131231083;
    public static final int lib_active_ic_x_circle_delete = 2131231084;
    public static final int lib_active_img_scan = 2131231085;
    public static final int lib_active_img_scan_success = 2131231086;
    public static final int lib_active_layer_self_mic = 2131231087;
    public static final int lib_active_live_state_playback = 2131231088;
    public static final int lib_active_live_state_preview = 2131231089;
    public static final int lib_active_mic_bg = 2131231090;
    public static final int lib_active_mic_progress = 2131231091;
    public static final int lib_active_more_black = 2131231092;
    public static final int lib_active_poster_bottom_bg = 2131231093;
    public static final int lib_active_poster_bottom_bg_thin = 2131231094;
    public static final int lib_active_selector_beauty_beauty = 2131231095;
    public static final int lib_active_selector_beauty_option_auto = 2131231096;
    public static final int lib_active_selector_beauty_option_off = 2131231097;
    public static final int lib_active_selector_beauty_ruddy = 2131231098;
    public static final int lib_active_selector_beauty_select = 2131231099;
    public static final int lib_active_selector_beauty_whiteness = 2131231100;
    public static final int lib_active_selector_custom_input = 2131231101;
    public static final int lib_active_selector_custom_ok = 2131231102;
    public static final int lib_active_selector_search_status_filter = 2131231103;
    /**
     * These five float-audio shapes hold 2131231110 through 2131231114 but are declared before the
     * shapes at 2131231104 through 2131231109. The sequence rejoins at 2131231115 with
     * lib_active_shape_search_status_filter_normal. As with the other reordered blocks, only the
     * literal matters, not the line's position.
     */
    public static final int lib_active_shape_float_audio_expand_left = 2131231110;
    public static final int lib_active_shape_float_audio_expand_right = 2131231111;
    public static final int lib_active_shape_float_audio_left = 2131231112;
    public static final int lib_active_shape_float_audio_move = 2131231113;
    public static final int lib_active_shape_float_audio_right = 2131231114;
    public static final int lib_active_shape_bg_meeting_dialog = 2131231104;
    public static final int lib_active_shape_chat_content_bg = 2131231105;
    public static final int lib_active_shape_custom_input_normal = 2131231106;
    public static final int lib_active_shape_custom_input_tap = 2131231107;
    public static final int lib_active_shape_custom_ok_normal = 2131231108;
    public static final int lib_active_shape_custom_ok_tap = 2131231109;
    public static final int lib_active_shape_search_status_filter_normal = 2131231115;
    public static final int lib_active_shape_search_status_filter_select = 2131231116;
    public static final int lib_active_shape_seek_thumb = 2131231117;
    public static final int lib_active_shape_white_dot = 2131231118;
    public static final int lib_drawable_selector_fff_f8 = 2131231132;
    public static final int lib_home_ic_sort_select = 2131231159;
    public static final int lib_home_selector_sort_select = 2131231169;
    public static final int lib_live_ic_bottom_link_delete = 2131231278;
    public static final int lib_live_ic_chat_offical_badge = 2131231294;
    public static final int lib_live_ic_qr_gallery = 2131231324;
    /**
     * From here to lib_pui_white_radius, the values rise by exactly one per line: 2131231497 here,
     * up to 2131231537 there. That is 41 fields over 41 consecutive numbers, so a field added
     * inside this block must take a value outside that span to stay unique.
     */
    public static final int lib_picker_ic_back = 2131231497;
    public static final int lib_picker_ic_camera = 2131231498;
    public static final int lib_picker_ic_confirm = 2131231499;
    public static final int lib_picker_ic_menu_down = 2131231500;
    public static final int lib_picker_ic_rotate = 2131231501;
    public static final int lib_player_shape_dialog_bg = 2131231502;
    public static final int lib_player_shape_top_speed_bg = 2131231503;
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
    public static final int lib_shape_live_img_stamp = 2131231540;
    public static final int lib_utils_shape_permission_dialog_bg = 2131231542;
    public static final int lib_zxing_qr_gallery_bg = 2131231547;
    public static final int live_bg_default_h = 2131231549;
    public static final int live_bg_default_v = 2131231550;
    public static final int live_document_empty = 2131231555;
    public static final int live_list_no_data = 2131231563;
    public static final int live_share_copy_link_colorful_2 = 2131231569;
    public static final int live_share_save_image_colorful_2 = 2131231571;
    public static final int live_share_save_poster_colorful = 2131231572;
    public static final int live_share_wechat_friends_colorful_2 = 2131231573;
    public static final int live_share_wechat_sns_colorful_2 = 2131231574;
    public static final int loading00 = 2131231578;
    /**
     * Another unbroken run starts here. Values rise one per line from 2131231622 to 2131231672 at
     * rad_btn_selctor, 51 fields over 51 consecutive numbers, so none of those values is free for
     * a new field.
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
    public static final int member_big = 2131231632;
    public static final int member_no_signal = 2131231633;
    public static final int micphone_green = 2131231634;
    public static final int micphone_on = 2131231635;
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
    public static final int midavex_divider = 2131231664;
    public static final int midavex_lib_ui_dialog_loading = 2131231665;
    public static final int midavex_lib_ui_progress_dialog_bg = 2131231666;
    public static final int midavex_red = 2131231667;
    public static final int midavex_selector_check_red = 2131231668;
    public static final int progress_round = 2131231669;
    public static final int pstn_big_head = 2131231670;
    public static final int pui_icon_back = 2131231671;
    public static final int rad_btn_selctor = 2131231672;
    public static final int round_line_dash = 2131231674;
    public static final int rtc_chat_more_pic = 2131231676;
    public static final int rtc_chat_smart_wind_selected = 2131231677;
    public static final int rtc_chat_vote_pic = 2131231678;
    public static final int rtc_little_wind_head = 2131231679;
    public static final int rtc_max = 2131231681;
    public static final int rtc_member_search_back = 2131231682;
    public static final int rtc_player_dot2 = 2131231683;
    public static final int rtc_video_change_camera = 2131231688;
    public static final int rtc_video_min = 2131231689;
    public static final int screen_change_l = 2131231690;
    public static final int screen_change_meeting = 2131231691;
    public static final int screen_change_p = 2131231692;
    public static final int seek_bar_thumb = 2131231696;
    public static final int selector_back_press = 2131231697;
    public static final int selector_bg_white_solid_red_line = 2131231699;
    public static final int selector_filter_arrow = 2131231700;
    public static final int selector_grid_camera_bg = 2131231701;
    public static final int selector_item_checked = 2131231706;
    public static final int selector_pressed_red = 2131231708;
    public static final int selector_red_round_bg = 2131231709;
    public static final int selector_top_ok = 2131231710;
    public static final int shadow = 2131231711;
    public static final int shadow_bottom = 2131231712;
    public static final int shadow_left = 2131231713;
    public static final int shadow_right = 2131231714;
    public static final int shape_4b4c4d_round_2 = 2131231715;
    public static final int shape_bg_auth_modify_anchor_name = 2131231717;
    public static final int shape_bg_dash_line = 2131231718;
    public static final int shape_line = 2131231721;
    public static final int shape_red_14 = 2131231722;
    public static final int shape_round_2_bg_f2 = 2131231723;
    public static final int shape_stroke_red_4 = 2131231726;
    public static final int shape_white_border_f2_2 = 2131231728;
    public static final int switch_gray_track = 2131231731;
    public static final int switch_green_track = 2131231732;
    public static final int switch_thumb = 2131231733;
    public static final int switch_track = 2131231734;
    public static final int test_custom_background = 2131231735;
    public static final int tooltip_frame_dark = 2131231736;
    public static final int tooltip_frame_light = 2131231737;
    /**
     * The type gives no check here: transparent is a plain int, 2131231739. javac lets it go to
     * any int parameter, so passing an id where some other int is expected, or the reverse,
     * compiles without complaint. Only the caller's choice of field keeps the right number in the
     * right place.
     */
    public static final int transparent = 2131231739;
    public static final int uncheck_bg = 2131231742;
    public static final int utils_toast_bg = 2131231743;
    public static final int w3c_window_bg = 2131231744;
    public static final int w3c_window_bg_logo = 2131231745;
    public static final int wd_data_pick = 2131231746;
    public static final int web_title_bg = 2131231747;
    /**
     * This is the last literal field and holds the largest value in the class. The literals run
     * from 2131230727 in the first field to 2131231748 here, a spread of 1021. That sits well
     * below Integer.MAX_VALUE (2147483647), so every value fits in an int and none is negative.
     */
    public static final int white = 2131231748;

  /**
   * Unlike the literals above, this field copies R.drawable.swipe_refresh_success_b. With no
   * import in the file, the simple name R must resolve within package app.res.common. If that
   * field is itself a constant variable, this one is too, and it is inlined into callers and
   * usable as a case label like the rest. If not, the value is read when DrawableIds is
   * initialized, callers fetch it at run time, and a switch case cannot use it.
   */
  public static final int swipe_refresh_success_b = R.drawable.swipe_refresh_success_b;
  /**
   * Derived the same way as the field above, from R.drawable.swipe_refresh_success_w, and with the
   * same constant-or-not rule. Its value does not appear in this class, so whether it collides
   * with one of the literals above, such as 2131231748, cannot be checked here. The compiler would
   * accept such a collision without complaint.
   */
  public static final int swipe_refresh_success_w = R.drawable.swipe_refresh_success_w;
}
