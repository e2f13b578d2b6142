/*
 * Maps drawable resource names to the int ids that Android drawable APIs take, so other code can
 * write a name such as ic_close instead of a bare number. Most fields are set inline with literals
 * and are compile-time constants, which javac copies into every class that reads them. A set of
 * blank finals gets its literal values only when the static block runs during class
 * initialization. The last four fields copy their values from R.drawable. The class has no methods
 * and no mutable state: once initialization finishes, every field is fixed.
 */
package app.live.nav;

/**
 * Drawable resource ids.
 */
public final class DrawableRes2 {
    /**
     * Blank final: it has no initializer here and gets 2131230815 from the static block. That
     * makes it not a constant variable, so it cannot be a switch case label or an annotation
     * element value. A read of it from another class is not inlined; it triggers this class's
     * initialization instead. Java requires each such field to be assigned exactly once in a
     * static initializer, so dropping or repeating its assignment there is a compile error.
     */
    public static final int base_icon_empty;
    /**
     * Also a blank final, assigned 2131230807 in the static block. Its value falls between
     * alice_default (2131230806) and app_logo (2131230808), although it is declared above both.
     * Declaration order here therefore does not follow value order. The static block lists it
     * before base_icon_empty because the assignments there rise by value.
     */
    public static final int anchor_more_black;

