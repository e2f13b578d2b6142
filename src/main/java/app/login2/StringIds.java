/*
 * Gives names to fixed int identifiers through public static final fields of one final class, so
 * callers can write a field name instead of a bare number. Most fields take a literal in their
 * declaration and are compile-time constants that the compiler copies into each caller. The 29
 * blank finals are assigned in the static initializer, and the last two fields copy values from
 * R.string. The numbered values rise strictly in declaration order, and the static-initializer
 * values fill the slots between their literal neighbours, so no two of them are equal. There are
 * no methods and no mutable state; reading a blank final or an R-based field runs class
 * initialization first.
 */
package app.login2;

/**
 * The class is final, so no subclass can add or hide fields. Every member is static, so callers
 * read StringIds.name directly and need no instance. Because the fields are public final, code in
 * any package can read them, but no code can reassign them after initialization.
 */
public final class StringIds {
    /**
     * A literal initializer makes this a constant variable, so code that reads it gets 2131820544
     * copied in at compile time. A changed value here reaches a caller only after that caller is
     * recompiled. This is the smallest numbered value in the table. Upper-case names sort ahead of
     * lower-case ones by character code, which is why these four declarations come first.
     */
    public final static int GOV_WEB_SERVER_TEST = 2131820544;
    public final static int SPEED_POOL_WIND_APP_TEST = 2131820545;
    public final static int WFT_WEB_SERVER_DEV = 2131820546;
    public final static int WFT_WEB_SERVER_TEST = 2131820547;
    /**
     * The lower-case names start right after the upper-case ones: WFT_WEB_SERVER_TEST holds
     * 2131820547 and this field holds 2131820548, one higher. From the first field down to
     * all_live_field (2131820588), each declaration is exactly one above the previous one, a run
     * of 45 values.
     */
    public final static int a_cache = 2131820548;
    /**
     * The abc_ prefix covers 28 consecutive values, 2131820549 through 2131820576, in name order.
     * For example, abc_search_hint is 2131820568, and abc_searchview_description_clear, next in
     * sort order, is 2131820569.
     */
    public final static int abc_action_bar_home_description = 2131820549;
    public final static int abc_action_bar_up_description = 2131820550;
    public final static int abc_action_menu_overflow_description = 2131820551;
    public final static int abc_action_mode_done = 2131820552;
    public final static int abc_activity_chooser_view_see_all = 2131820553;
    public final static int abc_activitychooserview_choose_application = 2131820554;
    public final static int abc_and_123 = 2131820555;
    public final static int abc_capital_off = 2131820556;
    public final static int abc_capital_on = 2131820557;
    public final static int abc_menu_alt_shortcut_label = 2131820558;
    public final static int abc_menu_ctrl_shortcut_label = 2131820559;
    public final static int abc_menu_delete_shortcut_label = 2131820560;
    public final static int abc_menu_enter_shortcut_label = 2131820561;
    public final static int abc_menu_function_shortcut_label = 2131820562;
    public final static int abc_menu_meta_shortcut_label = 2131820563;
    public final static int abc_menu_shift_shortcut_label = 2131820564;
    public final static int abc_menu_space_shortcut_label = 2131820565;
    public final static int abc_menu_sym_shortcut_label = 2131820566;
    public final static int abc_prepend_shortcut_label = 2131820567;
    public final static int abc_search_hint = 2131820568;
    public final static int abc_searchview_description_clear = 2131820569;
    public final static int abc_searchview_description_query = 2131820570;
    public final static int abc_searchview_description_search = 2131820571;
    public final static int abc_searchview_description_submit = 2131820572;
    public final static int abc_searchview_description_voice = 2131820573;
    public final static int abc_shareactionprovider_share_with = 2131820574;
    public final static int abc_shareactionprovider_share_with_application = 2131820575;
    public final static int abc_toolbar_collapse_description = 2131820576;
    /**
     * Five account messages take 2131820577 to 2131820581. Adjacent names differ by one here, but
     * that belongs to this run only and is no rule of the table. Code that gets one identifier by
     * adding an offset to another would land on the wrong entry, or on none, wherever the sequence
     * skips.
     */
    public final static int account_disabled_tip = 2131820577;
    public final static int account_expired_tip = 2131820578;
    public final static int account_not_bound = 2131820579;
    public final static int account_password_error = 2131820580;
    public final static int account_unable_record = 2131820581;
    /**
     * add_to_calendar_success (2131820582) and the four agreement_dialog_ entries (2131820583 to
     * 2131820586) continue the unbroken run. The suffixed _content2 forms follow their plain forms
     * because the digit 2 sorts after the end of the shorter name.
     */
    public final static int add_to_calendar_success = 2131820582;
    public final static int agreement_dialog_content = 2131820583;
    public final static int agreement_dialog_content2 = 2131820584;
    public final static int agreement_dialog_unagree_tips_content = 2131820585;
    public final static int agreement_dialog_unagree_tips_content2 = 2131820586;
    public final static int all = 2131820587;
    public final static int all_live_field = 2131820588;
    /**
     * The sequence first skips here: all_live_field is 2131820588 and anchor_apply_prompt is
     * 2131820590. Across the anchor_ names the steps are 2, 4, 1, 1, 2, 1 and 1 (2131820590, 592,
     * 596, 597, 598, 600, 601, 602), so each anchor entry has to be referenced by its own name.
     */
    public final static int anchor_apply_prompt = 2131820590;
    public final static int anchor_complete_info = 2131820592;
    public final static int anchor_followed_title = 2131820596;
    public final static int anchor_image = 2131820597;
    public final static int anchor_image_upload = 2131820598;
    public final static int anchor_name = 2131820600;
    public final static int anchor_name_prompt = 2131820601;
    public final static int anchor_name_write = 2131820602;
    /**
     * app_name (2131820605) and the next field are literals. The two declarations after them,
     * ending _cn and _en, get 2131820607 and 2131820608 from the static initializer. That keeps
     * the run unbroken up to the next literal, 2131820609.
     */
    public final static int app_name = 2131820605;
    public final static int app_name_w3c = 2131820606;
    /**
     * This is a blank final with no initializer here, so the compiler requires exactly one
     * assignment to it in the static block. Deleting that assignment or adding a second one is a
     * compile error. It is not a constant variable, so it cannot serve as a switch case label, and
     * reading it makes StringIds initialize first.
     */
    public final static int app_name_w3c_cn;
    /**
     * Assigned 2131820608, one above its _cn partner. The value is set during class initialization
     * rather than inlined, so callers compiled against StringIds read the current value at run
     * time. A change made here reaches them without recompiling the callers.
     */
    public final static int app_name_w3c_en;
    /**
     * This field is back to an inline literal, 2131820609. Neither a field's name nor its suffix
     * decides whether it is a literal or a blank final. The two forms sit side by side and differ
     * only in the compile-time and initialization rules that Java applies to them.
     */
    public final static int app_name_w3c_simple = 2131820609;
    public final static int appbar_scrolling_view_behavior = 2131820610;
    public final static int apply_again = 2131820611;
    /**
     * apply_again is 2131820611 and auth_ing_tip is 2131820613, another step of two. The auth_
     * entries then step by one, then two, then one (2131820613, 614, 615, 617, 618).
     */
    public final static int auth_ing_tip = 2131820613;
    public final static int auth_modify_name_hint = 2131820614;
    public final static int auth_reject_tip = 2131820615;
    public final static int auth_success_contact = 2131820617;
    public final static int authorization_fail = 2131820618;
    public final static int avatar = 2131820619;
    public final static int base_string_bottom_line = 2131820621; // R.string.base_string_bottom_line
    /**
     * The beauty_ entries run from 2131820622 to 2131820630 without a skip. beauty_option_off
     * (2131820625) falls between beauty_option_beauty and beauty_option_ruddy only by spelling, so
     * the numbers follow spelling order and carry no other ranking.
     */
    public final static int beauty_face = 2131820622;
    public final static int beauty_option_auto = 2131820623;
    public final static int beauty_option_beauty = 2131820624;
    public final static int beauty_option_off = 2131820625;
    public final static int beauty_option_ruddy = 2131820626;
    public final static int beauty_option_whiteness = 2131820627;
    public final static int beauty_setting_custom = 2131820628;
    public final static int beauty_setting_default = 2131820629;
    public final static int beauty_share_conflict = 2131820630;
    public final static int bit_rate = 2131820631;
    /**
     * bottom_sheet_behavior (2131820632) sorts before bottomsheet_action_expand_halfway
     * (2131820633) because the underscore, character code 95, is below the letter s at 115. Other
     * pairs in the table are placed by the same code-point comparison.
     */
    public final static int bottom_sheet_behavior = 2131820632;
    public final static int bottomsheet_action_expand_halfway = 2131820633;
    /**
     * After 2131820633 the next value is 2131820638, a step of five. The three entries that
     * follow, from here on, run consecutively to 2131820640.
     */
    public final static int brvah_load_end = 2131820638; // R.string.brvah_load_end
    public final static int brvah_load_failed = 2131820639; // R.string.brvah_load_failed
    public final static int brvah_loading = 2131820640; // R.string.brvah_loading
    /**
     * The 39 declarations from here to certification_write hold the consecutive values 2131820646
     * through 2131820684. The spelling differs between the certificate_, certification_ and
     * first-entry prefixes, so a reference compiles only when it matches the declared name
     * exactly.
     */
    public final static int cerification_submit_success = 2131820646;
    public final static int certificate_anchor_edit = 2131820647;
    public final static int certificate_org_exists = 2131820648;
    public final static int certificate_org_exists_unknown = 2131820649;
    public final static int certificate_pass_tip = 2131820650;
    /**
     * The certificate_tip_empty_ fields hold thirteen consecutive values, 2131820651 through
     * 2131820663. They are ordered by the text after empty_, from anchor_detail first to real_name
     * last.
     */
    public final static int certificate_tip_empty_anchor_detail = 2131820651;
    public final static int certificate_tip_empty_anchor_logo = 2131820652;
    public final static int certificate_tip_empty_anchor_name = 2131820653;
    public final static int certificate_tip_empty_anchor_profile = 2131820654;
    public final static int certificate_tip_empty_business_card = 2131820655;
    public final static int certificate_tip_empty_company_auth = 2131820656;
    public final static int certificate_tip_empty_company_code = 2131820657;
    public final static int certificate_tip_empty_company_license = 2131820658;
    public final static int certificate_tip_empty_company_name = 2131820659;
    public final static int certificate_tip_empty_email = 2131820660;
    public final static int certificate_tip_empty_id_card = 2131820661;
    public final static int certificate_tip_empty_id_num = 2131820662;
    public final static int certificate_tip_empty_real_name = 2131820663;
    public final static int certification_business_card_tip = 2131820664;
    public final static int certification_corp_authorization = 2131820665;
    public final static int certification_corp_authorization_upload = 2131820666;
    public final static int certification_corp_code = 2131820667;
    public final static int certification_corp_code_hint = 2131820668;
    public final static int certification_corp_license = 2131820669;
    public final static int certification_corp_license_upload = 2131820670;
    public final static int certification_corp_name = 2131820671;
    public final static int certification_corp_name_hint = 2131820672;
    public final static int certification_email = 2131820673;
    /**
     * A base name and its suffixed forms stay adjacent when no other name sorts between them.
     * certification_id is 2131820674, certification_id_hint is 2131820675 and
     * certification_id_invalid is 2131820676. certification_idimage comes next at 2131820677
     * because the underscore sorts before the letter i.
     */
    public final static int certification_id = 2131820674;
    public final static int certification_id_hint = 2131820675;
    public final static int certification_id_invalid = 2131820676;
    public final static int certification_idimage = 2131820677;
    public final static int certification_idimage_behind = 2131820678;
    public final static int certification_idimage_front = 2131820679;
    public final static int certification_instance = 2131820680;
    public final static int certification_name = 2131820681;
    public final static int certification_name_card = 2131820682;
    public final static int certification_name_hint = 2131820683;
    public final static int certification_write = 2131820684;
    /**
     * change_account through check_mail_format take 2131820685 to 2131820689. After them the
     * values step by one through 2131820697, then by two to 2131820699 and 2131820701.
     */
    public final static int change_account = 2131820685;
    public final static int character_counter_content_description = 2131820686;
    public final static int character_counter_overflowed_content_description = 2131820687;
    public final static int character_counter_pattern = 2131820688;
    public final static int check_mail_format = 2131820689;
    public final static int china_mobile = 2131820690;
    public final static int china_telecom = 2131820691;
    public final static int china_unicom = 2131820692;
    public final static int chip_text = 2131820693;
    public final static int choose_emailbox = 2131820694;
    public final static int clean_history = 2131820695;
    public final static int clean_history_ask = 2131820696;
    public final static int clear_text_end_icon_content_description = 2131820697;
    public final static int click_take_photo = 2131820699;
    public final static int cmcc_service_name = 2131820701;
    /**
     * company is 2131820707, six above the previous entry, and complete_profile (2131820710) and
     * confirm (2131820711) follow. The steps between neighbours vary throughout this stretch.
     */
    public final static int company = 2131820707;
    public final static int complete_profile = 2131820710;
    /**
     * Several fields carry similar words but hold different numbers. confirm is 2131820711,
     * lib_pui_confirm is 2131821496, lib_utils_dialog_confirm is 2131821503 and rtc_confirm is
     * 2131821950. Swapping one name for another still compiles but passes a different identifier.
     */
    public final static int confirm = 2131820711;
    public final static int cooled_fail_pwd = 2131820716;
    public final static int cooled_fail_sms = 2131820717;
    public final static int current_phone_number_login = 2131820718;
    public final static int cv_app_name = 2131820719;
    /**
     * The three data_ errors hold 2131820720, 2131820721 and 2131820722, ordered by the word after
     * data_: format, parsing, request.
     */
    public final static int data_format_error = 2131820720;
    public final static int data_parsing_error = 2131820721;
    public final static int data_request_timeout = 2131820722;
    public final static int detail_introduction = 2131820723;
    public final static int detail_introduction_hint = 2131820724;
    /**
     * The four device_ entries run from 2131820725 to 2131820728. The next declaration jumps to
     * 2131820733, a step of five.
     */
    public final static int device_double_check_error = 2131820725;
    public final static int device_init_session_error = 2131820726;
    public final static int device_token_empty = 2131820727;
    public final static int device_token_error = 2131820728;
    public final static int download_name_size = 2131820733;
    public final static int download_remind = 2131820734;
    public final static int download_size = 2131820735;
    public final static int ed_profile_name_hint = 2131820736;
    /**
     * The four empty_ entries hold 2131820739 to 2131820742, and enter_keywords (2131820743)
     * follows. The next value is 2131820756, thirteen higher.
     */
    public final static int empty_follow = 2131820739;
    public final static int empty_footprint = 2131820740;
    public final static int empty_like = 2131820741;
    public final static int empty_subscribe = 2131820742;
    public final static int enter_keywords = 2131820743;
    public final static int err_network_retry = 2131820756; // R.string.err_network_retry
    public final static int err_reload = 2131820757; // R.string.err_reload
    public final static int error_check_relogin = 2131820758; // R.string.error_check_relogin
    public final static int error_file_type = 2131820759; // R.string.error_file_type
    public final static int error_icon_content_description = 2131820760; // R.string.error_icon_content_description
    public final static int exposed_dropdown_menu_content_description = 2131820761; // R.string.exposed_dropdown_menu_content_description
    public final static int fab_transformation_scrim_behavior = 2131820762; // R.string.fab_transformation_scrim_behavior
    public final static int fab_transformation_sheet_behavior = 2131820763; // R.string.fab_transformation_sheet_behavior
    /**
     * From err_network_retry (2131820756) to feature_disable (2131820764) the values are
     * consecutive. A trailing comment on a declaration changes neither its value nor its type.
     */
    public final static int feature_disable = 2131820764;
    /**
     * The five first_time_certification_ entries hold 2131820765 through 2131820769. The
     * _type_company and _type_person forms sit directly after _type because they extend its name.
     */
    public final static int first_time_certification_note = 2131820765;
    public final static int first_time_certification_title = 2131820766;
    public final static int first_time_certification_type = 2131820767;
    public final static int first_time_certification_type_company = 2131820768;
    public final static int first_time_certification_type_person = 2131820769;
    public final static int flag = 2131820770;
    public final static int follow_system = 2131820771;
    public final static int fps = 2131820773;
    public final static int fragmentation_stack_help = 2131820774;
    public final static int fragmentation_stack_view = 2131820775;
    /**
     * A short and a long form sit next to each other here: fri is 2131820777 and friday is
     * 2131820778. The other weekdays follow the same pattern with their own numbers, for example
     * mon 2131821775 and monday 2131821776.
     */
    public final static int fri = 2131820777;
    public final static int friday = 2131820778;
    public final static int fuse_toast = 2131820779;
    public final static int go_share = 2131820780;
    public final static int gps_positioning_shutdown = 2131820781;
    /**
     * The next 19 declarations share one prefix and hold 2131820782 through 2131820800
     * consecutively. Their _cm, _ct and _cu variants appear in that suffix order, for example
     * 2131820785, 2131820786 and 2131820787 for the first such triple.
     */
    public final static int gt_one_login_auth_btn = 2131820782;
    public final static int gt_one_login_back = 2131820783;
    public final static int gt_one_login_checked = 2131820784;
    public final static int gt_one_login_slogan_cm = 2131820785;
    public final static int gt_one_login_slogan_ct = 2131820786;
    public final static int gt_one_login_slogan_cu = 2131820787;
    public final static int gt_one_login_switch_account = 2131820788;
    public final static int gt_one_login_term_agree = 2131820789;
    public final static int gt_one_login_term_connect_1 = 2131820790;
    public final static int gt_one_login_term_connect_2 = 2131820791;
    public final static int gt_one_login_term_connect_3 = 2131820792;
    public final static int gt_one_login_term_connect_4 = 2131820793;
    public final static int gt_one_login_term_disagree = 2131820794;
    public final static int gt_one_login_term_guidelines = 2131820795;
    public final static int gt_one_login_term_name_cm = 2131820796;
    public final static int gt_one_login_term_name_ct = 2131820797;
    public final static int gt_one_login_term_name_cu = 2131820798;
    public final static int gt_one_login_terms_unchecked_toast = 2131820799;
    public final static int gt_one_login_unchecked = 2131820800;
    /**
     * hide_bottom_view_on_scroll_behavior is 2131820802. The three home_ entries that follow step
     * by 10, 2 and 15 (2131820812, 2131820814, 2131820829), so none of them can be reached from
     * another by a fixed offset.
     */
    public final static int hide_bottom_view_on_scroll_behavior = 2131820802;
    public final static int home_roadshow_filter_field_default_name = 2131820812;
    public final static int home_roadshow_filter_state_default_name = 2131820814;
    public final static int home_tab_roadshow = 2131820829;
    /**
     * host_certificate is 2131820831 and host_certificate_user is 2131820832. After
     * icon_content_description (2131820835) the values stay consecutive through 2131820838.
     */
    public final static int host_certificate = 2131820831;
    public final static int host_certificate_user = 2131820832;
    public final static int icon_content_description = 2131820835;
    public final static int in_a_word = 2131820836;
    public final static int in_a_word_hint = 2131820837;
    public final static int invalid_data = 2131820838;
    /**
     * The ip_ prefix covers 21 consecutive values, 2131820840 through 2131820860. ip_str_ entries
     * fill the last eight of them, 2131820853 onward.
     */
    public final static int ip_all_images = 2131820840;
    public final static int ip_cancel = 2131820841;
    public final static int ip_complete = 2131820842;
    public final static int ip_folder_image_count = 2131820843;
    public final static int ip_need_to_del = 2131820844;
    public final static int ip_origin = 2131820845;
    public final static int ip_origin_size = 2131820846;
    public final static int ip_photo_crop = 2131820847;
    public final static int ip_preview = 2131820848;
    public final static int ip_preview_count = 2131820849;
    public final static int ip_preview_image_count = 2131820850;
    public final static int ip_select_complete = 2131820851;
    public final static int ip_select_limit = 2131820852;
    public final static int ip_str_capture = 2131820853;
    public final static int ip_str_choose = 2131820854;
    public final static int ip_str_confirm = 2131820855;
    public final static int ip_str_no_camera = 2131820856;
    public final static int ip_str_no_camera_permission = 2131820857;
    public final static int ip_str_no_permission = 2131820858;
    public final static int ip_str_picture = 2131820859;
    public final static int ip_str_tips = 2131820860;
    /**
     * item_view_role_description is 2131820861. keep_mute and keep_off follow at 2131820863 and
     * 2131820864, after a step of two.
     */
    public final static int item_view_role_description = 2131820861;
    public final static int keep_mute = 2131820863;
    public final static int keep_off = 2131820864;
    public final static int lib_3c_common_pic_save_success = 2131820865;
    /**
     * The lib_active_ prefix takes 117 consecutive values, 2131820866 through 2131820982, counting
     * the blank finals in between. For example, lib_active_meeting_share_dialog_title_chn lands on
     * 2131820908, exactly 42 above this field.
     */
    public final static int lib_active_agreement_agree = 2131820866;
    public final static int lib_active_agreement_cancel = 2131820867;
    public final static int lib_active_agreement_cancel_tip_content = 2131820868;
    public final static int lib_active_agreement_cancel_tip_title = 2131820869;
    public final static int lib_active_agreement_content_1 = 2131820870;
    public final static int lib_active_agreement_content_2 = 2131820871;
    /**
     * These two blank finals get 2131820872 and 2131820873 in the static block. Those are the
     * slots between lib_active_agreement_content_2 (2131820871) and
     * lib_active_agreement_content_update_1 (2131820874).
     */
    public final static int lib_active_agreement_content_cn;
    public final static int lib_active_agreement_content_en;
    public final static int lib_active_agreement_content_update_1 = 2131820874;
    public final static int lib_active_agreement_content_update_2 = 2131820875;
    public final static int lib_active_agreement_disagree_and_quit = 2131820876;
    /**
     * Four blank finals in a row take 2131820877 through 2131820880. The static block assigns them
     * in the same order they are declared.
     */
    public final static int lib_active_agreement_name_privacy_cn;
    public final static int lib_active_agreement_name_privacy_en;
    public final static int lib_active_agreement_name_user_service_cn;
    public final static int lib_active_agreement_name_user_service_en;
    /**
     * This stretch alternates the two forms: this literal is 2131820881, the next two blank finals
     * are 2131820882 and 2131820883, and the literal after them is 2131820884. Neighbouring values
     * therefore do not show which mechanism sets a field.
     */
    public final static int lib_active_agreement_tip_dialog_title = 2131820881;
    public final static int lib_active_agreement_tip_dialog_title_cn;
    public final static int lib_active_agreement_tip_dialog_title_en;
    public final static int lib_active_agreement_tip_dialog_title_update = 2131820884;
    /**
     * The last four blank finals of this group take 2131820885 through 2131820888. The literal
     * lib_active_board_share_default_des then continues at 2131820889.
     */
    public final static int lib_active_agreement_update_content_cn;
    public final static int lib_active_agreement_update_content_en;
    public final static int lib_active_agreement_update_dialog_title_cn;
    public final static int lib_active_agreement_update_dialog_title_en;
    public final static int lib_active_board_share_default_des = 2131820889;
    public final static int lib_active_board_title = 2131820890;
    /**
     * These use _chn and _en suffixes and are plain literals (2131820891, 2131820892), unlike the
     * _cn/_en blank finals above. The suffix form does not tie a field to either initialization
     * style.
     */
    public final static int lib_active_category_recommend_chn = 2131820891;
    public final static int lib_active_category_recommend_en = 2131820892;
    public final static int lib_active_certificate_view_more = 2131820893;
    public final static int lib_active_close = 2131820894;
    public final static int lib_active_close_window_secure = 2131820895;
    public final static int lib_active_developer_no_ssl = 2131820896;
    public final static int lib_active_favorite_list_empty = 2131820897;
    public final static int lib_active_favorite_title = 2131820898;
    public final static int lib_active_filter_done = 2131820899;
    public final static int lib_active_filter_reset = 2131820900;
    public final static int lib_active_live_before = 2131820901;
    public final static int lib_active_live_list_empty = 2131820902;
    public final static int lib_active_live_live = 2131820903;
    public final static int lib_active_live_playback = 2131820904;
    public final static int lib_active_meeting_debug = 2131820905;
    public final static int lib_active_meeting_restore = 2131820906;
    public final static int lib_active_meeting_restore_tip = 2131820907;
    public final static int lib_active_meeting_share_dialog_title_chn = 2131820908;
    public final static int lib_active_meeting_share_dialog_title_en = 2131820909;
    /**
     * The screen-capture pair is ordered by spelling, so _end (2131820910) precedes _start
     * (2131820911), and lib_active_msg_waring_screen_shot follows at 2131820912.
     */
    public final static int lib_active_msg_waring_screen_capture_end = 2131820910;
    public final static int lib_active_msg_waring_screen_capture_start = 2131820911;
    public final static int lib_active_msg_waring_screen_shot = 2131820912;
    public final static int lib_active_opening_soon = 2131820913;
    public final static int lib_active_privacy_revoke_confirm_btn = 2131820914;
    public final static int lib_active_privacy_revoke_confirm_title = 2131820915;
    public final static int lib_active_privacy_revoke_tip = 2131820916;
    public final static int lib_active_privacy_revoke_tip_title = 2131820917;
    public final static int lib_active_privacy_setting_action_revoke_privacy_terms = 2131820918;
    /**
     * Each permission label is followed directly by its _des entry. Calendar is 2131820919/920,
     * camera 921/922, microphone 923/924, notification 925/926 and photo 927/928. A label's
     * description is one above it only inside this block.
     */
    public final static int lib_active_privacy_setting_permission_calendar = 2131820919;
    public final static int lib_active_privacy_setting_permission_calendar_des = 2131820920;
    public final static int lib_active_privacy_setting_permission_camera = 2131820921;
    public final static int lib_active_privacy_setting_permission_camera_des = 2131820922;
    public final static int lib_active_privacy_setting_permission_microphone = 2131820923;
    public final static int lib_active_privacy_setting_permission_microphone_des = 2131820924;
    public final static int lib_active_privacy_setting_permission_notification = 2131820925;
    public final static int lib_active_privacy_setting_permission_notification_des = 2131820926;
    public final static int lib_active_privacy_setting_permission_photo = 2131820927;
    public final static int lib_active_privacy_setting_permission_photo_des = 2131820928;
    /**
     * Spelling order puts _disable (2131820929) before _enable (2131820930). The numeric order of
     * such a pair says nothing about which state is the default.
     */
    public final static int lib_active_privacy_setting_permission_status_disable = 2131820929;
    public final static int lib_active_privacy_setting_permission_status_enable = 2131820930;
    public final static int lib_active_privacy_setting_recommend = 2131820931;
    public final static int lib_active_privacy_setting_recommend_des = 2131820932;
    public final static int lib_active_privacy_setting_revoke_privacy_terms_des = 2131820933;
    public final static int lib_active_qr_open_support = 2131820934;
    public final static int lib_active_re_login = 2131820935;
    public final static int lib_active_scan_auth = 2131820936;
    public final static int lib_active_scan_auth_sure = 2131820937;
    public final static int lib_active_scan_auth_verify = 2131820938;
    public final static int lib_active_scan_auth_verify_success = 2131820939;
    /**
     * Nine schedule_calendar_ entries run from 2131820940 to 2131820948. _pstn (2131820945)
     * precedes _pstn_join_code (2131820946) because the shorter name sorts first.
     */
    public final static int lib_active_schedule_calendar_creator = 2131820940;
    public final static int lib_active_schedule_calendar_join_code = 2131820941;
    public final static int lib_active_schedule_calendar_label = 2131820942;
    public final static int lib_active_schedule_calendar_link = 2131820943;
    public final static int lib_active_schedule_calendar_poor_network_tip = 2131820944;
    public final static int lib_active_schedule_calendar_pstn = 2131820945;
    public final static int lib_active_schedule_calendar_pstn_join_code = 2131820946;
    public final static int lib_active_schedule_calendar_start_time = 2131820947;
    public final static int lib_active_schedule_calendar_topic = 2131820948;
    public final static int lib_active_session_expire_logout_tip = 2131820949;
    /**
     * The five setting_notification_ entries hold 2131820950 to 2131820954.
     * setting_permission_open_tip follows at 2131820955.
     */
    public final static int lib_active_setting_notification_disable = 2131820950;
    public final static int lib_active_setting_notification_enable = 2131820951;
    public final static int lib_active_setting_notification_enable_tip = 2131820952;
    public final static int lib_active_setting_notification_label = 2131820953;
    public final static int lib_active_setting_notification_open_tip = 2131820954;
    public final static int lib_active_setting_permission_open_tip = 2131820955;
    public final static int lib_active_settings_item_email_reminder = 2131820956;
    public final static int lib_active_settings_item_recommend = 2131820957;
    public final static int lib_active_settings_item_sms_reminder = 2131820958;
    public final static int lib_active_settings_test_crash = 2131820959;
    /**
     * The four site_ entries are 2131820960 (dev), 2131820961 (exp), 2131820962 (main) and
     * 2131820963 (test), in alphabetical order.
     */
    public final static int lib_active_site_dev = 2131820960;
    public final static int lib_active_site_exp = 2131820961;
    public final static int lib_active_site_main = 2131820962;
    public final static int lib_active_site_test = 2131820963;
    public final static int lib_active_skip_guide = 2131820964;
    public final static int lib_active_sponsor_prefix = 2131820965;
    public final static int lib_active_system_error = 2131820966;
    public final static int lib_active_tag_new = 2131820967;
    public final static int lib_active_title_agreement = 2131820968;
    public final static int lib_active_title_developer_setting = 2131820969;
    public final static int lib_active_title_notification_setting = 2131820970;
    public final static int lib_active_title_privacy = 2131820971;
    public final static int lib_active_title_privacy_setting = 2131820972;
    public final static int lib_active_update_downloading = 2131820973;
    public final static int lib_active_update_tip = 2131820974;
    public final static int lib_active_update_title = 2131820975;
    public final static int lib_active_user_already_offline = 2131820976;
    /**
     * The four parts of the certificate-expire dialog run cancel, confirm, content, title at
     * 2131820977 through 2131820980.
     */
    public final static int lib_active_user_certificate_expire_dialog_cancel = 2131820977;
    public final static int lib_active_user_certificate_expire_dialog_confirm = 2131820978;
    public final static int lib_active_user_certificate_expire_dialog_content = 2131820979;
    public final static int lib_active_user_certificate_expire_dialog_title = 2131820980;
    public final static int lib_active_version_up_to_date = 2131820981;
    /**
     * This field closes the lib_active_ run at 2131820982. The next declaration is 2131820992, ten
     * higher.
     */
    public final static int lib_active_w3c_alice = 2131820982;
    /**
     * The lib_common_ prefix takes 16 consecutive values, 2131820992 through 2131821007.
     */
    public final static int lib_common_copy_success = 2131820992;
    public final static int lib_common_file_open_open = 2131820993;
    public final static int lib_common_file_open_save = 2131820994;
    public final static int lib_common_file_open_send = 2131820995;
    public final static int lib_common_file_save_success = 2131820996;
    public final static int lib_common_file_saving = 2131820997;
    public final static int lib_common_go_install = 2131820998;
    public final static int lib_common_open = 2131820999;
    public final static int lib_common_pls_install_midavex = 2131821000;
    public final static int lib_common_save_image_to_album_download_success = 2131821001;
    public final static int lib_common_save_image_to_album_success = 2131821002;
    public final static int lib_common_symbol_colon = 2131821003;
    public final static int lib_common_tip_warm = 2131821004;
    /**
     * A _chn/_en pair of literals, 2131821005 and 2131821006. lib_common_w3c_sorry_to_quit follows
     * at 2131821007.
     */
    public final static int lib_common_w3c_downloading_chn = 2131821005;
    public final static int lib_common_w3c_downloading_en = 2131821006;
    public final static int lib_common_w3c_sorry_to_quit = 2131821007;
    /**
     * lib_imagepicker_select_more is 2131821033, 26 above the previous field. The entry after it
     * is 2131821338, 305 higher, the widest step in the table.
     */
    public final static int lib_imagepicker_select_more = 2131821033;
    public final static int lib_live_share_type_albums = 2131821338; // R.string.lib_live_share_type_albums
    public final static int lib_live_share_type_image = 2131821339; // R.string.lib_live_share_type_image
    /**
     * lib_live_subscribed is 2131821354, fifteen above lib_live_share_type_image at 2131821339.
     */
    public final static int lib_live_subscribed = 2131821354;
    /**
     * Five blank finals start here and receive 2131821398 through 2131821402 in the static block.
     * The literal before them is 2131821354 and the literal after them is 2131821476.
     */
    public final static int lib_login_hit_phone_cn;
    public final static int lib_login_hit_phone_en;
    public final static int lib_login_register_tip_cn;
    public final static int lib_login_register_tip_en;
    /**
     * This blank final has no _cn/_en partner. The static block gives it 2131821402, the last of
     * the five-value group.
     */
    public final static int lib_login_tip_network_week;
    /**
     * From here through lib_utils_update_time_yesterday the values form one unbroken run,
     * 2131821476 to 2131821518. The run includes the static-initializer value 2131821505.
     */
    public final static int lib_permission_access_bluetooth = 2131821476; // R.string.lib_permission_access_bluetooth
    public final static int lib_permission_access_phone_state = 2131821477; // R.string.lib_permission_access_phone_state
    public final static int lib_permission_access_phone_state_format = 2131821478; // R.string.lib_permission_access_phone_state_format
    /**
     * Name order separates related entries: lib_permission_access_bluetooth is 2131821476, but
     * lib_permission_bluetooth_format is 2131821479, three higher, because the access_ names sort
     * first.
     */
    public final static int lib_permission_bluetooth_format = 2131821479; // R.string.lib_permission_bluetooth_format
    public final static int lib_permission_camera = 2131821480; // R.string.lib_permission_camera
    public final static int lib_permission_camera_format = 2131821481; // R.string.lib_permission_camera_format
    public final static int lib_permission_contact = 2131821482; // R.string.lib_permission_contact
    public final static int lib_permission_contact_format = 2131821483; // R.string.lib_permission_contact_format
    public final static int lib_permission_mic = 2131821484; // R.string.lib_permission_mic
    public final static int lib_permission_mic_format = 2131821485; // R.string.lib_permission_mic_format
    public final static int lib_permission_storage = 2131821486; // R.string.lib_permission_storage
    public final static int lib_permission_storage_format = 2131821487; // R.string.lib_permission_storage_format
    /**
     * The four audio_device_name_ entries are 2131821488 to 2131821491, and the device-select
     * dialog title follows at 2131821492.
     */
    public final static int lib_player_audio_device_name_bluetooth = 2131821488; // R.string.lib_player_audio_device_name_bluetooth
    public final static int lib_player_audio_device_name_earpiece = 2131821489; // R.string.lib_player_audio_device_name_earpiece
    public final static int lib_player_audio_device_name_headphone = 2131821490; // R.string.lib_player_audio_device_name_headphone
    public final static int lib_player_audio_device_name_speaker = 2131821491; // R.string.lib_player_audio_device_name_speaker
    public final static int lib_player_audio_device_select_dialog_title = 2131821492; // R.string.lib_player_audio_device_select_dialog_title
    /**
     * backward_gap is 2131821493 and forward_gap is 2131821494. lib_player_top_speed_tip
     * (2131821495) ends the lib_player_ entries.
     */
    public final static int lib_player_backward_gap = 2131821493; // R.string.lib_player_backward_gap
    public final static int lib_player_forward_gap = 2131821494; // R.string.lib_player_forward_gap
    public final static int lib_player_top_speed_tip = 2131821495; // R.string.lib_player_top_speed_tip
    public final static int lib_pui_confirm = 2131821496; // R.string.lib_pui_confirm
    public final static int lib_pui_delete = 2131821497; // R.string.lib_pui_delete
    public final static int lib_pui_no_data = 2131821498; // R.string.lib_pui_no_data
    public final static int lib_scan_normal_result_tip = 2131821499; // R.string.lib_scan_normal_result_tip
    /**
     * The lib_utils_ prefix covers 19 consecutive values, 2131821500 through 2131821518, counting
     * the blank final that takes 2131821505.
     */
    public final static int lib_utils_calendar_name = 2131821500; // R.string.lib_utils_calendar_name
    public final static int lib_utils_date_today = 2131821501; // R.string.lib_utils_date_today
    public final static int lib_utils_dialog_cancel = 2131821502; // R.string.lib_utils_dialog_cancel
    public final static int lib_utils_dialog_confirm = 2131821503; // R.string.lib_utils_dialog_confirm
    public final static int lib_utils_permission_tip_anchor_certificate_photo = 2131821504; // R.string.lib_utils_permission_tip_anchor_certificate_photo
    /**
     * This blank final fills 2131821505, between lib_utils_permission_tip_anchor_certificate_photo
     * (2131821504) and lib_utils_permission_tip_calendar (2131821506).
     */
    public final static int lib_utils_permission_tip_avatar_photo;
    public final static int lib_utils_permission_tip_calendar = 2131821506; // R.string.lib_utils_permission_tip_calendar
    public final static int lib_utils_permission_tip_calendar_meeting = 2131821507; // R.string.lib_utils_permission_tip_calendar_meeting
    public final static int lib_utils_permission_tip_calendar_roadshow = 2131821508; // R.string.lib_utils_permission_tip_calendar_roadshow
    public final static int lib_utils_permission_tip_meeting_device = 2131821509; // R.string.lib_utils_permission_tip_meeting_device
    public final static int lib_utils_permission_tip_notification = 2131821510; // R.string.lib_utils_permission_tip_notification
    public final static int lib_utils_permission_tip_photo_default = 2131821511; // R.string.lib_utils_permission_tip_photo_default
    public final static int lib_utils_permission_tip_roadshow_device = 2131821512; // R.string.lib_utils_permission_tip_roadshow_device
    public final static int lib_utils_permission_tip_scan = 2131821513; // R.string.lib_utils_permission_tip_scan
    public final static int lib_utils_permission_tip_storage_send_image = 2131821514; // R.string.lib_utils_permission_tip_storage_send_image
    /**
     * The update-time entries run _format, _this_year, _today, _yesterday at 2131821515 through
     * 2131821518, in spelling order.
     */
    public final static int lib_utils_update_time_format = 2131821515; // R.string.lib_utils_update_time_format
    public final static int lib_utils_update_time_this_year = 2131821516; // R.string.lib_utils_update_time_this_year
    public final static int lib_utils_update_time_today = 2131821517; // R.string.lib_utils_update_time_today
    public final static int lib_utils_update_time_yesterday = 2131821518; // R.string.lib_utils_update_time_yesterday
    /**
     * These two blank finals get 2131821520 and 2131821521. That is a step of two from the literal
     * 2131821518 above them.
     */
    public final static int lib_w3c_login_complete;
    public final static int lib_w3c_login_enter_3c;
    /**
     * Ten gateway-error entries hold 2131821522 through 2131821531. Names that differ only in a
     * suffix, such as _session and _session_with_code, hold separate numbers.
     */
    public final static int lib_w3c_network_gateway_error_access_fail = 2131821522; // R.string.lib_w3c_network_gateway_error_access_fail
    public final static int lib_w3c_network_gateway_error_exception = 2131821523; // R.string.lib_w3c_network_gateway_error_exception
    public final static int lib_w3c_network_gateway_error_exception_retry = 2131821524; // R.string.lib_w3c_network_gateway_error_exception_retry
    public final static int lib_w3c_network_gateway_error_fuse_access_deny = 2131821525; // R.string.lib_w3c_network_gateway_error_fuse_access_deny
    public final static int lib_w3c_network_gateway_error_fuse_high_frequency = 2131821526; // R.string.lib_w3c_network_gateway_error_fuse_high_frequency
    public final static int lib_w3c_network_gateway_error_fuse_out_of_limit = 2131821527; // R.string.lib_w3c_network_gateway_error_fuse_out_of_limit
    public final static int lib_w3c_network_gateway_error_session = 2131821528; // R.string.lib_w3c_network_gateway_error_session
    public final static int lib_w3c_network_gateway_error_session__app_with_code = 2131821529; // R.string.lib_w3c_network_gateway_error_session__app_with_code
    public final static int lib_w3c_network_gateway_error_session_app = 2131821530; // R.string.lib_w3c_network_gateway_error_session_app
    public final static int lib_w3c_network_gateway_error_session_with_code = 2131821531; // R.string.lib_w3c_network_gateway_error_session_with_code
    /**
     * Nine web_ssl_ entries run from 2131821532 to 2131821540. lib_web_refresh then steps two to
     * 2131821542.
     */
    public final static int lib_w3c_web_ssl_cancel = 2131821532; // R.string.lib_w3c_web_ssl_cancel
    public final static int lib_w3c_web_ssl_certificate_error = 2131821533; // R.string.lib_w3c_web_ssl_certificate_error
    public final static int lib_w3c_web_ssl_date_invalid = 2131821534; // R.string.lib_w3c_web_ssl_date_invalid
    public final static int lib_w3c_web_ssl_expired = 2131821535; // R.string.lib_w3c_web_ssl_expired
    public final static int lib_w3c_web_ssl_idmismatch = 2131821536; // R.string.lib_w3c_web_ssl_idmismatch
    public final static int lib_w3c_web_ssl_notyetvalid = 2131821537; // R.string.lib_w3c_web_ssl_notyetvalid
    public final static int lib_w3c_web_ssl_ok = 2131821538; // R.string.lib_w3c_web_ssl_ok
    public final static int lib_w3c_web_ssl_tip = 2131821539; // R.string.lib_w3c_web_ssl_tip
    public final static int lib_w3c_web_ssl_untrusted = 2131821540; // R.string.lib_w3c_web_ssl_untrusted
    public final static int lib_web_refresh = 2131821542; // R.string.lib_web_refresh
    public final static int lib_zxing_qr_gallery = 2131821543; // R.string.lib_zxing_qr_gallery
    public final static int lib_zxing_qr_scan_fail = 2131821544; // R.string.lib_zxing_qr_scan_fail
    /**
     * lifecycleflag (2131821545) and list_end_tip (2131821546) are consecutive. live_exit then
     * jumps to 2131821566, twenty higher.
     */
    public final static int lifecycleflag = 2131821545;
    public final static int list_end_tip = 2131821546;
    public final static int live_exit = 2131821566;
    /**
     * live_hot, live_living and live_private step by 16, 3 and 8 (2131821582, 2131821585,
     * 2131821593).
     */
    public final static int live_hot = 2131821582;
    public final static int live_living = 2131821585;
    public final static int live_private = 2131821593;
    public final static int live_report_input_note = 2131821596; // R.string.live_report_input_note
    public final static int live_report_label = 2131821597; // R.string.live_report_label
    /**
     * Within this block, the numbered reasons hold 2131821598 plus their index. For example,
     * live_report_reason_3 is 2131821598 + 3 = 2131821601. The relation holds only for indices 0
     * to 4.
     */
    public final static int live_report_reason_0 = 2131821598; // R.string.live_report_reason_0
    public final static int live_report_reason_1 = 2131821599; // R.string.live_report_reason_1
    public final static int live_report_reason_2 = 2131821600; // R.string.live_report_reason_2
    public final static int live_report_reason_3 = 2131821601; // R.string.live_report_reason_3
    public final static int live_report_reason_4 = 2131821602; // R.string.live_report_reason_4
    public final static int live_report_reason_details_hint = 2131821603; // R.string.live_report_reason_details_hint
    public final static int live_report_success_note = 2131821604; // R.string.live_report_success_note
    /**
     * live_room_empty is 2131821606. live_watch_count (2131821617), load_cost (2131821620) and
     * location_request_timeout (2131821621) follow with steps of 11, 3 and 1.
     */
    public final static int live_room_empty = 2131821606;
    public final static int live_watch_count = 2131821617;
    public final static int load_cost = 2131821620; // R.string.load_cost
    public final static int location_request_timeout = 2131821621;
    /**
     * The login_ prefix covers 118 consecutive values, 2131821622 through 2131821739, counting the
     * blank final at 2131821692. For example, login_sms_countdown sits 96 above this field, at
     * 2131821718.
     */
    public final static int login_accept_user_protocol_hint = 2131821622; // R.string.login_accept_user_protocol_hint
    public final static int login_accept_user_protocol_hint2 = 2131821623; // R.string.login_accept_user_protocol_hint2
    public final static int login_account_init_tip = 2131821624; // R.string.login_account_init_tip
    public final static int login_account_not_exist = 2131821625; // R.string.login_account_not_exist
    public final static int login_after_bing_phone_number = 2131821626; // R.string.login_after_bing_phone_number
    public final static int login_after_sometimes = 2131821627; // R.string.login_after_sometimes
    /**
     * The six login_agreement_ entries take 2131821628 to 2131821633. _and_start (2131821630)
     * precedes _and_start1 (2131821631) because the shorter name sorts first.
     */
    public final static int login_agreement_agreetxt = 2131821628; // R.string.login_agreement_agreetxt
    public final static int login_agreement_and_end = 2131821629; // R.string.login_agreement_and_end
    public final static int login_agreement_and_start = 2131821630; // R.string.login_agreement_and_start
    public final static int login_agreement_and_start1 = 2131821631; // R.string.login_agreement_and_start1
    public final static int login_agreement_service = 2131821632; // R.string.login_agreement_service
    public final static int login_agreement_tips_content = 2131821633; // R.string.login_agreement_tips_content
    public final static int login_area_unsupport = 2131821634; // R.string.login_area_unsupport
    public final static int login_auto_register = 2131821635; // R.string.login_auto_register
    public final static int login_bind_title = 2131821636; // R.string.login_bind_title
    public final static int login_check_phone = 2131821637; // R.string.login_check_phone
    public final static int login_device_verify = 2131821638; // R.string.login_device_verify
    public final static int login_dialog_leave = 2131821639; // R.string.login_dialog_leave
    public final static int login_dialog_title = 2131821640; // R.string.login_dialog_title
    public final static int login_email_verify_name = 2131821641; // R.string.login_email_verify_name
    public final static int login_error_group_account = 2131821642; // R.string.login_error_group_account
    public final static int login_error_version_too_old = 2131821643; // R.string.login_error_version_too_old
    public final static int login_forget_pwd = 2131821644; // R.string.login_forget_pwd
    public final static int login_hint_phone = 2131821645; // R.string.login_hint_phone
    public final static int login_hint_pwd = 2131821646; // R.string.login_hint_pwd
    public final static int login_input_email_or_verify_code_error = 2131821647; // R.string.login_input_email_or_verify_code_error
    public final static int login_input_phone_or_verify_code_error = 2131821648; // R.string.login_input_phone_or_verify_code_error
    public final static int login_kit = 2131821649; // R.string.login_kit
    public final static int login_list_end_tip = 2131821650; // R.string.login_list_end_tip
    public final static int login_local_mobile_agreement = 2131821651; // R.string.login_local_mobile_agreement
    public final static int login_login = 2131821652; // R.string.login_login
    public final static int login_mobile_num = 2131821653; // R.string.login_mobile_num
    public final static int login_new_deviceve_verify_tips = 2131821654; // R.string.login_new_deviceve_verify_tips
    public final static int login_new_pwd_not_valid = 2131821655; // R.string.login_new_pwd_not_valid
    public final static int login_next_step = 2131821656; // R.string.login_next_step
    public final static int login_no_network = 2131821657; // R.string.login_no_network
    public final static int login_nw_agree = 2131821658; // R.string.login_nw_agree
    public final static int login_nw_agree_login = 2131821659; // R.string.login_nw_agree_login
    public final static int login_nw_disagree = 2131821660; // R.string.login_nw_disagree
    public final static int login_onekey_unavailable = 2131821661; // R.string.login_onekey_unavailable
    public final static int login_other_login = 2131821662; // R.string.login_other_login
    public final static int login_phone_not_exist = 2131821663; // R.string.login_phone_not_exist
    public final static int login_phone_number_invalid = 2131821664; // R.string.login_phone_number_invalid
    public final static int login_phone_verify_name = 2131821665; // R.string.login_phone_verify_name
    public final static int login_ps_choose_other_login = 2131821666; // R.string.login_ps_choose_other_login
    public final static int login_ps_input_code = 2131821667; // R.string.login_ps_input_code
    public final static int login_ps_input_correct = 2131821668; // R.string.login_ps_input_correct
    public final static int login_ps_input_email = 2131821669; // R.string.login_ps_input_email
    public final static int login_ps_input_empty = 2131821670; // R.string.login_ps_input_empty
    public final static int login_ps_input_new_pwd = 2131821671; // R.string.login_ps_input_new_pwd
    public final static int login_ps_input_new_pwd_again = 2131821672; // R.string.login_ps_input_new_pwd_again
    public final static int login_ps_input_phone_number = 2131821673; // R.string.login_ps_input_phone_number
    public final static int login_ps_input_pwd_hint = 2131821674; // R.string.login_ps_input_pwd_hint
    public final static int login_ps_input_verify_code = 2131821675; // R.string.login_ps_input_verify_code
    public final static int login_ps_select_agreemnet = 2131821676; // R.string.login_ps_select_agreemnet
    /**
     * The login_pwd_ entries hold 2131821677 through 2131821688. The numbers inside names such as
     * _be_more_than_20 are part of the text and are unrelated to the values.
     */
    public final static int login_pwd_be_contain_s = 2131821677; // R.string.login_pwd_be_contain_s
    public final static int login_pwd_be_less_than_six = 2131821678; // R.string.login_pwd_be_less_than_six
    public final static int login_pwd_be_more_than_20 = 2131821679; // R.string.login_pwd_be_more_than_20
    public final static int login_pwd_be_only_number = 2131821680; // R.string.login_pwd_be_only_number
    public final static int login_pwd_error_lock = 2131821681; // R.string.login_pwd_error_lock
    public final static int login_pwd_error_tip = 2131821682; // R.string.login_pwd_error_tip
    public final static int login_pwd_not_same_tips = 2131821683; // R.string.login_pwd_not_same_tips
    public final static int login_pwd_register_tip = 2131821684; // R.string.login_pwd_register_tip
    public final static int login_pwd_set_not_same = 2131821685; // R.string.login_pwd_set_not_same
    public final static int login_pwd_set_rule = 2131821686; // R.string.login_pwd_set_rule
    public final static int login_pwd_strength_3 = 2131821687; // R.string.login_pwd_strength_3
    public final static int login_pwd_type = 2131821688; // R.string.login_pwd_type
    public final static int login_quick_register = 2131821689; // R.string.login_quick_register
    public final static int login_register = 2131821690; // R.string.login_register
    public final static int login_register_account_exist = 2131821691; // R.string.login_register_account_exist
    /**
     * This blank final fills 2131821692, between login_register_account_exist (2131821691) and
     * login_register_hint_pwd (2131821693).
     */
    public final static int login_register_avatar_admin_review;
    public final static int login_register_hint_pwd = 2131821693; // R.string.login_register_hint_pwd
    public final static int login_register_hint_pwd_confirm = 2131821694; // R.string.login_register_hint_pwd_confirm
    public final static int login_register_tip = 2131821695; // R.string.login_register_tip
    public final static int login_request_contacts_login = 2131821696; // R.string.login_request_contacts_login
    public final static int login_reset_code_wrong = 2131821697; // R.string.login_reset_code_wrong
    /**
     * The eleven login_reset_ entries take 2131821697 through 2131821707. login_rest_pwd_tips
     * (2131821708) follows because rest sorts after reset.
     */
    public final static int login_reset_one_freeze_format = 2131821698; // R.string.login_reset_one_freeze_format
    public final static int login_reset_pwd_action = 2131821699; // R.string.login_reset_pwd_action
    public final static int login_reset_pwd_confirm = 2131821700; // R.string.login_reset_pwd_confirm
    public final static int login_reset_pwd_fail = 2131821701; // R.string.login_reset_pwd_fail
    public final static int login_reset_pwd_next_step = 2131821702; // R.string.login_reset_pwd_next_step
    public final static int login_reset_pwd_success = 2131821703; // R.string.login_reset_pwd_success
    public final static int login_reset_pwd_title_1 = 2131821704; // R.string.login_reset_pwd_title_1
    public final static int login_reset_pwd_title_2 = 2131821705; // R.string.login_reset_pwd_title_2
    public final static int login_reset_pwd_verify_fail = 2131821706; // R.string.login_reset_pwd_verify_fail
    public final static int login_reset_pwd_waiting = 2131821707; // R.string.login_reset_pwd_waiting
    public final static int login_rest_pwd_tips = 2131821708; // R.string.login_rest_pwd_tips
    public final static int login_safe_verify_tips = 2131821709; // R.string.login_safe_verify_tips
    public final static int login_search = 2131821710; // R.string.login_search
    public final static int login_select_countrycode = 2131821711; // R.string.login_select_countrycode
    public final static int login_send_authsms = 2131821712; // R.string.login_send_authsms
    public final static int login_send_device_check_sms_error = 2131821713; // R.string.login_send_device_check_sms_error
    public final static int login_send_sms_or_email_verifycode_fail = 2131821714; // R.string.login_send_sms_or_email_verifycode_fail
    public final static int login_send_verifycode_success = 2131821715; // R.string.login_send_verifycode_success
    public final static int login_session_expired = 2131821716; // R.string.login_session_expired
    public final static int login_set_pwd = 2131821717; // R.string.login_set_pwd
    public final static int login_sms_countdown = 2131821718; // R.string.login_sms_countdown
    public final static int login_sms_send_success = 2131821719; // R.string.login_sms_send_success
    public final static int login_success = 2131821720; // R.string.login_success
    public final static int login_sure = 2131821721; // R.string.login_sure
    public final static int login_tip_agree_terms = 2131821722; // R.string.login_tip_agree_terms
    public final static int login_tip_empty_pwd = 2131821723; // R.string.login_tip_empty_pwd
    public final static int login_tip_empty_sms_code = 2131821724; // R.string.login_tip_empty_sms_code
    /**
     * login_tip_login_failed (2131821725) and the blank final tip_login_failed (2131821728 is not
     * its value; it gets 2131822398) are separate entries. Dropping the prefix from a reference
     * selects a different identifier.
     */
    public final static int login_tip_login_failed = 2131821725; // R.string.login_tip_login_failed
    public final static int login_tip_wrong_phone = 2131821726; // R.string.login_tip_wrong_phone
    public final static int login_title_register = 2131821727; // R.string.login_title_register
    public final static int login_unknown_weixin = 2131821728; // R.string.login_unknown_weixin
    public final static int login_unsafe = 2131821729; // R.string.login_unsafe
    public final static int login_user_agree_agreement_tips = 2131821730; // R.string.login_user_agree_agreement_tips
    public final static int login_user_agreement_dialog_title = 2131821731; // R.string.login_user_agreement_dialog_title
    public final static int login_user_agreement_title = 2131821732; // R.string.login_user_agreement_title
    public final static int login_user_agreement_update_dialog_title = 2131821733; // R.string.login_user_agreement_update_dialog_title
    public final static int login_user_privacy = 2131821734; // R.string.login_user_privacy
    public final static int login_user_privacy_title = 2131821735; // R.string.login_user_privacy_title
    public final static int login_verify_code_hint_code = 2131821736; // R.string.login_verify_code_hint_code
    public final static int login_verify_code_type = 2131821737; // R.string.login_verify_code_type
    public final static int login_verify_error = 2131821738; // R.string.login_verify_error
    public final static int login_wx_login = 2131821739; // R.string.login_wx_login
    /**
     * The material_ prefix holds 20 consecutive values, 2131821740 through 2131821759. It starts
     * one above login_wx_login, so together with the login_ run it forms an unbroken stretch of
     * 138 values.
     */
    public final static int material_clock_display_divider = 2131821740; // R.string.material_clock_display_divider
    public final static int material_clock_toggle_content_description = 2131821741; // R.string.material_clock_toggle_content_description
    public final static int material_hour_selection = 2131821742; // R.string.material_hour_selection
    public final static int material_hour_suffix = 2131821743; // R.string.material_hour_suffix
    public final static int material_minute_selection = 2131821744; // R.string.material_minute_selection
    public final static int material_minute_suffix = 2131821745; // R.string.material_minute_suffix
    public final static int material_motion_easing_accelerated = 2131821746; // R.string.material_motion_easing_accelerated
    public final static int material_motion_easing_decelerated = 2131821747; // R.string.material_motion_easing_decelerated
    public final static int material_motion_easing_emphasized = 2131821748; // R.string.material_motion_easing_emphasized
    public final static int material_motion_easing_linear = 2131821749; // R.string.material_motion_easing_linear
    public final static int material_motion_easing_standard = 2131821750; // R.string.material_motion_easing_standard
    public final static int material_slider_range_end = 2131821751; // R.string.material_slider_range_end
    public final static int material_slider_range_start = 2131821752; // R.string.material_slider_range_start
    /**
     * The time-picker entries are ordered by spelling, not by time of day. _am is 2131821753 and
     * _pm is 2131821757, with the clock-mode, hour and minute entries between them.
     */
    public final static int material_timepicker_am = 2131821753; // R.string.material_timepicker_am
    public final static int material_timepicker_clock_mode_description = 2131821754; // R.string.material_timepicker_clock_mode_description
    public final static int material_timepicker_hour = 2131821755; // R.string.material_timepicker_hour
    public final static int material_timepicker_minute = 2131821756; // R.string.material_timepicker_minute
    public final static int material_timepicker_pm = 2131821757; // R.string.material_timepicker_pm
    public final static int material_timepicker_select_time = 2131821758; // R.string.material_timepicker_select_time
    public final static int material_timepicker_text_input_mode_description = 2131821759; // R.string.material_timepicker_text_input_mode_description
    /**
     * The six meeting_join_meeting entries hold 2131821761 to 2131821766. The mine_ entries resume
     * at 2131821770.
     */
    public final static int meeting_join_meeting = 2131821761; // R.string.meeting_join_meeting
    public final static int meeting_join_meeting_back = 2131821762; // R.string.meeting_join_meeting_back
    public final static int meeting_join_meeting_clear = 2131821763; // R.string.meeting_join_meeting_clear
    public final static int meeting_join_meeting_hint = 2131821764; // R.string.meeting_join_meeting_hint
    public final static int meeting_join_meeting_ok = 2131821765; // R.string.meeting_join_meeting_ok
    public final static int meeting_join_meeting_paste = 2131821766; // R.string.meeting_join_meeting_paste
    public final static int mine_certificate_success_page_title = 2131821770; // R.string.mine_certificate_success_page_title
    public final static int mine_change_avatar = 2131821771; // R.string.mine_change_avatar
    public final static int mine_my_home_page = 2131821772; // R.string.mine_my_home_page
    public final static int mine_my_home_page_title = 2131821773; // R.string.mine_my_home_page_title
    /**
     * mon is 2131821775 and monday is 2131821776, and the mtrl_ entries start two later.
     */
    public final static int mon = 2131821775;
    public final static int monday = 2131821776;
    /**
     * The mtrl_ prefix covers 35 consecutive values, 2131821778 through 2131821812. The picker's
     * next-month and previous-month labels are 2131821782 and 2131821783.
     */
    public final static int mtrl_badge_numberless_content_description = 2131821778;
    public final static int mtrl_chip_close_icon_content_description = 2131821779;
    public final static int mtrl_exceed_max_badge_number_content_description = 2131821780;
    public final static int mtrl_exceed_max_badge_number_suffix = 2131821781;
    public final static int mtrl_picker_a11y_next_month = 2131821782;
    public final static int mtrl_picker_a11y_prev_month = 2131821783;
    public final static int mtrl_picker_announce_current_selection = 2131821784;
    public final static int mtrl_picker_cancel = 2131821785;
    public final static int mtrl_picker_confirm = 2131821786;
    public final static int mtrl_picker_date_header_selected = 2131821787;
    public final static int mtrl_picker_date_header_title = 2131821788;
    public final static int mtrl_picker_date_header_unselected = 2131821789;
    public final static int mtrl_picker_day_of_week_column_header = 2131821790;
    public final static int mtrl_picker_invalid_format = 2131821791;
    public final static int mtrl_picker_invalid_format_example = 2131821792;
    public final static int mtrl_picker_invalid_format_use = 2131821793;
    public final static int mtrl_picker_invalid_range = 2131821794;
    public final static int mtrl_picker_navigate_to_year_description = 2131821795;
    public final static int mtrl_picker_out_of_range = 2131821796;
    public final static int mtrl_picker_range_header_only_end_selected = 2131821797;
    public final static int mtrl_picker_range_header_only_start_selected = 2131821798;
    public final static int mtrl_picker_range_header_selected = 2131821799;
    public final static int mtrl_picker_range_header_title = 2131821800;
    public final static int mtrl_picker_range_header_unselected = 2131821801;
    public final static int mtrl_picker_save = 2131821802;
    /**
     * The three abbreviation entries run day, month, year at 2131821806 through 2131821808, in
     * alphabetical order.
     */
    public final static int mtrl_picker_text_input_date_hint = 2131821803;
    public final static int mtrl_picker_text_input_date_range_end_hint = 2131821804;
    public final static int mtrl_picker_text_input_date_range_start_hint = 2131821805;
    public final static int mtrl_picker_text_input_day_abbr = 2131821806;
    public final static int mtrl_picker_text_input_month_abbr = 2131821807;
    public final static int mtrl_picker_text_input_year_abbr = 2131821808;
    public final static int mtrl_picker_toggle_to_calendar_input_mode = 2131821809;
    public final static int mtrl_picker_toggle_to_day_selection = 2131821810;
    public final static int mtrl_picker_toggle_to_text_input_mode = 2131821811;
    public final static int mtrl_picker_toggle_to_year_selection = 2131821812;
    /**
     * From nav_app_bar_navigate_up_description (2131821814) to no_account_exists (2131821822) the
     * values are consecutive. no_data then steps two to 2131821824.
     */
    public final static int nav_app_bar_navigate_up_description = 2131821814; // R.string.nav_app_bar_navigate_up_description
    public final static int nav_app_bar_open_drawer_description = 2131821815; // R.string.nav_app_bar_open_drawer_description
    public final static int need_calendar_permission = 2131821816; // R.string.need_calendar_permission
    public final static int need_storage_perssion = 2131821817; // R.string.need_storage_perssion
    public final static int net_work_error = 2131821818; // R.string.net_work_error
    public final static int network_connection_failed = 2131821819; // R.string.network_connection_failed
    public final static int network_in_connection = 2131821820; // R.string.network_in_connection
    /**
     * next_step is 2131821821, login_next_step is 2131821656 and login_reset_pwd_next_step is
     * 2131821702. Identical words in a name do not mean the identifiers are interchangeable.
     */
    public final static int next_step = 2131821821; // R.string.next_step
    public final static int no_account_exists = 2131821822; // R.string.no_account_exists
    /**
     * no_data (2131821824), no_network (2131821827) and no_operator (2131821828) step by 3 and 1.
     */
    public final static int no_data = 2131821824;
    public final static int no_network = 2131821827; // R.string.no_network
    public final static int no_operator = 2131821828; // R.string.no_operator
    /**
     * Within this block, the numbered one-key errors hold 2131821832 plus their number. For
     * example, _error_4 is 2131821836. The numbering starts at 1, so there is no _error_0.
     */
    public final static int onekey_login_error_1 = 2131821833; // R.string.onekey_login_error_1
    public final static int onekey_login_error_2 = 2131821834; // R.string.onekey_login_error_2
    public final static int onekey_login_error_3 = 2131821835; // R.string.onekey_login_error_3
    public final static int onekey_login_error_4 = 2131821836; // R.string.onekey_login_error_4
    public final static int onekey_login_error_5 = 2131821837; // R.string.onekey_login_error_5
    public final static int onekey_login_error_6 = 2131821838; // R.string.onekey_login_error_6
    /**
     * password_error is 2131821843. The four path_password_ entries follow at 2131821845 through
     * 2131821848.
     */
    public final static int password_error = 2131821843; // R.string.password_error
    public final static int password_toggle_content_description = 2131821844; // R.string.password_toggle_content_description
    public final static int path_password_eye = 2131821845; // R.string.path_password_eye
    public final static int path_password_eye_mask_strike_through = 2131821846; // R.string.path_password_eye_mask_strike_through
    public final static int path_password_eye_mask_visible = 2131821847; // R.string.path_password_eye_mask_visible
    public final static int path_password_strike_through = 2131821848; // R.string.path_password_strike_through
    /**
     * This blank final gets 2131821850 in the static block. It is declared between 2131821848 and
     * 2131821851, so its place follows its value rather than its name, which does not sort here
     * alphabetically.
     */
    public final static int midavex_lib_ui_dialog_loading;
    /**
     * The permission_ entries run from 2131821851 to 2131821865. The ten permission_rationale_
     * entries among them take 2131821854 through 2131821863.
     */
    public final static int permission_cancel = 2131821851; // R.string.permission_cancel
    public final static int permission_go_system = 2131821852; // R.string.permission_go_system
    public final static int permission_phone_pression = 2131821853; // R.string.permission_phone_pression
    public final static int permission_rationale_ask_again = 2131821854; // R.string.permission_rationale_ask_again
    public final static int permission_rationale_calendar = 2131821855; // R.string.permission_rationale_calendar
    public final static int permission_rationale_call = 2131821856; // R.string.permission_rationale_call
    public final static int permission_rationale_camera = 2131821857; // R.string.permission_rationale_camera
    public final static int permission_rationale_contact = 2131821858; // R.string.permission_rationale_contact
    public final static int permission_rationale_crm = 2131821859; // R.string.permission_rationale_crm
    public final static int permission_rationale_exit = 2131821860; // R.string.permission_rationale_exit
    public final static int permission_rationale_location = 2131821861; // R.string.permission_rationale_location
    public final static int permission_rationale_microphone = 2131821862; // R.string.permission_rationale_microphone
    public final static int permission_rationale_storage = 2131821863; // R.string.permission_rationale_storage
    public final static int permission_request_contacts_login = 2131821864; // R.string.permission_request_contacts_login
    public final static int permission_setting = 2131821865; // R.string.permission_setting
    /**
     * The three pip_ entries hold 2131821866 to 2131821868. pls_fill then steps two to 2131821870.
     */
    public final static int pip_no_permission_msg = 2131821866; // R.string.pip_no_permission_msg
    public final static int pip_permission_tips = 2131821867; // R.string.pip_permission_tips
    public final static int pip_tip_go_open = 2131821868; // R.string.pip_tip_go_open
    /**
     * The pls_ entries are 2131821870, 2131821871, the static-initializer value 2131821872 and
     * then 2131821873.
     */
    public final static int pls_fill = 2131821870; // R.string.pls_fill
    public final static int pls_input = 2131821871; // R.string.pls_input
    /**
     * This blank final fills 2131821872, between pls_input (2131821871) and pls_take_card
     * (2131821873).
     */
    public final static int pls_input_name;
    public final static int pls_take_card = 2131821873; // R.string.pls_take_card
    /**
     * ps_upgrade and ps_upgrade_message are 2131821875 and 2131821876. pstn_close follows at
     * 2131821877.
     */
    public final static int ps_upgrade = 2131821875; // R.string.ps_upgrade
    public final static int ps_upgrade_message = 2131821876; // R.string.ps_upgrade_message
    public final static int pstn_close = 2131821877; // R.string.pstn_close
    /**
     * quick_auth_text through request_format_error take 2131821883 to 2131821887.
     */
    public final static int quick_auth_text = 2131821883; // R.string.quick_auth_text
    public final static int real_name = 2131821884; // R.string.real_name
    public final static int real_title = 2131821885; // R.string.real_title
    public final static int report_detail_label = 2131821886; // R.string.report_detail_label
    public final static int request_format_error = 2131821887; // R.string.request_format_error
    /**
     * The eleven rit_ entries hold 2131821892 through 2131821902.
     */
    public final static int rit_chat_hint = 2131821892; // R.string.rit_chat_hint
    public final static int rit_chat_pic = 2131821893; // R.string.rit_chat_pic
    public final static int rit_chat_pic_save_fail_toast = 2131821894; // R.string.rit_chat_pic_save_fail_toast
    public final static int rit_chat_pic_save_success_toast = 2131821895; // R.string.rit_chat_pic_save_success_toast
    public final static int rit_chat_pic_send_fail = 2131821896; // R.string.rit_chat_pic_send_fail
    public final static int rit_chat_vote = 2131821897; // R.string.rit_chat_vote
    public final static int rit_smart_wind_hint = 2131821898; // R.string.rit_smart_wind_hint
    public final static int rit_wind_info_capture = 2131821899; // R.string.rit_wind_info_capture
    public final static int rit_wind_info_capture_toast = 2131821900; // R.string.rit_wind_info_capture_toast
    public final static int rit_wind_info_refresh = 2131821901; // R.string.rit_wind_info_refresh
    public final static int rit_wind_info_share = 2131821902; // R.string.rit_wind_info_share
    /**
     * road_show_contact_tip (2131821905) comes before the roadshow_ entries (2131821906,
     * 2131821907) because the underscore sorts below the letter s.
     */
    public final static int road_show_contact_tip = 2131821905; // R.string.road_show_contact_tip
    public final static int roadshow_cancel_register_success = 2131821906; // R.string.roadshow_cancel_register_success
    public final static int roadshow_register_success = 2131821907; // R.string.roadshow_register_success
    /**
     * The rtc_ entries span 2131821909 to 2131822217 but are not consecutive. Steps range from 1
     * up to 38, as between rtc_launch_vote_title_hint (2131822017) and rtc_live_share_1
     * (2131822055).
     */
    public final static int rtc_admin_name = 2131821909; // R.string.rtc_admin_name
    public final static int rtc_admin_name_full = 2131821910; // R.string.rtc_admin_name_full
    public final static int rtc_admin_ps_open_camera = 2131821911; // R.string.rtc_admin_ps_open_camera
    public final static int rtc_admin_ps_open_camera_with_name = 2131821912; // R.string.rtc_admin_ps_open_camera_with_name
    public final static int rtc_album = 2131821913; // R.string.rtc_album
    public final static int rtc_app_input_tips = 2131821917; // R.string.rtc_app_input_tips
    public final static int rtc_attended_meeting = 2131821918; // R.string.rtc_attended_meeting
    public final static int rtc_bluetooth_tips = 2131821920; // R.string.rtc_bluetooth_tips
    public final static int rtc_camera_cl_ok = 2131821923; // R.string.rtc_camera_cl_ok
    public final static int rtc_camera_op_ok = 2131821926; // R.string.rtc_camera_op_ok
    public final static int rtc_camera_over = 2131821927; // R.string.rtc_camera_over
    /**
     * This blank final gets 2131821928. That falls between rtc_camera_over (2131821927) and
     * rtc_chat_copy (2131821932).
     */
    public final static int rtc_cancel;
    public final static int rtc_chat_copy = 2131821932; // R.string.rtc_chat_copy
    public final static int rtc_chat_delete = 2131821933; // R.string.rtc_chat_delete
    public final static int rtc_chat_kick = 2131821934; // R.string.rtc_chat_kick
    public final static int rtc_chat_mute = 2131821935; // R.string.rtc_chat_mute
    public final static int rtc_chat_picture_over_size = 2131821936; // R.string.rtc_chat_picture_over_size
    public final static int rtc_chat_send = 2131821937; // R.string.rtc_chat_send
    public final static int rtc_chat_unsupported = 2131821938; // R.string.rtc_chat_unsupported
    public final static int rtc_chat_vote_hint = 2131821939; // R.string.rtc_chat_vote_hint
    public final static int rtc_choose = 2131821940; // R.string.rtc_choose
    public final static int rtc_choose_img = 2131821942; // R.string.rtc_choose_img
    public final static int rtc_choose_native_file = 2131821943; // R.string.rtc_choose_native_file
    public final static int rtc_cl_meeting = 2131821946; // R.string.rtc_cl_meeting
    public final static int rtc_confirm = 2131821950; // R.string.rtc_confirm
    public final static int rtc_connect_error = 2131821953; // R.string.rtc_connect_error
    public final static int rtc_connect_off = 2131821954; // R.string.rtc_connect_off
    public final static int rtc_copied = 2131821958; // R.string.rtc_copied
    public final static int rtc_copied_error = 2131821959; // R.string.rtc_copied_error
    /**
     * The unit entries are ordered by spelling, not by unit size. rtc_day is 2131821962, rtc_hour
     * 2131821996, rtc_min 2131822089 and rtc_s 2131822151.
     */
    public final static int rtc_day = 2131821962; // R.string.rtc_day
    public final static int rtc_enter_meeting = 2131821967; // R.string.rtc_enter_meeting
    public final static int rtc_exit = 2131821968; // R.string.rtc_exit
    public final static int rtc_exit_share_tips = 2131821973; // R.string.rtc_exit_share_tips
    public final static int rtc_exit_sharing = 2131821974; // R.string.rtc_exit_sharing
    public final static int rtc_exit_tips = 2131821975; // R.string.rtc_exit_tips
    public final static int rtc_full = 2131821977; // R.string.rtc_full
    public final static int rtc_getfile_fa = 2131821978; // R.string.rtc_getfile_fa
    public final static int rtc_go_on = 2131821979; // R.string.rtc_go_on
    /**
     * Suffix order is the same in both groups: _cl before _op. rtc_handfree is 2131821986, _cl
     * 2131821988 and _op 2131821992. rtc_mute is 2131822091, _cl 2131822093 and _op 2131822096.
     */
    public final static int rtc_handfree = 2131821986; // R.string.rtc_handfree
    public final static int rtc_handfree_cl = 2131821988; // R.string.rtc_handfree_cl
    public final static int rtc_handfree_op = 2131821992; // R.string.rtc_handfree_op
    public final static int rtc_hour = 2131821996; // R.string.rtc_hour
    public final static int rtc_img_load_error = 2131821997; // R.string.rtc_img_load_error
    public final static int rtc_input_fr_app = 2131822001; // R.string.rtc_input_fr_app
    public final static int rtc_input_more = 2131822002; // R.string.rtc_input_more
    public final static int rtc_input_null = 2131822003; // R.string.rtc_input_null
    public final static int rtc_is_go_on = 2131822006; // R.string.rtc_is_go_on
    public final static int rtc_kick_sure = 2131822009; // R.string.rtc_kick_sure
    /**
     * The launch-vote entries step by one from 2131822010 to 2131822013, then by two to
     * 2131822015, then by one to 2131822017.
     */
    public final static int rtc_launch_vote = 2131822010; // R.string.rtc_launch_vote
    public final static int rtc_launch_vote_item_lack = 2131822011; // R.string.rtc_launch_vote_item_lack
    public final static int rtc_launch_vote_option_duplicate = 2131822012; // R.string.rtc_launch_vote_option_duplicate
    public final static int rtc_launch_vote_option_empty = 2131822013; // R.string.rtc_launch_vote_option_empty
    public final static int rtc_launch_vote_submit = 2131822015; // R.string.rtc_launch_vote_submit
    public final static int rtc_launch_vote_title_empty = 2131822016; // R.string.rtc_launch_vote_title_empty
    public final static int rtc_launch_vote_title_hint = 2131822017; // R.string.rtc_launch_vote_title_hint
    /**
     * Within this block, each numbered share entry holds 2131822054 plus its number. For example,
     * rtc_live_share_3 is 2131822057. The link-copy entry follows at 2131822060.
     */
    public final static int rtc_live_share_1 = 2131822055; // R.string.rtc_live_share_1
    public final static int rtc_live_share_2 = 2131822056; // R.string.rtc_live_share_2
    public final static int rtc_live_share_3 = 2131822057; // R.string.rtc_live_share_3
    public final static int rtc_live_share_4 = 2131822058; // R.string.rtc_live_share_4
    public final static int rtc_live_share_5 = 2131822059; // R.string.rtc_live_share_5
    public final static int rtc_live_share_link_copy_ok = 2131822060; // R.string.rtc_live_share_link_copy_ok
    public final static int rtc_live_share_poster = 2131822062; // R.string.rtc_live_share_poster
    public final static int rtc_load_fail = 2131822067; // R.string.rtc_load_fail
    public final static int rtc_meeting_end_tips = 2131822070; // R.string.rtc_meeting_end_tips
    /**
     * The member-control entries run close_camera 2131822073, close_mic 2131822074, open_camera
     * 2131822076, open_mic 2131822077, remove 2131822079, title 2131822081. Close precedes open by
     * spelling.
     */
    public final static int rtc_member_control_close_camera = 2131822073; // R.string.rtc_member_control_close_camera
    public final static int rtc_member_control_close_mic = 2131822074; // R.string.rtc_member_control_close_mic
    public final static int rtc_member_control_open_camera = 2131822076; // R.string.rtc_member_control_open_camera
    public final static int rtc_member_control_open_mic = 2131822077; // R.string.rtc_member_control_open_mic
    public final static int rtc_member_control_remove = 2131822079; // R.string.rtc_member_control_remove
    public final static int rtc_member_control_title = 2131822081; // R.string.rtc_member_control_title
    public final static int rtc_min = 2131822089; // R.string.rtc_min
    public final static int rtc_more = 2131822090; // R.string.rtc_more
    public final static int rtc_mute = 2131822091; // R.string.rtc_mute
    public final static int rtc_mute_cl = 2131822093; // R.string.rtc_mute_cl
    public final static int rtc_mute_op = 2131822096; // R.string.rtc_mute_op
    public final static int rtc_muted_by_admin = 2131822097; // R.string.rtc_muted_by_admin
    public final static int rtc_muted_by_admin_with_name = 2131822098; // R.string.rtc_muted_by_admin_with_name
    public final static int rtc_network_weak = 2131822101; // R.string.rtc_network_weak
    public final static int rtc_no = 2131822102; // R.string.rtc_no
    public final static int rtc_not_supported = 2131822109; // R.string.rtc_not_supported
    public final static int rtc_ok = 2131822112; // R.string.rtc_ok
    public final static int rtc_on_premission = 2131822115; // R.string.rtc_on_premission
    public final static int rtc_op_fail = 2131822118; // R.string.rtc_op_fail
    public final static int rtc_op_native_folder = 2131822119; // R.string.rtc_op_native_folder
    public final static int rtc_op_ok = 2131822120; // R.string.rtc_op_ok
    public final static int rtc_permissions_set = 2131822122; // R.string.rtc_permissions_set
    public final static int rtc_permissions_set_format = 2131822123; // R.string.rtc_permissions_set_format
    /**
     * This blank final gets 2131822124, between rtc_permissions_set_format (2131822123) and
     * rtc_poll (2131822125).
     */
    public final static int rtc_pls_check_network;
    public final static int rtc_poll = 2131822125; // R.string.rtc_poll
    public final static int rtc_ps_choose_app_send = 2131822126; // R.string.rtc_ps_choose_app_send
    /**
     * This blank final gets 2131822128. It sits between the literals 2131822126 and 2131822129.
     */
    public final static int rtc_ps_install_wechat;
    public final static int rtc_ps_open_camera = 2131822129; // R.string.rtc_ps_open_camera
    public final static int rtc_ps_set_email = 2131822133; // R.string.rtc_ps_set_email
    public final static int rtc_ps_set_headicon = 2131822134; // R.string.rtc_ps_set_headicon
    public final static int rtc_ps_unmute = 2131822136; // R.string.rtc_ps_unmute
    public final static int rtc_ps_unvmute = 2131822137; // R.string.rtc_ps_unvmute
    public final static int rtc_ps_vmute = 2131822138; // R.string.rtc_ps_vmute
    public final static int rtc_ps_vmute_with_name = 2131822139; // R.string.rtc_ps_vmute_with_name
    public final static int rtc_recent_search = 2131822142; // R.string.rtc_recent_search
    public final static int rtc_request_calendar = 2131822148; // R.string.rtc_request_calendar
    public final static int rtc_request_contacts = 2131822149; // R.string.rtc_request_contacts
    /**
     * rtc_s is 2131822151 and rtc_save is 2131822153. The shorter name sorts first, even though
     * both start with the same letter.
     */
    public final static int rtc_s = 2131822151; // R.string.rtc_s
    public final static int rtc_save = 2131822153; // R.string.rtc_save
    public final static int rtc_screen_sharing = 2131822154; // R.string.rtc_screen_sharing
    public final static int rtc_share = 2131822156; // R.string.rtc_share
    public final static int rtc_sharing_tips = 2131822163; // R.string.rtc_sharing_tips
    public final static int rtc_size_over = 2131822164; // R.string.rtc_size_over
    public final static int rtc_smart_wind = 2131822165; // R.string.rtc_smart_wind
    public final static int rtc_smart_wind_bound = 2131822166; // R.string.rtc_smart_wind_bound
    public final static int rtc_smart_wind_corplist = 2131822167; // R.string.rtc_smart_wind_corplist
    public final static int rtc_smart_wind_economy = 2131822168; // R.string.rtc_smart_wind_economy
    public final static int rtc_smart_wind_fund = 2131822169; // R.string.rtc_smart_wind_fund
    public final static int rtc_smart_wind_index = 2131822170; // R.string.rtc_smart_wind_index
    public final static int rtc_smart_wind_login_hint_content = 2131822171; // R.string.rtc_smart_wind_login_hint_content
    public final static int rtc_smart_wind_login_hint_title = 2131822172; // R.string.rtc_smart_wind_login_hint_title
    public final static int rtc_smart_wind_name = 2131822173; // R.string.rtc_smart_wind_name
    public final static int rtc_smart_wind_stock = 2131822174; // R.string.rtc_smart_wind_stock
    public final static int rtc_stop_share = 2131822178; // R.string.rtc_stop_share
    public final static int rtc_subscribe_now = 2131822181; // R.string.rtc_subscribe_now
    public final static int rtc_sure = 2131822182; // R.string.rtc_sure
    public final static int rtc_take_picture = 2131822186; // R.string.rtc_take_picture
    public final static int rtc_tips = 2131822187; // R.string.rtc_tips
    public final static int rtc_token_expired_tip = 2131822189; // R.string.rtc_token_expired_tip
    public final static int rtc_upload_fa = 2131822190; // R.string.rtc_upload_fa
    public final static int rtc_upload_su = 2131822191; // R.string.rtc_upload_su
    /**
     * The admin-muted entries pair off by one: rtc_vmuted_by_admin is 2131822192 and its
     * _with_name form is 2131822193, as with rtc_muted_by_admin (2131822097) and its _with_name
     * form (2131822098).
     */
    public final static int rtc_vmuted_by_admin = 2131822192; // R.string.rtc_vmuted_by_admin
    public final static int rtc_vmuted_by_admin_with_name = 2131822193; // R.string.rtc_vmuted_by_admin_with_name
    /**
     * The rtc_vote entries run 2131822194 through 2131822197, then 2131822199 to 2131822201, then
     * 2131822204 and 2131822205.
     */
    public final static int rtc_vote = 2131822194; // R.string.rtc_vote
    public final static int rtc_vote_add = 2131822195; // R.string.rtc_vote_add
    public final static int rtc_vote_agree = 2131822196; // R.string.rtc_vote_agree
    public final static int rtc_vote_disagree = 2131822197; // R.string.rtc_vote_disagree
    public final static int rtc_vote_more_new = 2131822199; // R.string.rtc_vote_more_new
    public final static int rtc_vote_new = 2131822200; // R.string.rtc_vote_new
    public final static int rtc_vote_option = 2131822201; // R.string.rtc_vote_option
    public final static int rtc_vote_tap_to_edit = 2131822204; // R.string.rtc_vote_tap_to_edit
    public final static int rtc_vote_title_default = 2131822205; // R.string.rtc_vote_title_default
    /**
     * rtc_voted (2131822206), rtc_voted_quoted (2131822207) and rtc_voting (2131822208) are
     * consecutive. The underscore sorts before the i of voting.
     */
    public final static int rtc_voted = 2131822206; // R.string.rtc_voted
    public final static int rtc_voted_quoted = 2131822207; // R.string.rtc_voted_quoted
    public final static int rtc_voting = 2131822208; // R.string.rtc_voting
    public final static int rtc_wait_meeting = 2131822209; // R.string.rtc_wait_meeting
    public final static int rtc_web_name = 2131822213; // R.string.rtc_web_name
    public final static int rtc_window_permission_tips = 2131822215; // R.string.rtc_window_permission_tips
    public final static int rtc_write_permission = 2131822216; // R.string.rtc_write_permission
    public final static int rtc_yes = 2131822217; // R.string.rtc_yes
    /**
     * sat is 2131822218, one above rtc_yes, and saturday is 2131822219.
     */
    public final static int sat = 2131822218;
    public final static int saturday = 2131822219; // R.string.saturday
    /**
     * The six scan_ entries take 2131822220 through 2131822225. The four search_ entries follow at
     * 2131822227 to 2131822230.
     */
    public final static int scan_notice_mes = 2131822220; // R.string.scan_notice_mes
    public final static int scan_result = 2131822221; // R.string.scan_result
    public final static int scan_result_null = 2131822222; // R.string.scan_result_null
    public final static int scan_result_unable_do = 2131822223; // R.string.scan_result_unable_do
    public final static int scan_title = 2131822224; // R.string.scan_title
    public final static int scan_visit = 2131822225; // R.string.scan_visit
    public final static int search_history = 2131822227; // R.string.search_history
    public final static int search_hot = 2131822228; // R.string.search_hot
    public final static int search_liveroom_hint = 2131822229; // R.string.search_liveroom_hint
    public final static int search_menu_title = 2131822230; // R.string.search_menu_title
    public final static int seek_cost = 2131822231; // R.string.seek_cost
    public final static int seek_load_cost = 2131822232; // R.string.seek_load_cost
    public final static int server_connection_failed = 2131822234; // R.string.server_connection_failed
    public final static int server_error = 2131822235; // R.string.server_error
    public final static int server_login_failed = 2131822236; // R.string.server_login_failed
    public final static int setting_player_label = 2131822237; // R.string.setting_player_label
    public final static int share_document = 2131822238; // R.string.share_document
    public final static int show_info = 2131822241; // R.string.show_info
    public final static int signatures_fail = 2131822242; // R.string.signatures_fail
    public final static int sky_return_timeout = 2131822243; // R.string.sky_return_timeout
    /**
     * The next 17 declarations share a prefix and hold 2131822244 through 2131822260. The seven
     * footer entries (2131822246 to 2131822252) precede the eight header entries (2131822253 to
     * 2131822260).
     */
    public final static int srl_component_falsify = 2131822244; // R.string.srl_component_falsify
    public final static int srl_content_empty = 2131822245; // R.string.srl_content_empty
    public final static int srl_footer_failed = 2131822246; // R.string.srl_footer_failed
    public final static int srl_footer_finish = 2131822247; // R.string.srl_footer_finish
    public final static int srl_footer_loading = 2131822248; // R.string.srl_footer_loading
    public final static int srl_footer_nothing = 2131822249; // R.string.srl_footer_nothing
    public final static int srl_footer_pulling = 2131822250; // R.string.srl_footer_pulling
    public final static int srl_footer_refreshing = 2131822251; // R.string.srl_footer_refreshing
    public final static int srl_footer_release = 2131822252; // R.string.srl_footer_release
    public final static int srl_header_failed = 2131822253; // R.string.srl_header_failed
    public final static int srl_header_finish = 2131822254; // R.string.srl_header_finish
    public final static int srl_header_loading = 2131822255; // R.string.srl_header_loading
    public final static int srl_header_pulling = 2131822256; // R.string.srl_header_pulling
    public final static int srl_header_refreshing = 2131822257; // R.string.srl_header_refreshing
    public final static int srl_header_release = 2131822258; // R.string.srl_header_release
    public final static int srl_header_secondary = 2131822259; // R.string.srl_header_secondary
    public final static int srl_header_update = 2131822260; // R.string.srl_header_update
    public final static int status_bar_notification_info_overflow = 2131822261; // R.string.status_bar_notification_info_overflow
    /**
     * The two str_tag_ entries are 2131822263 and 2131822264. string_add_success follows
     * immediately at 2131822265.
     */
    public final static int str_tag_pos = 2131822263; // R.string.str_tag_pos
    public final static int str_tag_time = 2131822264; // R.string.str_tag_time
    public final static int string_add_success = 2131822265; // R.string.string_add_success
    public final static int string_add_top = 2131822266; // R.string.string_add_top
    /**
     * string_cancel is a literal, 2131822273. The string_cancel_all field at the end of the class
     * reads R.string directly, so the two are set by different mechanisms.
     */
    public final static int string_cancel = 2131822273; // R.string.string_cancel
    public final static int string_chat = 2131822275; // R.string.string_chat
    /**
     * string_copied (2131822285) and string_copied_error (2131822286) are separate from rtc_copied
     * (2131821958) and rtc_copied_error (2131821959).
     */
    public final static int string_copied = 2131822285; // R.string.string_copied
    public final static int string_copied_error = 2131822286; // R.string.string_copied_error
    public final static int string_guzhaiji = 2131822295; // R.string.string_guzhaiji
    public final static int string_have_set_calendar_reminder = 2131822296; // R.string.string_have_set_calendar_reminder
    public final static int string_lianjie = 2131822300; // R.string.string_lianjie
    public final static int string_more = 2131822309; // R.string.string_more
    public final static int string_noset_calendar_reminder = 2131822319; // R.string.string_noset_calendar_reminder
    public final static int string_ok = 2131822320; // R.string.string_ok
    public final static int string_open_calendar_permission = 2131822323; // R.string.string_open_calendar_permission
    public final static int string_publish_link = 2131822330; // R.string.string_publish_link
    public final static int string_reset = 2131822332; // R.string.string_reset
    public final static int string_roadshow_history = 2131822333; // R.string.string_roadshow_history
    public final static int string_roadshow_live = 2131822334; // R.string.string_roadshow_live
    public final static int string_roadshow_upcoming = 2131822335; // R.string.string_roadshow_upcoming
    public final static int string_search = 2131822338; // R.string.string_search
    public final static int string_sure = 2131822345; // R.string.string_sure
    public final static int string_terms_content_1 = 2131822346; // R.string.string_terms_content_1
    public final static int string_terms_content_2 = 2131822347; // R.string.string_terms_content_2
    public final static int string_tips = 2131822348; // R.string.string_tips
    /**
     * The string_total_ entries from string_total_live to string_total_search_speaker hold ten
     * consecutive values, 2131822352 through 2131822361.
     */
    public final static int string_total_live = 2131822352; // R.string.string_total_live
    public final static int string_total_search = 2131822353; // R.string.string_total_search
    public final static int string_total_search_anchor = 2131822354; // R.string.string_total_search_anchor
    public final static int string_total_search_column = 2131822355; // R.string.string_total_search_column
    public final static int string_total_search_live = 2131822356; // R.string.string_total_search_live
    public final static int string_total_search_more = 2131822357; // R.string.string_total_search_more
    public final static int string_total_search_more_anchor = 2131822358; // R.string.string_total_search_more_anchor
    public final static int string_total_search_more_column = 2131822359; // R.string.string_total_search_more_column
    public final static int string_total_search_more_live = 2131822360; // R.string.string_total_search_more_live
    public final static int string_total_search_speaker = 2131822361; // R.string.string_total_search_speaker
    /**
     * The two vote-limit entries are 2131822376 and 2131822377. The four submit entries follow at
     * 2131822378 through 2131822381.
     */
    public final static int string_vote_option_limit = 2131822376; // R.string.string_vote_option_limit
    public final static int string_vote_title_limit = 2131822377; // R.string.string_vote_title_limit
    public final static int submit = 2131822378; // R.string.submit
    public final static int submit_certification = 2131822379; // R.string.submit_certification
    public final static int submit_failed = 2131822380; // R.string.submit_failed
    public final static int submit_success = 2131822381; // R.string.submit_success
    /**
     * sun is 2131822384 and sunday is 2131822385. tag and tcp_speed then follow at 2131822388 and
     * 2131822389.
     */
    public final static int sun = 2131822384;
    public final static int sunday = 2131822385; // R.string.sunday
    public final static int tag = 2131822388; // R.string.tag
    public final static int tcp_speed = 2131822389; // R.string.tcp_speed
    public final static int terminal_account_tip = 2131822391; // R.string.terminal_account_tip
    /**
     * thu is 2131822394 and thursday is 2131822395. The next declaration is a blank final set to
     * 2131822398.
     */
    public final static int thu = 2131822394;
    public final static int thursday = 2131822395; // R.string.thursday
    /**
     * This blank final gets 2131822398, the last slot the static block fills. It sits between
     * thursday (2131822395) and tip_send_fail (2131822399).
     */
    public final static int tip_login_failed;
    public final static int tip_send_fail = 2131822399; // R.string.tip_send_fail
    public final static int tip_send_fail_retry = 2131822400; // R.string.tip_send_fail_retry
    public final static int title_player_setting = 2131822403; // R.string.title_player_setting
    public final static int toggle_player = 2131822407; // R.string.toggle_player
    public final static int toggle_ratio = 2131822408; // R.string.toggle_ratio
    public final static int toggle_render = 2131822409; // R.string.toggle_render
    public final static int tracks = 2131822410; // R.string.tracks
    /**
     * tue is 2131822411 and tuesday is 2131822412. The five entries from ui_cancel to unsafe_tips
     * follow at 2131822413 through 2131822417.
     */
    public final static int tue = 2131822411;
    public final static int tuesday = 2131822412; // R.string.tuesday
    public final static int ui_cancel = 2131822413; // R.string.ui_cancel
    public final static int unknown_error = 2131822414; // R.string.unknown_error
    public final static int unknown_network = 2131822415; // R.string.unknown_network
    public final static int unrecognized = 2131822416; // R.string.unrecognized
    public final static int unsafe_tips = 2131822417; // R.string.unsafe_tips
    /**
     * The five user_ entries hold 2131822420 through 2131822424.
     */
    public final static int user_apply_again = 2131822420; // R.string.user_apply_again
    public final static int user_auth_approve_tip = 2131822421; // R.string.user_auth_approve_tip
    public final static int user_auth_init_tip = 2131822422; // R.string.user_auth_init_tip
    public final static int user_auth_modify_tip = 2131822423; // R.string.user_auth_modify_tip
    public final static int user_certificate_wind_quick_auth_failed = 2131822424; // R.string.user_certificate_wind_quick_auth_failed
    /**
     * v_cache is 2131822425, far from a_cache at 2131820548. One-letter prefixes sort in their own
     * places in the table, not together.
     */
    public final static int v_cache = 2131822425; // R.string.v_cache
    public final static int vdec = 2131822426; // R.string.vdec
    /**
     * The verifycode_ pair is 2131822427 and 2131822428. The next two entries step to 2131822430
     * and 2131822431.
     */
    public final static int verifycode_error = 2131822427; // R.string.verifycode_error
    public final static int verifycode_expired = 2131822428; // R.string.verifycode_expired
    public final static int visa_auth_login_fail = 2131822430; // R.string.visa_auth_login_fail
    public final static int visa_openid_unbound = 2131822431; // R.string.visa_openid_unbound
    public final static int w3c_login_tip_loading = 2131822432; // R.string.w3c_login_tip_loading
    public final static int wap_network = 2131822433; // R.string.wap_network
    public final static int warn_modify = 2131822434; // R.string.warn_modify
    public final static int warn_write = 2131822435; // R.string.warn_write
    /**
     * wed is 2131822437 and wednesday is 2131822438. The week_ entries start one higher.
     */
    public final static int wed = 2131822437;
    public final static int wednesday = 2131822438; // R.string.wednesday
    /**
     * The seven week_ entries hold 2131822439 through 2131822445 in alphabetical order: friday,
     * monday, saturday, sunday, thursday, tuesday, wednesday. Subtracting week_friday from one of
     * them gives a rank in that spelling order, not the weekday's position.
     */
    public final static int week_friday = 2131822439; // R.string.week_friday
    public final static int week_monday = 2131822440; // R.string.week_monday
    public final static int week_saturday = 2131822441; // R.string.week_saturday
    public final static int week_sunday = 2131822442; // R.string.week_sunday
    public final static int week_thursday = 2131822443; // R.string.week_thursday
    public final static int week_tuesday = 2131822444; // R.string.week_tuesday
    public final static int week_wednesday = 2131822445; // R.string.week_wednesday
    /**
     * These two share a name stem and differ by one, 2131822446 and 2131822447. _failed comes
     * first because f sorts before s.
     */
    public final static int wind_quick_auth_failed = 2131822446; // R.string.wind_quick_auth_failed
    public final static int wind_quick_auth_success = 2131822447; // R.string.wind_quick_auth_success
    /**
     * The last 15 declarations hold the consecutive values 2131822448 through 2131822462. A msg_
     * entry and its p_ counterpart differ by 5 for camera, mic and phone, but by 6 for sdcard and
     * sys_alert, because p_phone_num adds one slot.
     */
    public final static int wind_rtc_exit_app = 2131822448; // R.string.wind_rtc_exit_app
    public final static int wind_rtc_msg_camera = 2131822449; // R.string.wind_rtc_msg_camera
    public final static int wind_rtc_msg_mic = 2131822450; // R.string.wind_rtc_msg_mic
    public final static int wind_rtc_msg_phone = 2131822451; // R.string.wind_rtc_msg_phone
    public final static int wind_rtc_msg_sdcard = 2131822452; // R.string.wind_rtc_msg_sdcard
    public final static int wind_rtc_msg_sys_alert = 2131822453; // R.string.wind_rtc_msg_sys_alert
    public final static int wind_rtc_p_camera = 2131822454; // R.string.wind_rtc_p_camera
    public final static int wind_rtc_p_mic = 2131822455; // R.string.wind_rtc_p_mic
    public final static int wind_rtc_p_phone = 2131822456; // R.string.wind_rtc_p_phone
    public final static int wind_rtc_p_phone_num = 2131822457; // R.string.wind_rtc_p_phone_num
    public final static int wind_rtc_p_sdcard = 2131822458; // R.string.wind_rtc_p_sdcard
    public final static int wind_rtc_p_sys_alert = 2131822459; // R.string.wind_rtc_p_sys_alert
    public final static int wind_rtc_tip_miss_permissions = 2131822460; // R.string.wind_rtc_tip_miss_permissions
    public final static int wind_rtc_title_permission = 2131822461; // R.string.wind_rtc_title_permission
    /**
     * 2131822462 is the largest numbered value here, 1918 above the first field. It is 15661185
     * below Integer.MAX_VALUE (2147483647). A literal above that limit would not compile as an
     * int.
     */
    public final static int wind_rtc_to_setting = 2131822462; // R.string.wind_rtc_to_setting