    /**
     * Inline literal and therefore a constant variable: javac copies 2131230727 into any class
     * that reads it, and that class keeps the old number until it is recompiled. This is the
     * smallest value among the fields here. The largest, white_img_arrow_right, is 2131231749,
     * which still fits a signed int with 16251898 to spare below 2147483647.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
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
     * Values jump from 2131230789 on the line above to 2131230792 here, and no field of this class
     * holds 2131230790 or 2131230791. Fields declared next to each other are therefore not always
     * consecutive integers, so one id cannot be derived by adding an offset to another.
     */
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    /**
     * Another jump: abc_text_cursor_material is 2131230796 and this field is 2131230800, so
     * 2131230797 through 2131230799 are held by no field here.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * 2131230806, directly after abc_vector_test at 2131230805. The next value, 2131230807,
     * belongs to anchor_more_black, which is declared near the top as a blank final.
     */
    public static final int alice_default = 2131230806;
    public static final int app_logo = 2131230808;
    public static final int arrow_right = 2131230809;
    public static final int auth_detail_img = 2131230810;
    public static final int avd_hide_password = 2131230811;
    public static final int avd_show_password = 2131230812;
    public static final int back_btn = 2131230813;
    /**
     * 2131230814. The next value, 2131230815, is base_icon_empty from the static block, and
     * bg_all_radius follows at 2131230816. Three names form one contiguous run of values even
     * though one of them is assigned elsewhere.
     */
    public static final int base_column_empty = 2131230814;
    public static final int bg_all_radius = 2131230816;
    /**
     * 2131230818, while bg_all_radius two lines up is 2131230816, so 2131230817 is held by no
     * field here. The next line's bg_anchor_followed takes 2131230819 through the static block.
     */
    public static final int bg_alpha_50 = 2131230818;
    /**
     * Blank final assigned 2131230819 in the static block, between bg_alpha_50 (2131230818) and
     * bg_border_dotted (2131230820). Like every blank final here, it is not available as a switch
     * case label.
     */
    public static final int bg_anchor_followed;
    public static final int bg_border_dotted = 2131230820;
    public static final int bg_btn_dis = 2131230821;
    public static final int bg_btn_nor = 2131230822;
    public static final int bg_btn_pre = 2131230823;
    public static final int bg_button_director = 2131230824;
    public static final int bg_button_director_pressed = 2131230825;
    public static final int bg_button_director_pressed_corner20 = 2131230826;
    public static final int bg_button_live = 2131230827;
    public static final int bg_button_live_selected = 2131230828;
    public static final int bg_button_ok = 2131230829;
    public static final int bg_chat_left = 2131230830;
    public static final int bg_chat_right = 2131230831;
    public static final int bg_dialog_chat_pop_text_left_nine = 2131230832;
    public static final int bg_dialog_chat_pop_text_right_nine = 2131230833;
    public static final int bg_folder_item = 2131230834;
    public static final int bg_image_folder = 2131230835;
    /**
     * An inline constant at 2131230836, while its two siblings below, the hot and private
     * variants, are blank finals set to 2131230837 and 2131230838. A switch over the three can use
     * only this one as a case label; the other two need plain == comparisons.
     */
    public static final int bg_item_live_living = 2131230836;
    public static final int bg_item_live_living_hot;
    public static final int bg_item_live_living_private;
    public static final int bg_live_player_bottom_landscape_talk = 2131230839;
    public static final int bg_live_player_landscape_talk_right = 2131230840;
    public static final int bg_more_pop = 2131230841;
    public static final int bg_popup_tip_bg_white = 2131230842;
    public static final int bg_poster_analyst = 2131230843;
    public static final int bg_radiu_half_white = 2131230844;
    public static final int bg_radiu_shadow_white = 2131230845;
    public static final int bg_radius_red = 2131230846;
    public static final int bg_radius_stroke_f8 = 2131230847;
    public static final int bg_rect_w = 2131230848;
    public static final int bg_red_circle = 2131230849;
    public static final int bg_red_gradient = 2131230850;
    public static final int bg_red_gradient2 = 2131230851;
    public static final int bg_rtc_big_w = 2131230852;
    public static final int bg_rtc_btn_gray_fill_2 = 2131230853;
    public static final int bg_rtc_btn_gray_fill_3 = 2131230854;
    public static final int bg_rtc_btn_green_fill_2 = 2131230855;
    public static final int bg_rtc_btn_live_red = 2131230856;
    public static final int bg_rtc_btn_red = 2131230857;
    public static final int bg_rtc_btn_red_fill = 2131230858;
    public static final int bg_rtc_btn_red_fill_2 = 2131230859;
    public static final int bg_rtc_btn_red_fill_3 = 2131230860;
    public static final int bg_rtc_btn_trans = 2131230861;
    /**
     * The value steps from 2131230861 (bg_rtc_btn_trans) to 2131230864 here, so 2131230862 and
     * 2131230863 are held by no field in this class.
     */
    public static final int bg_rtc_btn_white_fill = 2131230864;
    public static final int bg_rtc_card_gray_2 = 2131230865;
    public static final int bg_rtc_card_red_vote = 2131230866;
    public static final int bg_rtc_card_white_8 = 2131230867;
    public static final int bg_rtc_download = 2131230868;
    /**
     * These two blank finals get 2131230869 and 2131230870 from the static block. They sit between
     * bg_rtc_download (2131230868) and bg_rtc_fragment_header_button (2131230871), so the four
     * fields from bg_rtc_download to that header button form one unbroken run of values.
     */
    public static final int bg_rtc_edit_text_disable;
    public static final int bg_rtc_edit_text_new;
    public static final int bg_rtc_fragment_header_button = 2131230871;
    public static final int bg_rtc_gray_fill_2_uncheck = 2131230872;
    public static final int bg_rtc_player_chat_text = 2131230873;
    public static final int bg_rtc_player_selection = 2131230874;
    public static final int bg_rtc_red_fill_2_unable = 2131230875;
    public static final int bg_rtc_round_gray = 2131230876;
    /**
     * 2131230878. The field before it, bg_rtc_round_gray, is 2131230876 and the next,
     * bg_shadow_white, is 2131230880, so 2131230877 and 2131230879 are held by no field here.
     */
    public static final int bg_rtc_shape_line_d8 = 2131230878;
    public static final int bg_shadow_white = 2131230880;
    public static final int bg_stroke_red_rtc = 2131230882;
    /**
     * Blank final set to 2131230883, just after bg_stroke_red_rtc (2131230882). 2131230881, the
     * value before that field, belongs to no field.
     */
    public static final int bg_stroke_white;
    public static final int bg_subtitle_correction = 2131230884;
    /**
     * The three toast backgrounds are blank finals with the consecutive values 2131230885,
     * 2131230886 and 2131230887 from the static block, right after bg_subtitle_correction at
     * 2131230884.
     */
    public static final int bg_toast_auth_error;
    public static final int bg_toast_auth_failed;
    public static final int bg_toast_auth_success;
    /**
     * 2131230889. The value 2131230888 above it, and 2131230890 below it before black_333 at
     * 2131230891, are held by no field of this class.
     */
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
    public static final int card_radius_12 = 2131230902;
    public static final int chat_corner_round = 2131230903;
    public static final int chat_head_frame = 2131230904;
    public static final int chat_more = 2131230905;
    public static final int check_bg = 2131230906;
    /**
     * Values step from check_bg at 2131230906 to 2131230909 here, so 2131230907 and 2131230908
     * belong to no field.
     */
    public static final int custom_divider = 2131230909;
    public static final int cv_bg_material = 2131230910;
    /**
     * The three default_member fields are blank finals assigned 2131230911, 2131230912 and
     * 2131230913. They fill the run between cv_bg_material (2131230910) and design_fab_background
     * (2131230914).
     */
    public static final int default_member_b;
    public static final int default_member_circle;
    public static final int default_member_speaker;
    public static final int design_fab_background = 2131230914;
    public static final int design_ic_visibility = 2131230915;
    public static final int design_ic_visibility_off = 2131230916;
    public static final int design_password_eye = 2131230917;
    public static final int design_snackbar_background = 2131230918;
    public static final int divider_inset = 2131230919;
    public static final int drop_down_checked = 2131230920;
    public static final int drop_down_selected_icon = 2131230921;
    public static final int drop_down_unselected_icon = 2131230922;
    public static final int earphone = 2131230923;
    public static final int error_icon_black = 2131230924;
    public static final int error_icon_white = 2131230925;
    public static final int example_authorization = 2131230926;
    public static final int example_business_license = 2131230927;
    public static final int f8 = 2131230928;
    public static final int filter_selected_icon = 2131230929;
    public static final int fragmentation_help = 2131230930;
    public static final int fragmentation_ic_expandable = 2131230931;
    public static final int fragmentation_ic_right = 2131230932;
    public static final int fragmentation_ic_stack = 2131230933;
    /**
     * fragmentation_ic_stack is 2131230933 and this field is 2131230951, so the 17 values from
     * 2131230934 through 2131230950 are held by no field here.
     */
    public static final int ic_arrow_back = 2131230951;
    public static final int ic_back = 2131230952;
    public static final int ic_back_126 = 2131230953;
    public static final int ic_back_white = 2131230954;
    /**
     * ic_back_white is 2131230954 and this field is 2131230956, so 2131230955 belongs to no field.
     */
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
    public static final int ic_column_detail_subscribe = 2131230967;
    public static final int ic_column_more = 2131230968;
    public static final int ic_cover_shade = 2131230969;
    public static final int ic_default_image = 2131230970;
    /**
     * Blank final 2131230971. With ic_empty_subscribe (2131230974, also from the static block) it
     * is interleaved with the inline ic_empty_footprint and ic_empty_like at 2131230972 and
     * 2131230973. The four empty-state icons are consecutive values even though only two of them
     * are compile-time constants.
     */
    public static final int ic_empty_followed;
    public static final int ic_empty_footprint = 2131230972;
    public static final int ic_empty_like = 2131230973;
    public static final int ic_empty_subscribe;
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
    /**
     * After ic_float_audio_play_expand at 2131230985, the values resume here at 2131230994. The
     * eight values from 2131230986 through 2131230993 are held by no field.
     */
    public static final int ic_keyboard_black_24dp = 2131230994;
    /**
     * Blank finals 2131230996 and 2131230997 form the remote pause and play pair. 2131230995,
     * between this pair and the 2131230994 above, is held by no field.
     */
    public static final int ic_lib_remote_pause;
    public static final int ic_lib_remote_play;
    public static final int ic_live_content_sheet_down = 2131230998;
    public static final int ic_live_content_sheet_up = 2131230999;
    /**
     * 2131231001, after ic_live_content_sheet_up at 2131230999, so 2131231000 belongs to no field.
     */
    public static final int ic_mtrl_checked_circle = 2131231001;
    public static final int ic_mtrl_chip_checked_black = 2131231002;
    public static final int ic_mtrl_chip_checked_circle = 2131231003;
    public static final int ic_mtrl_chip_close_circle = 2131231004;
    /**
     * Blank final 2131231005. The inline field after it is 2131231009, so 2131231006 to 2131231008
     * are held by no field here.
     */
    public static final int ic_roadshow_search;
    public static final int ic_speed_triangle = 2131231009;
    public static final int ic_vector_check = 2131231010;
    public static final int ic_vector_delete = 2131231011;
    public static final int ic_verify_fail = 2131231012;
    public static final int ic_verify_success = 2131231013;
    public static final int ic_w3c_wind = 2131231014;
    public static final int ic_wind_3c_logo_full = 2131231015;
    public static final int icon_auth_add_head = 2131231016;
    /**
     * icon_auth_add_head is 2131231016 and this field is 2131231018, so 2131231017 is held by no
     * field. The three blank finals that follow take 2131231019 to 2131231021.
     */
    public static final int icon_guide = 2131231018;
    public static final int icon_invalid;
    public static final int icon_more_cancel;
    public static final int icon_more_exit;
    /**
     * 2131231022. The next field, icon_right, is 2131231026, so 2131231023 through 2131231025
     * belong to no field.
     */
    public static final int icon_more_layout = 2131231022;
    public static final int icon_right = 2131231026;
    public static final int icon_shadow_back = 2131231027;
    public static final int icon_shadow_more = 2131231028;
    public static final int icon_shadow_share = 2131231029;
    public static final int image_download = 2131231030;
    public static final int img_close = 2131231031;
    public static final int img_gupiao_midle = 2131231032;
    public static final int img_guzhaiji_midle = 2131231033;
    public static final int img_hot = 2131231034;
    /**
     * Blank final 2131231035, right after img_hot (2131231034). img_jijin_midle follows at
     * 2131231037, so 2131231036 is held by no field.
     */
    public static final int img_hot_white;
    public static final int img_jijin_midle = 2131231037;
    public static final int img_jingji_midle = 2131231038;
    public static final int img_lianjie_midle = 2131231039;
    public static final int img_like = 2131231040;
    public static final int img_like_no = 2131231041;
    /**
     * img_like_no is 2131231041 and this field is 2131231043, so 2131231042 belongs to no field
     * here.
     */
    public static final int img_more = 2131231043;
    public static final int img_play = 2131231044;
    public static final int img_qiye_midle = 2131231045;
    /**
     * The three tip images are blank finals with the consecutive values 2131231046, 2131231047 and
     * 2131231048. They sit between img_qiye_midle (2131231045) and img_title_right (2131231049).
     */
    public static final int img_tip_error;
    public static final int img_tip_failed;
    public static final int img_tip_success;
    public static final int img_title_right = 2131231049;
    public static final int img_toplink_middle = 2131231050;
    public static final int img_zhaiquan_middle = 2131231051;
    public static final int img_zhishu_midle = 2131231052;
    public static final int layer_microphone = 2131231053;
    public static final int layer_red_white_seek = 2131231054;
    /**
     * Blank final 2131231055, between layer_red_white_seek (2131231054) and
     * lib_active_back_btn_white (2131231056).
     */
    public static final int layer_seek_progress;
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
    /**
     * lib_active_ic_hot and lib_active_ic_share are blank finals at 2131231082 and 2131231083.
     * They are flanked by the inline lib_active_ic_delete (2131231081) and
     * lib_active_ic_x_circle_delete (2131231084).
     */
    public static final int lib_active_ic_hot;
    public static final int lib_active_ic_share;
    public static final int lib_active_ic_x_circle_delete = 2131231084;
    public static final int lib_active_img_scan = 2131231085;
    public static final int lib_active_img_scan_success = 2131231086;
    public static final int lib_active_layer_self_mic = 2131231087;
    /**
     * The playback and preview state drawables take 2131231088 and 2131231089 through the static
     * block, while the mic drawables around them are inline constants.
     */
    public static final int lib_active_live_state_playback;
    public static final int lib_active_live_state_preview;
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
    public static final int lib_active_shape_bg_meeting_dialog = 2131231104;
    public static final int lib_active_shape_chat_content_bg = 2131231105;
    public static final int lib_active_shape_custom_input_normal = 2131231106;
    public static final int lib_active_shape_custom_input_tap = 2131231107;
    public static final int lib_active_shape_custom_ok_normal = 2131231108;
    public static final int lib_active_shape_custom_ok_tap = 2131231109;
    public static final int lib_active_shape_float_audio_expand_left = 2131231110;
    public static final int lib_active_shape_float_audio_expand_right = 2131231111;
    public static final int lib_active_shape_float_audio_left = 2131231112;
    public static final int lib_active_shape_float_audio_move = 2131231113;
    public static final int lib_active_shape_float_audio_right = 2131231114;
    public static final int lib_active_shape_search_status_filter_normal = 2131231115;
    public static final int lib_active_shape_search_status_filter_select = 2131231116;
    public static final int lib_active_shape_seek_thumb = 2131231117;
    public static final int lib_active_shape_white_dot = 2131231118;
    public static final int lib_amtg_confirm_bg = 2131231119;
    public static final int lib_amtg_detect_loading = 2131231120;
    public static final int lib_amtg_ic_detect_fail = 2131231121;
    public static final int lib_amtg_ic_detect_success = 2131231122;
    public static final int lib_amtg_link_selected = 2131231123;
    public static final int lib_amtg_link_unselect = 2131231124;
    public static final int lib_amtg_selector_link_select = 2131231125;
    public static final int lib_amtg_shape_ddd_4 = 2131231126;
    public static final int lib_amtg_shape_link_detect_bg = 2131231127;
    public static final int lib_amtg_shape_link_detect_indicator = 2131231128;
    /**
     * The three svg drawables are blank finals from 2131231129 to 2131231131. They cannot be case
     * labels, while the neighbouring lib_amtg detect and link icons can.
     */
    public static final int lib_amtg_svg_fail;
    public static final int lib_amtg_svg_info;
    public static final int lib_amtg_svg_success;
    public static final int lib_drawable_selector_fff_f8 = 2131231132;
    /**
     * lib_drawable_selector_fff_f8 is 2131231132 and this field is 2131231159, so the 26 values
     * from 2131231133 to 2131231158 are held by no field here. The next field skips another nine
     * values to 2131231169.
     */
    public static final int lib_home_ic_sort_select = 2131231159;
    public static final int lib_home_selector_sort_select = 2131231169;
    /**
     * The four assoc images are blank finals from 2131231198 to 2131231201, after a jump of 28
     * values from lib_home_selector_sort_select (2131231169). The two lib_live_ai_back fields
     * continue the run at 2131231202 and 2131231203.
     */
    public static final int lib_img_assoc_anchor;
    public static final int lib_img_assoc_column;
    public static final int lib_img_assoc_live;
    public static final int lib_img_assoc_speaker;
    public static final int lib_live_ai_back_down;
    public static final int lib_live_ai_back_up;
    public static final int lib_live_alice_box = 2131231204;
    /**
     * Blank final 2131231205. It is set in the static block between the inline lib_live_alice_box
     * (2131231204) and lib_live_alice_query_processing_line (2131231206), and
     * lib_live_alpt_btn_bg_stroke below repeats the pattern at 2131231207.
     */
    public static final int lib_live_alice_icon;
    public static final int lib_live_alice_query_processing_line = 2131231206;
    public static final int lib_live_alpt_btn_bg_stroke;
    public static final int lib_live_alpt_ic_media = 2131231208;
    public static final int lib_live_alpt_upload_progress_background = 2131231209;
    public static final int lib_live_amtg_download_digest_disable = 2131231210;
    public static final int lib_live_amtg_download_digest_enable = 2131231211;
    public static final int lib_live_amtg_download_media_disable = 2131231212;
    public static final int lib_live_amtg_download_media_enable = 2131231213;
    public static final int lib_live_amtg_download_subtitle_disable = 2131231214;
    public static final int lib_live_amtg_download_subtitle_enable = 2131231215;
    public static final int lib_live_anchor_icon_bg = 2131231216;
    public static final int lib_live_arrow_24 = 2131231217;
    public static final int lib_live_arrow_gray_right = 2131231218;
    public static final int lib_live_back_24 = 2131231219;
    /**
     * The left and middle alice chat backgrounds are blank finals at 2131231220 and 2131231221,
     * while the right one on the following line is the inline 2131231222. Only the right variant
     * can be a case label.
     */
    public static final int lib_live_bg_alice_chat_left;
    public static final int lib_live_bg_alice_chat_middle;
    public static final int lib_live_bg_alice_chat_right = 2131231222;
    public static final int lib_live_blue_highlight = 2131231223;
    /**
     * Seven consecutive blank finals take 2131231224 through 2131231230 in the static block: the
     * two danmu states, the four subtitle states and lib_live_box_media_bg. These bottom-bar ids
     * are separate from lib_live_danmu_off and lib_live_danmu_on at the end of the class, which
     * come from R.drawable rather than a literal.
     */
    public static final int lib_live_bottom_bar_danmu_off;
    public static final int lib_live_bottom_bar_danmu_on;
    public static final int lib_live_bottom_bar_subtitle_chn;
    public static final int lib_live_bottom_bar_subtitle_eng;
    public static final int lib_live_bottom_bar_subtitle_off;
    public static final int lib_live_bottom_bar_subtitle_other;
    public static final int lib_live_box_media_bg;
    public static final int lib_live_broadcast_lanscape = 2131231231;
    public static final int lib_live_cache_list_state_bg = 2131231232;
    public static final int lib_live_column_follow;
    public static final int lib_live_column_followed;
    public static final int lib_live_column_recommend_arrow = 2131231235;
    public static final int lib_live_detail_ai_hint = 2131231236;
    public static final int lib_live_detail_horizontal_back = 2131231237;
    public static final int lib_live_detail_ic_video = 2131231238;
    public static final int lib_live_detail_info_favorite = 2131231239;
    public static final int lib_live_detail_info_favorited = 2131231240;
    public static final int lib_live_detail_info_like = 2131231241;
    public static final int lib_live_detail_info_liked = 2131231242;
    public static final int lib_live_detail_navi_comment = 2131231243;
    public static final int lib_live_detail_navi_comment_active = 2131231244;
    public static final int lib_live_detail_navi_control = 2131231245;
    public static final int lib_live_detail_navi_control_active = 2131231246;
    public static final int lib_live_detail_navi_open = 2131231247;
    public static final int lib_live_detail_navi_open_active = 2131231248;
    public static final int lib_live_detail_navi_share = 2131231249;
    public static final int lib_live_detail_navi_share_press = 2131231250;
    public static final int lib_live_detail_navi_subtitle = 2131231251;
    public static final int lib_live_detail_navi_subtitle_active = 2131231252;
    /**
     * Each of the three disable variants in this navigation group is a blank final (2131231253,
     * 2131231256 and 2131231259). The plain and active variants beside them are inline constants.
     * A switch that maps a state to an icon can use the plain and active ids as labels, but not
     * the disable ones.
     */
    public static final int lib_live_detail_navi_subtitle_disable;
    public static final int lib_live_detail_navi_summary = 2131231254;
    public static final int lib_live_detail_navi_summary_active = 2131231255;
    public static final int lib_live_detail_navi_summary_disable;
    public static final int lib_live_detail_navi_swift_data = 2131231257;
    public static final int lib_live_detail_navi_swift_data_active = 2131231258;
    public static final int lib_live_detail_navi_swift_data_disable;
    public static final int lib_live_detail_share_quot_left = 2131231260;
    public static final int lib_live_detail_share_quot_right = 2131231261;
    public static final int lib_live_doc_fullscreen = 2131231262;
    public static final int lib_live_document_float_close = 2131231263;
    public static final int lib_live_document_logo = 2131231264;
    public static final int lib_live_horizontal_bg_play_off;
    public static final int lib_live_horizontal_bg_play_on;
    public static final int lib_live_horizontal_favorite;
    public static final int lib_live_horizontal_favorited;
    public static final int lib_live_horizontal_pip = 2131231269;
    public static final int lib_live_horizontal_report = 2131231270;
    public static final int lib_live_hot_fire = 2131231271;
    public static final int lib_live_ic_ai_subtitle_list_search = 2131231272;
    public static final int lib_live_ic_alice_big = 2131231273;
    public static final int lib_live_ic_arrow_down = 2131231274;
    public static final int lib_live_ic_arrow_down_red = 2131231275;
    public static final int lib_live_ic_arrow_more = 2131231276;
    public static final int lib_live_ic_backward;
    public static final int lib_live_ic_bottom_link_delete = 2131231278;
    public static final int lib_live_ic_box_media_doc_download_disable = 2131231279;
    public static final int lib_live_ic_box_media_doc_download_enable = 2131231280;
    public static final int lib_live_ic_box_media_function_fail = 2131231281;
    public static final int lib_live_ic_box_media_function_ok = 2131231282;
    public static final int lib_live_ic_box_media_function_pending = 2131231283;
    public static final int lib_live_ic_box_media_function_progress = 2131231284;
    public static final int lib_live_ic_box_media_subtitle_download_disable = 2131231285;
    public static final int lib_live_ic_box_media_subtitle_download_enable = 2131231286;
    public static final int lib_live_ic_box_media_summary_download_disable = 2131231287;
    public static final int lib_live_ic_box_media_summary_download_enable = 2131231288;
    /**
     * The four cache-list state icons and the camera switch icon are blank finals from 2131231289
     * through 2131231293. They form one contiguous block between the inline summary download
     * enable icon (2131231288) and the official badge (2131231294).
     */
    public static final int lib_live_ic_cache_list_state_delete;
    public static final int lib_live_ic_cache_list_state_downloading;
    public static final int lib_live_ic_cache_list_state_error;
    public static final int lib_live_ic_cache_list_state_pause;
    public static final int lib_live_ic_camera_switch;
    public static final int lib_live_ic_chat_offical_badge = 2131231294;
    public static final int lib_live_ic_check_16 = 2131231295;
    public static final int lib_live_ic_collect_empty;
    public static final int lib_live_ic_collect_fill;
    public static final int lib_live_ic_column_subscribe = 2131231298;
    public static final int lib_live_ic_content_sheet_close = 2131231299;
    public static final int lib_live_ic_copy = 2131231300;
    public static final int lib_live_ic_crown = 2131231301;
    public static final int lib_live_ic_detail_back = 2131231302;
    public static final int lib_live_ic_detail_column_more = 2131231303;
    public static final int lib_live_ic_detail_doc_long_page;
    public static final int lib_live_ic_detail_doc_single_page;
    public static final int lib_live_ic_detail_full_screen = 2131231306;
    public static final int lib_live_ic_detail_more;
    public static final int lib_live_ic_detail_more_black;
    public static final int lib_live_ic_detail_pip = 2131231309;
    public static final int lib_live_ic_detail_search = 2131231310;
    public static final int lib_live_ic_follow;
    public static final int lib_live_ic_follow_small = 2131231312;
    public static final int lib_live_ic_forward;
    public static final int lib_live_ic_history_clear;
    public static final int lib_live_ic_landscape;
    public static final int lib_live_ic_like_empty;
    public static final int lib_live_ic_like_fill;
    public static final int lib_live_ic_live_hot = 2131231318;
    public static final int lib_live_ic_live_start_time = 2131231319;
    public static final int lib_live_ic_player_lock = 2131231320;
    /**
     * The player pause and play icons are blank finals 2131231321 and 2131231322, between the
     * inline player lock at 2131231320 and unlock at 2131231323.
     */
    public static final int lib_live_ic_player_pause;
    public static final int lib_live_ic_player_play;
    public static final int lib_live_ic_player_unlock = 2131231323;
    public static final int lib_live_ic_qr_gallery = 2131231324;
    public static final int lib_live_ic_risk_dialog_close = 2131231325;
    public static final int lib_live_ic_share_on;
    public static final int lib_live_ic_share_tip = 2131231327;
    public static final int lib_live_ic_share_tip_close = 2131231328;
    /**
     * The seven player speed icons are blank finals from 2131231329 through 2131231335. In
     * declaration order their suffixes are 1, 1.25, 1.5, 1.75, 2, 2.5 and 3, and each value is one
     * greater than the one before it.
     */
    public static final int lib_live_ic_speed_1;
    public static final int lib_live_ic_speed_1_25;
    public static final int lib_live_ic_speed_1_5;
    public static final int lib_live_ic_speed_1_75;
    public static final int lib_live_ic_speed_2;
    public static final int lib_live_ic_speed_2_5;
    public static final int lib_live_ic_speed_3;
    public static final int lib_live_ic_toast_doc_page_tip = 2131231336;
    public static final int lib_live_ic_uncheck_16 = 2131231337;
    public static final int lib_live_layer_list_chapter_progress = 2131231338;
    public static final int lib_live_layer_list_chapter_seek_progress;
    public static final int lib_live_layer_list_download_progress = 2131231340;
    /**
     * The big download progress enable and error variants are blank finals 2131231341 and
     * 2131231342. The plain download progress above, at 2131231340, is an inline constant.
     */
    public static final int lib_live_layer_list_download_progress_big_enable;
    public static final int lib_live_layer_list_download_progress_big_error;
    public static final int lib_live_layer_list_seek_thumb = 2131231343;
    public static final int lib_live_layerlist_alpt_upload_background = 2131231344;
    public static final int lib_live_layerlist_alpt_upload_progress = 2131231345;
    /**
     * The layer-list lock and unlock are blank finals at 2131231346 and 2131231347. They are
     * separate ids from lib_live_ic_player_lock and lib_live_ic_player_unlock, and from the
     * landscape lock pair at the end of the class.
     */
    public static final int lib_live_layerlist_lock;
    public static final int lib_live_layerlist_unlock;
    public static final int lib_live_more_24 = 2131231348;
    public static final int lib_live_more_drawer_subtitle_black = 2131231349;
    /**
     * Blank final 2131231350. The inline black subtitle drawer icon just above it is 2131231349,
     * so the on and off drawer icons are adjacent values.
     */
    public static final int lib_live_more_drawer_subtitle_off_black;
    /**
     * The play toggle, download and favorite sheet icons are blank finals from 2131231351 through
     * 2131231357. The report icon at 2131231358 is inline and separates them from the speed group.
     */
    public static final int lib_live_more_sheet_bg_play_off;
    public static final int lib_live_more_sheet_bg_play_on;
    public static final int lib_live_more_sheet_download;
    public static final int lib_live_more_sheet_download_error;
    public static final int lib_live_more_sheet_downloaded;
    public static final int lib_live_more_sheet_favorite;
    public static final int lib_live_more_sheet_favorited;
    public static final int lib_live_more_sheet_report = 2131231358;
    /**
     * This field has no suffix and takes 2131231359; the six suffixed speeds after it run from
     * 2131231360 to 2131231365. The group has no _1 field, unlike the lib_live_ic_speed group.
     * Code that pairs the two groups by suffix finds no more-sheet partner for
     * lib_live_ic_speed_1.
     */
    public static final int lib_live_more_sheet_speed;
    public static final int lib_live_more_sheet_speed_1_25;
    public static final int lib_live_more_sheet_speed_1_5;
    public static final int lib_live_more_sheet_speed_1_75;
    public static final int lib_live_more_sheet_speed_2;
    public static final int lib_live_more_sheet_speed_2_5;
    public static final int lib_live_more_sheet_speed_3;
    /**
     * The three subtitle language sheet icons, 2131231366 to 2131231368, match the chn, eng and
     * other suffixes of the bottom-bar subtitle group but have no off variant. The more-drawer off
     * icon is lib_live_more_drawer_subtitle_off_black at 2131231350.
     */
    public static final int lib_live_more_sheet_subtitle_chn;
    public static final int lib_live_more_sheet_subtitle_eng;
    public static final int lib_live_more_sheet_subtitle_other;
    public static final int lib_live_play_recommend_hot = 2131231369;
    public static final int lib_live_play_recommend_replay = 2131231370;
    public static final int lib_live_play_recommend_share = 2131231371;
    public static final int lib_live_player_full_screen = 2131231372;
    /**
     * The register and registered button backgrounds are blank finals at 2131231373 and
     * 2131231374, directly after the inline full screen player icon at 2131231372.
     */
    public static final int lib_live_register_btn_bg;
    public static final int lib_live_registered_btn_bg;
    public static final int lib_live_select_digest_dot = 2131231375;
    public static final int lib_live_selector_ai_item = 2131231376;
    public static final int lib_live_selector_ai_subtitle = 2131231377;
    public static final int lib_live_selector_ai_subtitle_select = 2131231378;
    public static final int lib_live_selector_amtg_download_digest = 2131231379;
    public static final int lib_live_selector_amtg_download_media = 2131231380;
    public static final int lib_live_selector_amtg_download_subtitle = 2131231381;
    public static final int lib_live_selector_box_media_download_catalog = 2131231382;
    public static final int lib_live_selector_box_media_download_media = 2131231383;
    public static final int lib_live_selector_box_media_download_subtitle = 2131231384;
    public static final int lib_live_selector_checkbox_16 = 2131231385;
    public static final int lib_live_selector_column_live_filter_bg = 2131231386;
    /**
     * The seven navigation selectors are blank finals from 2131231387 to 2131231393. Their
     * suffixes run in the same order as the lib_live_detail_navi icon pairs declared above:
     * comment, control, open, share, subtitle, summary, swift_data.
     */
    public static final int lib_live_selector_detail_navi_comment;
    public static final int lib_live_selector_detail_navi_control;
    public static final int lib_live_selector_detail_navi_open;
    public static final int lib_live_selector_detail_navi_share;
    public static final int lib_live_selector_detail_navi_subtitle;
    public static final int lib_live_selector_detail_navi_summary;
    public static final int lib_live_selector_detail_navi_swift_data;
    public static final int lib_live_selector_document_item = 2131231394;
    public static final int lib_live_selector_fake_checkbox_16 = 2131231395;
    public static final int lib_live_selector_live_tab_indicator = 2131231396;
    public static final int lib_live_selector_qa_send_bg = 2131231397;
    public static final int lib_live_selector_shorthand_tab = 2131231398;
    public static final int lib_live_selector_sort = 2131231399;
    public static final int lib_live_shape_ai_back_bg = 2131231400;
    public static final int lib_live_shape_ai_btn = 2131231401;
    public static final int lib_live_shape_ai_play_highlight = 2131231402;
    public static final int lib_live_shape_ai_play_highlight_eee = 2131231403;
    public static final int lib_live_shape_ai_subtitle_back_to_current_bg = 2131231404;
    public static final int lib_live_shape_ai_subtitle_search_input_bg = 2131231405;
    public static final int lib_live_shape_ai_subtitle_underline = 2131231406;
    public static final int lib_live_shape_alice_answer = 2131231407;
    public static final int lib_live_shape_alice_question = 2131231408;
    public static final int lib_live_shape_alpt_dialog_bg = 2131231409;
    public static final int lib_live_shape_alpt_upload_progress = 2131231410;
    public static final int lib_live_shape_anchor_bg_r8 = 2131231411;
    public static final int lib_live_shape_audit_status_pass;
    public static final int lib_live_shape_audit_status_reject;
    public static final int lib_live_shape_audit_status_todo;
    public static final int lib_live_shape_bg_alpt_dialog_negative = 2131231415;
    public static final int lib_live_shape_bg_start_record = 2131231416;
    public static final int lib_live_shape_bg_toast_doc_page_tip = 2131231417;
    public static final int lib_live_shape_blue_16 = 2131231418;
    public static final int lib_live_shape_box_media_operation_bg = 2131231419;
    public static final int lib_live_shape_catalogue_live_bg = 2131231420;
    public static final int lib_live_shape_chat_new_msg = 2131231421;
    public static final int lib_live_shape_column_live_bg = 2131231422;
    public static final int lib_live_shape_danmu_input_bg = 2131231423;
    public static final int lib_live_shape_detail_card_bg = 2131231424;
    public static final int lib_live_shape_detail_top_bg = 2131231425;
    public static final int lib_live_shape_digest_dot_blue = 2131231426;
    public static final int lib_live_shape_digest_dot_dark = 2131231427;
    public static final int lib_live_shape_doc_actions_bg = 2131231428;
    public static final int lib_live_shape_doc_delete_bg = 2131231429;
    public static final int lib_live_shape_doc_vertical_page = 2131231430;
    public static final int lib_live_shape_eee_round_4 = 2131231431;
    public static final int lib_live_shape_f8_gradient = 2131231432;
    public static final int lib_live_shape_follow_rect_disable = 2131231433;
    public static final int lib_live_shape_follow_rect_enable = 2131231434;
    public static final int lib_live_shape_gray = 2131231435;
    public static final int lib_live_shape_gray_border = 2131231436;
    public static final int lib_live_shape_link_sheet_bg = 2131231437;
    public static final int lib_live_shape_live_board_bg = 2131231438;
    public static final int lib_live_shape_live_circle = 2131231439;
    /**
     * The follow and followed column shapes are blank finals at 2131231440 and 2131231441.
     * lib_live_column_follow and lib_live_column_followed declared earlier are different ids,
     * 2131231233 and 2131231234.
     */
    public static final int lib_live_shape_live_column_follow;
    public static final int lib_live_shape_live_column_followed;
    public static final int lib_live_shape_live_control_bg = 2131231442;
    public static final int lib_live_shape_live_detail_hot_tag_bg = 2131231443;
    public static final int lib_live_shape_live_registered = 2131231444;
    public static final int lib_live_shape_live_tag_bg = 2131231445;
    public static final int lib_live_shape_no_permission_close_btn_bg = 2131231446;
    public static final int lib_live_shape_operation_bg = 2131231447;
    public static final int lib_live_shape_player_control_bg = 2131231448;
    public static final int lib_live_shape_qa_a = 2131231449;
    public static final int lib_live_shape_qa_bg_a = 2131231450;
    public static final int lib_live_shape_qa_bg_content = 2131231451;
    public static final int lib_live_shape_qa_bg_q = 2131231452;
    public static final int lib_live_shape_qa_bubble = 2131231453;
    public static final int lib_live_shape_qa_content = 2131231454;
    public static final int lib_live_shape_qa_input_bg = 2131231455;
    /**
     * Blank final 2131231456, one above the inline lib_live_shape_qa_input_bg at 2131231455. The
     * two input backgrounds are adjacent values, but only the first one is a compile-time
     * constant.
     */
    public static final int lib_live_shape_qa_input_bg_v2;
    public static final int lib_live_shape_qa_more_bg = 2131231457;
    public static final int lib_live_shape_qa_q = 2131231458;
    public static final int lib_live_shape_qa_send_bg_disable = 2131231459;
    public static final int lib_live_shape_qa_send_bg_enable = 2131231460;
    public static final int lib_live_shape_qa_state_bg_normal = 2131231461;
    public static final int lib_live_shape_qa_state_bg_red = 2131231462;
    public static final int lib_live_shape_qa_unread_dot_bg = 2131231463;
    public static final int lib_live_shape_qa_unread_num_bg = 2131231464;
    public static final int lib_live_shape_red_16 = 2131231465;
    public static final int lib_live_shape_red_dot = 2131231466;
    public static final int lib_live_shape_search_keyword_bg = 2131231467;
    public static final int lib_live_shape_share_tip_close = 2131231468;
    public static final int lib_live_shape_sort_normal = 2131231469;
    public static final int lib_live_shape_sort_select = 2131231470;
    public static final int lib_live_shape_stoke_red_solid_feeeee_16 = 2131231471;
    public static final int lib_live_shape_stroke_blue_solid_e7eef7 = 2131231472;
    public static final int lib_live_shape_subtitle_search_bottom = 2131231473;
    public static final int lib_live_shape_white_gradient = 2131231474;
    public static final int lib_live_share_poster_bg = 2131231475;
    public static final int lib_live_sheet_close = 2131231476;
    public static final int lib_live_small_wave = 2131231477;
    public static final int lib_live_snack_bar_arrow = 2131231478;
    public static final int lib_live_subtitle_search_btn_bg = 2131231479;
    public static final int lib_live_subtitle_search_gray = 2131231480;
    public static final int lib_live_top_more = 2131231481;
    public static final int lib_live_vector_triangle = 2131231482;
    /**
     * After lib_live_vector_triangle at 2131231482, the values resume here at 2131231497. The 14
     * values from 2131231483 through 2131231496 are held by no field.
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
    /**
     * lib_pui_detail_back_white and lib_pui_ic_empty are blank finals at 2131231508 and
     * 2131231509, directly after the inline black back arrow at 2131231507.
     */
    public static final int lib_pui_detail_back_white;
    public static final int lib_pui_ic_empty;
    public static final int lib_pui_ic_loading_red = 2131231510;
    public static final int lib_pui_layer_list_progress = 2131231511;
    public static final int lib_pui_layer_list_progress_red = 2131231512;
    /**
     * Blank final 2131231513. lib_pui_selector_red_btn_2 on the next line is an inline constant at
     * 2131231514, so only the second selector can be a case label.
     */
    public static final int lib_pui_selector_red_btn;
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
    /**
     * Blank final 2131231536. After lib_pui_white_radius (2131231537) the values skip to
     * 2131231540, then to 2131231542 and 2131231547. As a result, 2131231538, 2131231539,
     * 2131231541 and 2131231543 to 2131231546 belong to no field.
     */
    public static final int lib_pui_w3c_logo;
    public static final int lib_pui_white_radius = 2131231537;
    public static final int lib_shape_live_img_stamp = 2131231540;
    public static final int lib_utils_shape_permission_dialog_bg = 2131231542;
    public static final int lib_zxing_qr_gallery_bg = 2131231547;
    public static final int live_beauty_face = 2131231548;
    /**
     * From live_bg_default_h through live_speaker_op, this region mixes blank finals and inline
     * constants value by value. For example, live_camera_cl and live_camera_op are 2131231551 and
     * 2131231552 from the static block, while live_cancel_bcast right after them is the literal
     * 2131231553.
     */
    public static final int live_bg_default_h;
    public static final int live_bg_default_v;
    public static final int live_camera_cl;
    public static final int live_camera_op;
    public static final int live_cancel_bcast = 2131231553;
    public static final int live_chat_empty;
    public static final int live_document_empty = 2131231555;
    public static final int live_earphone;
    public static final int live_er_cl;
    public static final int live_er_op;
    public static final int live_error_gif = 2131231559;
    public static final int live_guest_max;
    public static final int live_guest_min;
    public static final int live_left_back = 2131231562;
    public static final int live_list_no_data = 2131231563;
    public static final int live_more_menus;
    public static final int live_more_menus_selected;
    public static final int live_pause = 2131231566;
    public static final int live_play = 2131231567;
    public static final int live_share;
    public static final int live_share_copy_link_colorful_2 = 2131231569;
    public static final int live_share_report = 2131231570;
    public static final int live_share_save_image_colorful_2;
    public static final int live_share_save_poster_colorful = 2131231572;
    public static final int live_share_wechat_friends_colorful_2 = 2131231573;
    public static final int live_share_wechat_sns_colorful_2 = 2131231574;
    public static final int live_speaker_cl;
    public static final int live_speaker_op;
    public static final int live_tag_red_bg = 2131231577;
    /**
     * 2131231578. The next field, material_cursor_drawable, is 2131231622, so the 43 values from
     * 2131231579 through 2131231621 are held by no field: the widest jump in this class.
     */
    public static final int loading00 = 2131231578;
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
     * Blank final 2131231632, directly before the inline member_no_signal at 2131231633.
     */
    public static final int member_big;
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
    /**
     * These five blank finals take 2131231660 to 2131231664, between
     * notify_panel_notification_icon_bg (2131231659) and midavex_lib_ui_dialog_loading
     * (2131231665).
     */
    public static final int number_camera_off;
    /**
     * Within each of the camera and mute pairs, the off id is one below the on id: 2131231660 and
     * 2131231661 for camera, 2131231662 and 2131231663 for mute.
     */
    public static final int number_camera_on;
    public static final int number_mute_off;
    public static final int number_mute_on;
    /**
     * The fifth of these blank finals takes 2131231664 and is declared among the inline midavex
     * fields. It is the one midavex field that cannot be used as a case label.
     */
    public static final int midavex_divider;
    public static final int midavex_lib_ui_dialog_loading = 2131231665;
    public static final int midavex_lib_ui_progress_dialog_bg = 2131231666;
    public static final int midavex_red = 2131231667;
    public static final int midavex_selector_check_red = 2131231668;
    public static final int progress_round = 2131231669;
    /**
     * Blank final 2131231670, between progress_round (2131231669) and pui_icon_back (2131231671).
     */
    public static final int pstn_big_head;
    public static final int pui_icon_back = 2131231671;
    public static final int rad_btn_selctor = 2131231672;
    public static final int room_back_black = 2131231673;
    public static final int round_line_dash = 2131231674;
    /**
     * 2131231676, so 2131231675, between round_line_dash and this field, is held by no field here.
     */
    public static final int rtc_chat_more_pic = 2131231676;
    public static final int rtc_chat_smart_wind_selected = 2131231677;
    public static final int rtc_chat_vote_pic = 2131231678;
    public static final int rtc_little_wind_head = 2131231679;
    public static final int rtc_live_add_host = 2131231680;
    public static final int rtc_max = 2131231681;
    public static final int rtc_member_search_back = 2131231682;
    public static final int rtc_player_dot2 = 2131231683;
    public static final int rtc_player_item_background = 2131231684;
    public static final int rtc_player_refresh = 2131231685;
    public static final int rtc_player_rotate = 2131231686;
    /**
     * rtc_player_rotate is 2131231686 and this field is 2131231688, so 2131231687 belongs to no
     * field.
     */
    public static final int rtc_video_change_camera = 2131231688;
    public static final int rtc_video_min = 2131231689;
    public static final int screen_change_l = 2131231690;
    public static final int screen_change_meeting = 2131231691;
    public static final int screen_change_p = 2131231692;
    public static final int search_thin = 2131231693;
    public static final int seebar_barss = 2131231694;
    public static final int seebar_thumb = 2131231695;
    public static final int seek_bar_thumb = 2131231696;
    public static final int selector_back_press = 2131231697;
    public static final int selector_bg_red_solid_gray_line = 2131231698;
    public static final int selector_bg_white_solid_red_line = 2131231699;
    public static final int selector_filter_arrow = 2131231700;
    public static final int selector_grid_camera_bg = 2131231701;
    /**
     * After selector_grid_camera_bg at 2131231701, the values resume here at 2131231706, skipping
     * 2131231702 to 2131231705. The next field skips 2131231707 as well.
     */
    public static final int selector_item_checked = 2131231706;
    public static final int selector_pressed_red = 2131231708;
    public static final int selector_red_round_bg = 2131231709;
    public static final int selector_top_ok = 2131231710;
    public static final int shadow = 2131231711;
    public static final int shadow_bottom = 2131231712;
    public static final int shadow_left = 2131231713;
    public static final int shadow_right = 2131231714;
    public static final int shape_4b4c4d_round_2 = 2131231715;
    public static final int shape_b3000000_round_2 = 2131231716;
    public static final int shape_bg_auth_modify_anchor_name = 2131231717;
    public static final int shape_bg_dash_line = 2131231718;
    public static final int shape_border_ccc_2 = 2131231719;
    public static final int shape_down = 2131231720;
    public static final int shape_line = 2131231721;
    public static final int shape_red_14 = 2131231722;
    public static final int shape_round_2_bg_f2 = 2131231723;
    /**
     * shape_round_2_bg_f2 is 2131231723 and this field is 2131231726, so 2131231724 and 2131231725
     * belong to no field.
     */
    public static final int shape_stroke_red_4 = 2131231726;
    public static final int shape_up = 2131231727;
    public static final int shape_white_border_f2_2 = 2131231728;
    public static final int square_down = 2131231729;
    public static final int square_up = 2131231730;
    public static final int switch_gray_track = 2131231731;
    public static final int switch_green_track = 2131231732;
    public static final int switch_thumb = 2131231733;
    public static final int switch_track = 2131231734;
    public static final int test_custom_background = 2131231735;
    public static final int tooltip_frame_dark = 2131231736;
    public static final int tooltip_frame_light = 2131231737;
    public static final int transition_item_background = 2131231738;
    /**
     * transparent and tree_list_selector are the last blank finals in declaration order, assigned
     * 2131231739 and 2131231740. uncheck_bg follows at 2131231742, so 2131231741 is held by no
     * field.
     */
    public static final int transparent;
    public static final int tree_list_selector;
    public static final int uncheck_bg = 2131231742;
    public static final int utils_toast_bg = 2131231743;
    public static final int w3c_window_bg = 2131231744;
    public static final int w3c_window_bg_logo = 2131231745;
    public static final int wd_data_pick = 2131231746;
    public static final int web_title_bg = 2131231747;
    public static final int white = 2131231748;
    /**
     * 2131231749 is the largest literal in the class and the last inline constant before the
     * static block.
     */
    public static final int white_img_arrow_right = 2131231749;

    static{
        // Runs once, when the JVM initializes this class. That happens on the first read of any
        // field that is not a compile-time constant, such as one assigned here; reads of the
        // inline literals are compiled into the reader and do not trigger it. Each statement gives
        // one blank final its only value, and the values rise from 2131230807 to 2131231740. The
        // four fields after this block are set afterwards, because static initializers run in
        // textual order.
        anchor_more_black = 2131230807;
        // Declared first in the class but assigned second here, since these assignments follow
        // value order. Reordering the statements would not change any result, because none of them
        // reads another field.
        base_icon_empty = 2131230815;
        bg_anchor_followed = 2131230819;
        bg_item_live_living_hot = 2131230837;
        bg_item_live_living_private = 2131230838;
        bg_rtc_edit_text_disable = 2131230869;
        bg_rtc_edit_text_new = 2131230870;
        bg_stroke_white = 2131230883;
        bg_toast_auth_error = 2131230885;
        bg_toast_auth_failed = 2131230886;
        bg_toast_auth_success = 2131230887;
        default_member_b = 2131230911;
        default_member_circle = 2131230912;
        default_member_speaker = 2131230913;
        ic_empty_followed = 2131230971;
        ic_empty_subscribe = 2131230974;
        ic_lib_remote_pause = 2131230996;
        ic_lib_remote_play = 2131230997;
        ic_roadshow_search = 2131231005;
        icon_invalid = 2131231019;
        icon_more_cancel = 2131231020;
        icon_more_exit = 2131231021;
        img_hot_white = 2131231035;
        img_tip_error = 2131231046;
        img_tip_failed = 2131231047;
        img_tip_success = 2131231048;
        layer_seek_progress = 2131231055;
        lib_active_ic_hot = 2131231082;
        lib_active_ic_share = 2131231083;
        lib_active_live_state_playback = 2131231088;
        // The three svg drawables here, like the tip images and toast backgrounds assigned
        // earlier, come in consecutive runs. Moving one assignment to another field would break
        // that adjacency without any compile error, because only a missing or repeated assignment
        // is rejected.
        lib_active_live_state_preview = 2131231089;
        lib_amtg_svg_fail = 2131231129;
        lib_amtg_svg_info = 2131231130;
        lib_amtg_svg_success = 2131231131;
        lib_img_assoc_anchor = 2131231198;
        lib_img_assoc_column = 2131231199;
        lib_img_assoc_live = 2131231200;
        lib_img_assoc_speaker = 2131231201;
        lib_live_ai_back_down = 2131231202;
        lib_live_ai_back_up = 2131231203;
        lib_live_alice_icon = 2131231205;
        lib_live_alpt_btn_bg_stroke = 2131231207;
        lib_live_bg_alice_chat_left = 2131231220;
        lib_live_bg_alice_chat_middle = 2131231221;
        lib_live_bottom_bar_danmu_off = 2131231224;
        lib_live_bottom_bar_danmu_on = 2131231225;
        lib_live_bottom_bar_subtitle_chn = 2131231226;
        lib_live_bottom_bar_subtitle_eng = 2131231227;
        lib_live_bottom_bar_subtitle_off = 2131231228;
        lib_live_bottom_bar_subtitle_other = 2131231229;
        lib_live_box_media_bg = 2131231230;
        lib_live_column_follow = 2131231233;
        lib_live_column_followed = 2131231234;
        lib_live_detail_navi_subtitle_disable = 2131231253;
        lib_live_detail_navi_summary_disable = 2131231256;
        lib_live_detail_navi_swift_data_disable = 2131231259;
        lib_live_horizontal_bg_play_off = 2131231265;
        lib_live_horizontal_bg_play_on = 2131231266;
        lib_live_horizontal_favorite = 2131231267;
        lib_live_horizontal_favorited = 2131231268;
        lib_live_ic_backward = 2131231277;
        lib_live_ic_cache_list_state_delete = 2131231289;
        lib_live_ic_cache_list_state_downloading = 2131231290;
        lib_live_ic_cache_list_state_error = 2131231291;
        lib_live_ic_cache_list_state_pause = 2131231292;
        lib_live_ic_camera_switch = 2131231293;
        lib_live_ic_collect_empty = 2131231296;
        lib_live_ic_collect_fill = 2131231297;
        lib_live_ic_detail_doc_long_page = 2131231304;
        lib_live_ic_detail_doc_single_page = 2131231305;
        lib_live_ic_detail_more = 2131231307;
        lib_live_ic_detail_more_black = 2131231308;
        lib_live_ic_follow = 2131231311;
        lib_live_ic_forward = 2131231313;
        lib_live_ic_history_clear = 2131231314;
        lib_live_ic_landscape = 2131231315;
        lib_live_ic_like_empty = 2131231316;
        lib_live_ic_like_fill = 2131231317;
        lib_live_ic_player_pause = 2131231321;
        lib_live_ic_player_play = 2131231322;
        lib_live_ic_share_on = 2131231326;
        // The seven speed icon values increase by one per step in the same order as their
        // declarations, 2131231329 for suffix 1 up to 2131231335 for suffix 3.
        lib_live_ic_speed_1 = 2131231329;
        lib_live_ic_speed_1_25 = 2131231330;
        lib_live_ic_speed_1_5 = 2131231331;
        lib_live_ic_speed_1_75 = 2131231332;
        lib_live_ic_speed_2 = 2131231333;
        lib_live_ic_speed_2_5 = 2131231334;
        lib_live_ic_speed_3 = 2131231335;
        lib_live_layer_list_chapter_seek_progress = 2131231339;
        lib_live_layer_list_download_progress_big_enable = 2131231341;
        lib_live_layer_list_download_progress_big_error = 2131231342;
        lib_live_layerlist_lock = 2131231346;
        lib_live_layerlist_unlock = 2131231347;
        lib_live_more_drawer_subtitle_off_black = 2131231350;
        lib_live_more_sheet_bg_play_off = 2131231351;
        lib_live_more_sheet_bg_play_on = 2131231352;
        lib_live_more_sheet_download = 2131231353;
        lib_live_more_sheet_download_error = 2131231354;
        lib_live_more_sheet_downloaded = 2131231355;
        lib_live_more_sheet_favorite = 2131231356;
        lib_live_more_sheet_favorited = 2131231357;
        lib_live_more_sheet_speed = 2131231359;
        lib_live_more_sheet_speed_1_25 = 2131231360;
        lib_live_more_sheet_speed_1_5 = 2131231361;
        lib_live_more_sheet_speed_1_75 = 2131231362;
        lib_live_more_sheet_speed_2 = 2131231363;
        lib_live_more_sheet_speed_2_5 = 2131231364;
        lib_live_more_sheet_speed_3 = 2131231365;
        lib_live_more_sheet_subtitle_chn = 2131231366;
        lib_live_more_sheet_subtitle_eng = 2131231367;
        lib_live_more_sheet_subtitle_other = 2131231368;
        lib_live_register_btn_bg = 2131231373;
        lib_live_registered_btn_bg = 2131231374;
        lib_live_selector_detail_navi_comment = 2131231387;
        lib_live_selector_detail_navi_control = 2131231388;
        lib_live_selector_detail_navi_open = 2131231389;
        lib_live_selector_detail_navi_share = 2131231390;
        lib_live_selector_detail_navi_subtitle = 2131231391;
        lib_live_selector_detail_navi_summary = 2131231392;
        lib_live_selector_detail_navi_swift_data = 2131231393;
        lib_live_shape_audit_status_pass = 2131231412;
        lib_live_shape_audit_status_reject = 2131231413;
        lib_live_shape_audit_status_todo = 2131231414;
        lib_live_shape_live_column_follow = 2131231440;
        lib_live_shape_live_column_followed = 2131231441;
        lib_live_shape_qa_input_bg_v2 = 2131231456;
        lib_pui_detail_back_white = 2131231508;
        lib_pui_ic_empty = 2131231509;
        lib_pui_selector_red_btn = 2131231513;
        lib_pui_w3c_logo = 2131231536;
        live_bg_default_h = 2131231549;
        live_bg_default_v = 2131231550;
        live_camera_cl = 2131231551;
        live_camera_op = 2131231552;
        live_chat_empty = 2131231554;
        live_earphone = 2131231556;
        live_er_cl = 2131231557;
        live_er_op = 2131231558;
        live_guest_max = 2131231560;
        live_guest_min = 2131231561;
        live_more_menus = 2131231564;
        live_more_menus_selected = 2131231565;
        live_share = 2131231568;
        live_share_save_image_colorful_2 = 2131231571;
        live_speaker_cl = 2131231575;
        live_speaker_op = 2131231576;
        member_big = 2131231632;
        // These are the five assignments that the comment at their declarations refers to. They
        // must stay in this block, because a blank static final may only be assigned in a static
        // initializer of its own class.
        number_camera_off = 2131231660;
        number_camera_on = 2131231661;
        number_mute_off = 2131231662;
        number_mute_on = 2131231663;
        midavex_divider = 2131231664;
        pstn_big_head = 2131231670;
        // The last two assignments, 2131231739 and 2131231740. Once the block ends, only the four
        // R.drawable copies below remain to be initialized.
        transparent = 2131231739;
        tree_list_selector = 2131231740;
    }

  /**
   * Unlike the literals above, these four take their values from R.drawable. With no imports in
   * this file, R resolves to the R class in this package. They are compile-time constants only if
   * those R fields are themselves constant variables; otherwise they are set during class
   * initialization, after the static block. Their names are distinct from
   * lib_live_bottom_bar_danmu_off and lib_live_bottom_bar_danmu_on.
   */
  public static final int lib_live_danmu_off = R.drawable.lib_live_danmu_off;
  public static final int lib_live_danmu_on = R.drawable.lib_live_danmu_on;
  /**
   * The landscape lock pair also copies R.drawable. These are separate fields from
   * lib_live_layerlist_lock and lib_live_layerlist_unlock (2131231346 and 2131231347) and from
   * lib_live_ic_player_lock (2131231320), so code that picks a lock icon gets whichever of these
   * fields it names.
   */
  public static final int live_player_landscape_lock_off = R.drawable.live_player_landscape_lock_off;
  public static final int live_player_landscape_lock_on = R.drawable.live_player_landscape_lock_on;
}