    static {
        // The static initializer runs once, when StringIds is first initialized. It assigns the 29
        // blank finals in declaration order. Java requires each blank final to be definitely
        // assigned exactly once here, so any new declaration without an initializer needs a line
        // added here.
        app_name_w3c_cn = 2131820607;
        app_name_w3c_en = 2131820608;
        // These twelve assignments fill 2131820872 and 2131820873 and then 2131820877 through
        // 2131820888, in the order their fields are declared.
        lib_active_agreement_content_cn = 2131820872;
        lib_active_agreement_content_en = 2131820873;
        lib_active_agreement_name_privacy_cn = 2131820877;
        lib_active_agreement_name_privacy_en = 2131820878;
        lib_active_agreement_name_user_service_cn = 2131820879;
        lib_active_agreement_name_user_service_en = 2131820880;
        lib_active_agreement_tip_dialog_title_cn = 2131820882;
        lib_active_agreement_tip_dialog_title_en = 2131820883;
        lib_active_agreement_update_content_cn = 2131820885;
        lib_active_agreement_update_content_en = 2131820886;
        lib_active_agreement_update_dialog_title_cn = 2131820887;
        lib_active_agreement_update_dialog_title_en = 2131820888;
        // The five lib_login_ values are consecutive, 2131821398 through 2131821402. They lie
        // between the literals 2131821354 and 2131821476.
        lib_login_hit_phone_cn = 2131821398;
        lib_login_hit_phone_en = 2131821399;
        lib_login_register_tip_cn = 2131821400;
        lib_login_register_tip_en = 2131821401;
        lib_login_tip_network_week = 2131821402;
        // The single value 2131821505 completes the unbroken lib_utils_ run of literals on either
        // side.
        lib_utils_permission_tip_avatar_photo = 2131821505;
        lib_w3c_login_complete = 2131821520;
        lib_w3c_login_enter_3c = 2131821521;
        // 2131821692 fills the only non-literal slot inside the login_ run.
        login_register_avatar_admin_review = 2131821692;
        midavex_lib_ui_dialog_loading = 2131821850;
        pls_input_name = 2131821872;
        // 2131821928 is three below the literal that follows it, rtc_chat_copy at 2131821932.
        rtc_cancel = 2131821928;
        rtc_pls_check_network = 2131822124;
        rtc_ps_install_wechat = 2131822128;
        // 2131822398 is the highest value the static block assigns. Every later value in the table
        // is a literal.
        tip_login_failed = 2131822398;
    }

  /**
   * R is used unqualified and there are no imports, so it names a class R in this same package.
   * This field's value is whatever R.string.string_all holds, so, unlike a copied literal, it
   * cannot drift from R when the two are compiled together. It is initialized after the static
   * block because Java runs static initializers in textual order.
   */
  public static final int string_all = R.string.string_all;
  /**
   * This field copies R.string.string_cancel_all in the same way as string_all. Neither field
   * reads any other field of StringIds, so its position after the static block does not affect its
   * value.
   */
  public static final int string_cancel_all = R.string.string_cancel_all;
}
