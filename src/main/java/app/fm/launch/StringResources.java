/*
 * Maps 788 field names to fixed int values and holds nothing else: no methods, no instance fields
 * and no static initializer beyond the constant initializers. Each field is a compile-time
 * constant, so javac copies the literal into every class that reads it, and reading one never
 * triggers initialization of this class. The values from a_cache down to wind_rtc_to_setting climb
 * strictly. The 24 fields after that also climb, and they fit inside the gap between 2131821007
 * and 2131821488, so no two fields share a value.
 */
package app.fm.launch;

/**
 * Declared final, so no subclass can add or shadow constants. With no explicit constructor, javac
 * supplies a public no-argument one, and an instance made that way carries no state of its own.
 * Every member is static, so all access goes through the class name and needs no object.
 */
public final class StringResources {
    /**
     * 2131820548 is the smallest value in the class. From here down to
     * abc_toolbar_collapse_description the values run with no gaps: 29 fields cover 2131820548 to
     * 2131820576. That is 28 steps, so each field is exactly one more than the field above. A
     * field added inside this run cannot take a value between two neighbours without duplicating
     * one.
     */
    public static final int a_cache = 2131820548;
    public static final int abc_action_bar_home_description = 2131820549;
    public static final int abc_action_bar_up_description = 2131820550;
    public static final int abc_action_menu_overflow_description = 2131820551;
    public static final int abc_action_mode_done = 2131820552;
    public static final int abc_activity_chooser_view_see_all = 2131820553;
    public static final int abc_activitychooserview_choose_application = 2131820554;
    public static final int abc_and_123 = 2131820555;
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
     * The first run breaks here: 2131820582 follows 2131820576, and 2131820577 to 2131820581
     * belong to no field in this class. From here the values keep climbing but with uneven steps.
     * For example, all at 2131820587 and all_live_field at 2131820588 are adjacent, while
     * anchor_apply_prompt skips 2131820589 and lands on 2131820590.
     */
    public static final int add_to_calendar_success = 2131820582;
    public static final int all = 2131820587;
    public static final int all_live_field = 2131820588;
    public static final int anchor_apply_prompt = 2131820590;
    public static final int anchor_complete_info = 2131820592;
    public static final int anchor_followed_title = 2131820596;
    public static final int anchor_image = 2131820597;
    public static final int anchor_image_upload = 2131820598;
    public static final int anchor_name = 2131820600;
    public static final int anchor_name_prompt = 2131820601;
    public static final int anchor_name_write = 2131820602;
    /**
     * app_name through apply_again take 2131820605 to 2131820611 with no gap, seven fields in a
     * row. The run ends at auth_ing_tip, which skips 2131820612 and takes 2131820613.
     */
    public static final int app_name = 2131820605;
    public static final int app_name_w3c = 2131820606;
    public static final int app_name_w3c_cn = 2131820607;
    public static final int app_name_w3c_en = 2131820608;
    public static final int app_name_w3c_simple = 2131820609;
    public static final int appbar_scrolling_view_behavior = 2131820610;
    public static final int apply_again = 2131820611;
    public static final int auth_ing_tip = 2131820613;
    public static final int auth_modify_name_hint = 2131820614;
    public static final int auth_reject_tip = 2131820615;
    public static final int auth_success_contact = 2131820617;
    /**
     * base_string_bottom_line at 2131820621 opens a gap-free run of 13 fields, ending at
     * bottomsheet_action_expand_halfway with 2131820633 (2131820621 + 12). After that,
     * brvah_load_end jumps to 2131820638, so 2131820634 to 2131820637 belong to no field here.
     */
    public static final int base_string_bottom_line = 2131820621;
    public static final int beauty_face = 2131820622;
    public static final int beauty_option_auto = 2131820623;
    public static final int beauty_option_beauty = 2131820624;
    public static final int beauty_option_off = 2131820625;
    public static final int beauty_option_ruddy = 2131820626;
    public static final int beauty_option_whiteness = 2131820627;
    public static final int beauty_setting_custom = 2131820628;
    public static final int beauty_setting_default = 2131820629;
    public static final int beauty_share_conflict = 2131820630;
    public static final int bit_rate = 2131820631;
    public static final int bottom_sheet_behavior = 2131820632;
    public static final int bottomsheet_action_expand_halfway = 2131820633;
    public static final int brvah_load_end = 2131820638;
    public static final int brvah_load_failed = 2131820639;
    public static final int brvah_loading = 2131820640;
    /**
     * cerification_submit_success at 2131820646 starts a gap-free run of 39 fields that ends at
     * certification_write with 2131820684. Any field in the run can be checked by counting:
     * certificate_tip_empty_email is 14 fields below the start, so its value is 2131820646 + 14 =
     * 2131820660, which matches its initializer.
     */
    public static final int cerification_submit_success = 2131820646;
    public static final int certificate_anchor_edit = 2131820647;
    public static final int certificate_org_exists = 2131820648;
    public static final int certificate_org_exists_unknown = 2131820649;
    public static final int certificate_pass_tip = 2131820650;
    public static final int certificate_tip_empty_anchor_detail = 2131820651;
    public static final int certificate_tip_empty_anchor_logo = 2131820652;
    public static final int certificate_tip_empty_anchor_name = 2131820653;
    public static final int certificate_tip_empty_anchor_profile = 2131820654;
    public static final int certificate_tip_empty_business_card = 2131820655;
    public static final int certificate_tip_empty_company_auth = 2131820656;
    public static final int certificate_tip_empty_company_code = 2131820657;
    public static final int certificate_tip_empty_company_license = 2131820658;
    public static final int certificate_tip_empty_company_name = 2131820659;
    public static final int certificate_tip_empty_email = 2131820660;
    public static final int certificate_tip_empty_id_card = 2131820661;
    public static final int certificate_tip_empty_id_num = 2131820662;
    public static final int certificate_tip_empty_real_name = 2131820663;
    public static final int certification_business_card_tip = 2131820664;
    public static final int certification_corp_authorization = 2131820665;
    public static final int certification_corp_authorization_upload = 2131820666;
    public static final int certification_corp_code = 2131820667;
    public static final int certification_corp_code_hint = 2131820668;
    public static final int certification_corp_license = 2131820669;
    public static final int certification_corp_license_upload = 2131820670;
    public static final int certification_corp_name = 2131820671;
    public static final int certification_corp_name_hint = 2131820672;
    public static final int certification_email = 2131820673;
    public static final int certification_id = 2131820674;
    public static final int certification_id_hint = 2131820675;
    public static final int certification_id_invalid = 2131820676;
    public static final int certification_idimage = 2131820677;
    public static final int certification_idimage_behind = 2131820678;
    public static final int certification_idimage_front = 2131820679;
    public static final int certification_instance = 2131820680;
    public static final int certification_name = 2131820681;
    public static final int certification_name_card = 2131820682;
    public static final int certification_name_hint = 2131820683;
    public static final int certification_write = 2131820684;
    /**
     * The character_counter fields and check_mail_format take 2131820686 to 2131820689 in a row.
     * After that the steps widen again: chip_text takes 2131820693, clean_history 2131820695, and
     * company jumps to 2131820707, so nearby values cannot be worked out from position alone.
     */
    public static final int character_counter_content_description = 2131820686;
    public static final int character_counter_overflowed_content_description = 2131820687;
    public static final int character_counter_pattern = 2131820688;
    public static final int check_mail_format = 2131820689;
    public static final int chip_text = 2131820693;
    public static final int clean_history = 2131820695;
    public static final int clean_history_ask = 2131820696;
    public static final int clear_text_end_icon_content_description = 2131820697;
    public static final int click_take_photo = 2131820699;
    public static final int company = 2131820707;
    /**
     * confirm holds 2131820711. Because it is a constant variable, an expression such as
     * StringResources.confirm in another class compiles to the literal 2131820711. If this
     * initializer changes, every class that reads the field must be recompiled, or it keeps using
     * the old number.
     */
    public static final int confirm = 2131820711;
    public static final int cv_app_name = 2131820719;
    public static final int detail_introduction = 2131820723;
    public static final int detail_introduction_hint = 2131820724;
    public static final int download_name_size = 2131820733;
    public static final int download_remind = 2131820734;
    public static final int download_size = 2131820735;
    public static final int empty_follow = 2131820739;
    public static final int empty_footprint = 2131820740;
    public static final int empty_like = 2131820741;
    public static final int empty_subscribe = 2131820742;
    public static final int enter_keywords = 2131820743;
    /**
     * err_network_retry at 2131820756 follows enter_keywords at 2131820743, leaving a 12-value
     * gap. From error_file_type at 2131820759, the values then run without a break through flag at
     * 2131820770: 12 fields with 11 steps.
     */
    public static final int err_network_retry = 2131820756;
    public static final int err_reload = 2131820757;
    public static final int error_file_type = 2131820759;
    public static final int error_icon_content_description = 2131820760;
    public static final int exposed_dropdown_menu_content_description = 2131820761;
    public static final int fab_transformation_scrim_behavior = 2131820762;
    public static final int fab_transformation_sheet_behavior = 2131820763;
    public static final int feature_disable = 2131820764;
    public static final int first_time_certification_note = 2131820765;
    public static final int first_time_certification_title = 2131820766;
    public static final int first_time_certification_type = 2131820767;
    public static final int first_time_certification_type_company = 2131820768;
    public static final int first_time_certification_type_person = 2131820769;
    public static final int flag = 2131820770;
    public static final int fps = 2131820773;
    public static final int fragmentation_stack_help = 2131820774;
    public static final int fragmentation_stack_view = 2131820775;
    /**
     * fri holds 2131820777, while the other three-letter day names sit far away by value (mon
     * 2131821775, sat 2131822218, sun 2131822384, thu 2131822394, tue 2131822411, wed 2131822437).
     * No fixed offset links them, so one day's value cannot be derived from another's.
     */
    public static final int fri = 2131820777;
    public static final int fuse_toast = 2131820779;
    public static final int go_share = 2131820780;
    /**
     * hide_bottom_view_on_scroll_behavior jumps to 2131820802 from go_share at 2131820780, leaving
     * 21 values unassigned. The home_ fields that follow are spread out too: 2131820812,
     * 2131820814 and 2131820829.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131820802;
    public static final int home_roadshow_filter_field_default_name = 2131820812;
    public static final int home_roadshow_filter_state_default_name = 2131820814;
    public static final int home_tab_roadshow = 2131820829;
    public static final int host_certificate = 2131820831;
    public static final int host_certificate_user = 2131820832;
    public static final int icon_content_description = 2131820835;
    public static final int in_a_word = 2131820836;
    public static final int in_a_word_hint = 2131820837;
    /**
     * ip_all_images at 2131820840 begins a gap-free run of 22 fields that ends at
     * item_view_role_description with 2131820861. Within the run, a field's value is 2131820840
     * plus the number of fields above it in the run. For example, ip_select_limit is 12 below,
     * giving 2131820852.
     */
    public static final int ip_all_images = 2131820840;
    public static final int ip_cancel = 2131820841;
    public static final int ip_complete = 2131820842;
    public static final int ip_folder_image_count = 2131820843;
    public static final int ip_need_to_del = 2131820844;
    public static final int ip_origin = 2131820845;
    public static final int ip_origin_size = 2131820846;
    public static final int ip_photo_crop = 2131820847;
    public static final int ip_preview = 2131820848;
    public static final int ip_preview_count = 2131820849;
    public static final int ip_preview_image_count = 2131820850;
    public static final int ip_select_complete = 2131820851;
    public static final int ip_select_limit = 2131820852;
    public static final int ip_str_capture = 2131820853;
    public static final int ip_str_choose = 2131820854;
    public static final int ip_str_confirm = 2131820855;
    public static final int ip_str_no_camera = 2131820856;
    public static final int ip_str_no_camera_permission = 2131820857;
    public static final int ip_str_no_permission = 2131820858;
    public static final int ip_str_picture = 2131820859;
    public static final int ip_str_tips = 2131820860;
    public static final int item_view_role_description = 2131820861;
    /**
     * keep_mute at 2131820863 starts the longest gap-free run in the class: 120 fields through
     * lib_active_w3c_alice at 2131820982, which is 119 steps. As a check, lib_active_close is 31
     * fields below keep_mute, and 2131820863 + 31 = 2131820894 matches its initializer.
     */
    public static final int keep_mute = 2131820863;
    public static final int keep_off = 2131820864;
    public static final int lib_3c_common_pic_save_success = 2131820865;
    public static final int lib_active_agreement_agree = 2131820866;
    public static final int lib_active_agreement_cancel = 2131820867;
    public static final int lib_active_agreement_cancel_tip_content = 2131820868;
    public static final int lib_active_agreement_cancel_tip_title = 2131820869;
    public static final int lib_active_agreement_content_1 = 2131820870;
    public static final int lib_active_agreement_content_2 = 2131820871;
    public static final int lib_active_agreement_content_cn = 2131820872;
    public static final int lib_active_agreement_content_en = 2131820873;
    public static final int lib_active_agreement_content_update_1 = 2131820874;
    public static final int lib_active_agreement_content_update_2 = 2131820875;
    public static final int lib_active_agreement_disagree_and_quit = 2131820876;
    public static final int lib_active_agreement_name_privacy_cn = 2131820877;
    public static final int lib_active_agreement_name_privacy_en = 2131820878;
    public static final int lib_active_agreement_name_user_service_cn = 2131820879;
    public static final int lib_active_agreement_name_user_service_en = 2131820880;
    public static final int lib_active_agreement_tip_dialog_title = 2131820881;
    public static final int lib_active_agreement_tip_dialog_title_cn = 2131820882;
    public static final int lib_active_agreement_tip_dialog_title_en = 2131820883;
    public static final int lib_active_agreement_tip_dialog_title_update = 2131820884;
    public static final int lib_active_agreement_update_content_cn = 2131820885;
    public static final int lib_active_agreement_update_content_en = 2131820886;
    public static final int lib_active_agreement_update_dialog_title_cn = 2131820887;
    public static final int lib_active_agreement_update_dialog_title_en = 2131820888;
    public static final int lib_active_board_share_default_des = 2131820889;
    public static final int lib_active_board_title = 2131820890;
    public static final int lib_active_category_recommend_chn = 2131820891;
    public static final int lib_active_category_recommend_en = 2131820892;
    public static final int lib_active_certificate_view_more = 2131820893;
    public static final int lib_active_close = 2131820894;
    public static final int lib_active_close_window_secure = 2131820895;
    public static final int lib_active_developer_no_ssl = 2131820896;
    public static final int lib_active_favorite_list_empty = 2131820897;
    public static final int lib_active_favorite_title = 2131820898;
    public static final int lib_active_filter_done = 2131820899;
    public static final int lib_active_filter_reset = 2131820900;
    public static final int lib_active_live_before = 2131820901;
    public static final int lib_active_live_list_empty = 2131820902;
    public static final int lib_active_live_live = 2131820903;
    public static final int lib_active_live_playback = 2131820904;
    public static final int lib_active_meeting_debug = 2131820905;
    public static final int lib_active_meeting_restore = 2131820906;
    public static final int lib_active_meeting_restore_tip = 2131820907;
    public static final int lib_active_meeting_share_dialog_title_chn = 2131820908;
    public static final int lib_active_meeting_share_dialog_title_en = 2131820909;
    public static final int lib_active_msg_waring_screen_capture_end = 2131820910;
    public static final int lib_active_msg_waring_screen_capture_start = 2131820911;
    public static final int lib_active_msg_waring_screen_shot = 2131820912;
    public static final int lib_active_opening_soon = 2131820913;
    public static final int lib_active_privacy_revoke_confirm_btn = 2131820914;
    public static final int lib_active_privacy_revoke_confirm_title = 2131820915;
    public static final int lib_active_privacy_revoke_tip = 2131820916;
    public static final int lib_active_privacy_revoke_tip_title = 2131820917;
    public static final int lib_active_privacy_setting_action_revoke_privacy_terms = 2131820918;
    /**
     * Each privacy_setting_permission name field is directly followed by its _des partner at the
     * next value. For example, calendar has 2131820919 and calendar_des has 2131820920, and camera
     * has 2131820921 and camera_des has 2131820922. Inserting a field between a pair would break
     * the gap-free run both belong to.
     */
    public static final int lib_active_privacy_setting_permission_calendar = 2131820919;
    public static final int lib_active_privacy_setting_permission_calendar_des = 2131820920;
    public static final int lib_active_privacy_setting_permission_camera = 2131820921;
    public static final int lib_active_privacy_setting_permission_camera_des = 2131820922;
    public static final int lib_active_privacy_setting_permission_microphone = 2131820923;
    public static final int lib_active_privacy_setting_permission_microphone_des = 2131820924;
    public static final int lib_active_privacy_setting_permission_notification = 2131820925;
    public static final int lib_active_privacy_setting_permission_notification_des = 2131820926;
    public static final int lib_active_privacy_setting_permission_photo = 2131820927;
    public static final int lib_active_privacy_setting_permission_photo_des = 2131820928;
    public static final int lib_active_privacy_setting_permission_status_disable = 2131820929;
    public static final int lib_active_privacy_setting_permission_status_enable = 2131820930;
    public static final int lib_active_privacy_setting_recommend = 2131820931;
    public static final int lib_active_privacy_setting_recommend_des = 2131820932;
    public static final int lib_active_privacy_setting_revoke_privacy_terms_des = 2131820933;
    public static final int lib_active_qr_open_support = 2131820934;
    public static final int lib_active_re_login = 2131820935;
    public static final int lib_active_scan_auth = 2131820936;
    public static final int lib_active_scan_auth_sure = 2131820937;
    public static final int lib_active_scan_auth_verify = 2131820938;
    public static final int lib_active_scan_auth_verify_success = 2131820939;
    public static final int lib_active_schedule_calendar_creator = 2131820940;
    public static final int lib_active_schedule_calendar_join_code = 2131820941;
    public static final int lib_active_schedule_calendar_label = 2131820942;
    public static final int lib_active_schedule_calendar_link = 2131820943;
    public static final int lib_active_schedule_calendar_poor_network_tip = 2131820944;
    public static final int lib_active_schedule_calendar_pstn = 2131820945;
    public static final int lib_active_schedule_calendar_pstn_join_code = 2131820946;
    public static final int lib_active_schedule_calendar_start_time = 2131820947;
    public static final int lib_active_schedule_calendar_topic = 2131820948;
    /**
     * The long run is still unbroken here. lib_active_session_expire_logout_tip at 2131820949 is
     * 86 fields below keep_mute, and 2131820863 + 86 = 2131820949. This confirms that no value is
     * skipped in the rows above.
     */
    public static final int lib_active_session_expire_logout_tip = 2131820949;
    public static final int lib_active_setting_notification_disable = 2131820950;
    public static final int lib_active_setting_notification_enable = 2131820951;
    public static final int lib_active_setting_notification_enable_tip = 2131820952;
    public static final int lib_active_setting_notification_label = 2131820953;
    public static final int lib_active_setting_notification_open_tip = 2131820954;
    public static final int lib_active_setting_permission_open_tip = 2131820955;
    public static final int lib_active_settings_item_email_reminder = 2131820956;
    public static final int lib_active_settings_item_recommend = 2131820957;
    public static final int lib_active_settings_item_sms_reminder = 2131820958;
    public static final int lib_active_settings_test_crash = 2131820959;
    public static final int lib_active_site_dev = 2131820960;
    public static final int lib_active_site_exp = 2131820961;
    public static final int lib_active_site_main = 2131820962;
    public static final int lib_active_site_test = 2131820963;
    public static final int lib_active_skip_guide = 2131820964;
    public static final int lib_active_sponsor_prefix = 2131820965;
    public static final int lib_active_system_error = 2131820966;
    public static final int lib_active_tag_new = 2131820967;
    public static final int lib_active_title_agreement = 2131820968;
    public static final int lib_active_title_developer_setting = 2131820969;
    public static final int lib_active_title_notification_setting = 2131820970;
    public static final int lib_active_title_privacy = 2131820971;
    public static final int lib_active_title_privacy_setting = 2131820972;
    public static final int lib_active_update_downloading = 2131820973;
    public static final int lib_active_update_tip = 2131820974;
    /**
     * lib_active_update_title at 2131820975 is still inside the long run. The run ends seven
     * fields later at 2131820982, and the next field starts at 2131820992, so 2131820983 to
     * 2131820991 belong to no field in this class.
     */
    public static final int lib_active_update_title = 2131820975;
    public static final int lib_active_user_already_offline = 2131820976;
    public static final int lib_active_user_certificate_expire_dialog_cancel = 2131820977;
    public static final int lib_active_user_certificate_expire_dialog_confirm = 2131820978;
    public static final int lib_active_user_certificate_expire_dialog_content = 2131820979;
    public static final int lib_active_user_certificate_expire_dialog_title = 2131820980;
    public static final int lib_active_version_up_to_date = 2131820981;
    public static final int lib_active_w3c_alice = 2131820982;
    /**
     * lib_common_copy_success at 2131820992 opens a gap-free run of 16 fields ending at
     * lib_common_w3c_sorry_to_quit with 2131821007 (2131820992 + 15). That end value matters for
     * the second block near the bottom, whose first value is exactly one more.
     */
    public static final int lib_common_copy_success = 2131820992;
    public static final int lib_common_file_open_open = 2131820993;
    public static final int lib_common_file_open_save = 2131820994;
    public static final int lib_common_file_open_send = 2131820995;
    public static final int lib_common_file_save_success = 2131820996;
    public static final int lib_common_file_saving = 2131820997;
    public static final int lib_common_go_install = 2131820998;
    public static final int lib_common_open = 2131820999;
    public static final int lib_common_pls_install_midavex = 2131821000;
    public static final int lib_common_save_image_to_album_download_success = 2131821001;
    public static final int lib_common_save_image_to_album_success = 2131821002;
    public static final int lib_common_symbol_colon = 2131821003;
    public static final int lib_common_tip_warm = 2131821004;
    public static final int lib_common_w3c_downloading_chn = 2131821005;
    public static final int lib_common_w3c_downloading_en = 2131821006;
    public static final int lib_common_w3c_sorry_to_quit = 2131821007;
    /**
     * The values jump here from 2131821007 to 2131821488, the largest step between neighbouring
     * fields in the first block. Of the 480 values from 2131821008 to 2131821487, the 24 fields at
     * the end of the class take some, and the rest belong to no field here.
     * lib_player_audio_device_name_bluetooth then starts a gap-free run of 31 fields through
     * lib_utils_update_time_yesterday at 2131821518.
     */
    public static final int lib_player_audio_device_name_bluetooth = 2131821488;
    public static final int lib_player_audio_device_name_earpiece = 2131821489;
    public static final int lib_player_audio_device_name_headphone = 2131821490;
    public static final int lib_player_audio_device_name_speaker = 2131821491;
    public static final int lib_player_audio_device_select_dialog_title = 2131821492;
    public static final int lib_player_backward_gap = 2131821493;
    public static final int lib_player_forward_gap = 2131821494;
    public static final int lib_player_top_speed_tip = 2131821495;
    public static final int lib_pui_confirm = 2131821496;
    public static final int lib_pui_delete = 2131821497;
    public static final int lib_pui_no_data = 2131821498;
    public static final int lib_scan_normal_result_tip = 2131821499;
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
     * lib_w3c_network_gateway_error_access_fail at 2131821522 follows 2131821518 with three values
     * skipped. It starts a gap-free run of 19 fields ending at lib_w3c_web_ssl_untrusted with
     * 2131821540. The session fields within it take 2131821528 to 2131821531 in their listed
     * order.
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
    public static final int lib_w3c_web_ssl_cancel = 2131821532;
    public static final int lib_w3c_web_ssl_certificate_error = 2131821533;
    public static final int lib_w3c_web_ssl_date_invalid = 2131821534;
    public static final int lib_w3c_web_ssl_expired = 2131821535;
    public static final int lib_w3c_web_ssl_idmismatch = 2131821536;
    public static final int lib_w3c_web_ssl_notyetvalid = 2131821537;
    public static final int lib_w3c_web_ssl_ok = 2131821538;
    public static final int lib_w3c_web_ssl_tip = 2131821539;
    public static final int lib_w3c_web_ssl_untrusted = 2131821540;
    public static final int lib_web_refresh = 2131821542;
    public static final int lib_zxing_qr_gallery = 2131821543;
    public static final int lib_zxing_qr_scan_fail = 2131821544;
    public static final int list_end_tip = 2131821546;
    /**
     * live_exit jumps from 2131821546 to 2131821566, and the live_ fields that follow are widely
     * spaced: 2131821582, 2131821585 and 2131821593. Their values cannot be inferred from their
     * neighbours and must be read from their initializers.
     */
    public static final int live_exit = 2131821566;
    public static final int live_hot = 2131821582;
    public static final int live_living = 2131821585;
    public static final int live_private = 2131821593;
    public static final int live_report_input_note = 2131821596;
    public static final int live_report_label = 2131821597;
    /**
     * live_report_reason_0 to live_report_reason_4 hold consecutive values, so the numbered reason
     * n has the value 2131821598 + n. For example, live_report_reason_3 is 2131821601. The details
     * hint and success note continue the run at 2131821603 and 2131821604.
     */
    public static final int live_report_reason_0 = 2131821598;
    public static final int live_report_reason_1 = 2131821599;
    public static final int live_report_reason_2 = 2131821600;
    public static final int live_report_reason_3 = 2131821601;
    public static final int live_report_reason_4 = 2131821602;
    public static final int live_report_reason_details_hint = 2131821603;
    public static final int live_report_success_note = 2131821604;
    public static final int live_room_empty = 2131821606;
    public static final int live_watch_count = 2131821617;
    public static final int load_cost = 2131821620;
    /**
     * material_clock_display_divider jumps from 2131821620 to 2131821740, leaving 119 unassigned
     * values. That is the widest gap in the first block after the one the bottom block partly
     * fills. From here, 20 fields run without a break to
     * material_timepicker_text_input_mode_description at 2131821759.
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
     * The meeting_join_meeting fields take 2131821761 to 2131821766 in a row. The mine_ fields
     * after them take 2131821770 to 2131821773, again gap-free, with mon at 2131821775 in between
     * the next gap.
     */
    public static final int meeting_join_meeting = 2131821761;
    public static final int meeting_join_meeting_back = 2131821762;
    public static final int meeting_join_meeting_clear = 2131821763;
    public static final int meeting_join_meeting_hint = 2131821764;
    public static final int meeting_join_meeting_ok = 2131821765;
    public static final int meeting_join_meeting_paste = 2131821766;
    public static final int mine_certificate_success_page_title = 2131821770;
    public static final int mine_change_avatar = 2131821771;
    public static final int mine_my_home_page = 2131821772;
    public static final int mine_my_home_page_title = 2131821773;
    public static final int mon = 2131821775;
    /**
     * mtrl_badge_numberless_content_description at 2131821778 begins a gap-free run of 35 fields
     * that ends at mtrl_picker_toggle_to_year_selection with 2131821812 (2131821778 + 34). For
     * example, mtrl_picker_invalid_range is 16 fields below the start, which gives 2131821794.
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
    public static final int need_calendar_permission = 2131821816;
    public static final int need_storage_perssion = 2131821817;
    public static final int net_work_error = 2131821818;
    public static final int next_step = 2131821821;
    /**
     * password_toggle_content_description to path_password_strike_through take 2131821844 to
     * 2131821848 in a row. The next field skips 2131821849 and takes 2131821850. Here the block
     * follows value order rather than name order, so a name that sorts elsewhere can sit between
     * p-prefixed fields.
     */
    public static final int password_toggle_content_description = 2131821844;
    public static final int path_password_eye = 2131821845;
    public static final int path_password_eye_mask_strike_through = 2131821846;
    public static final int path_password_eye_mask_visible = 2131821847;
    public static final int path_password_strike_through = 2131821848;
    public static final int midavex_lib_ui_dialog_loading = 2131821850;
    /**
     * permission_cancel at 2131821851 starts a gap-free run of 18 fields through pip_tip_go_open
     * at 2131821868. The run continues the sequence directly from the field above, since
     * 2131821850 + 1 = 2131821851.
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
    public static final int permission_request_contacts_login = 2131821864;
    public static final int permission_setting = 2131821865;
    public static final int pip_no_permission_msg = 2131821866;
    public static final int pip_permission_tips = 2131821867;
    public static final int pip_tip_go_open = 2131821868;
    public static final int pls_fill = 2131821870;
    public static final int pls_input = 2131821871;
    public static final int pls_take_card = 2131821873;
    public static final int ps_upgrade = 2131821875;
    public static final int ps_upgrade_message = 2131821876;
    public static final int pstn_close = 2131821877;
    public static final int quick_auth_text = 2131821883;
    public static final int real_name = 2131821884;
    public static final int real_title = 2131821885;
    public static final int report_detail_label = 2131821886;
    /**
     * rit_chat_hint at 2131821892 starts a gap-free run of 11 fields ending at rit_wind_info_share
     * with 2131821902. The road_show and roadshow fields then follow at 2131821905 to 2131821907.
     */
    public static final int rit_chat_hint = 2131821892;
    public static final int rit_chat_pic = 2131821893;
    public static final int rit_chat_pic_save_fail_toast = 2131821894;
    public static final int rit_chat_pic_save_success_toast = 2131821895;
    public static final int rit_chat_pic_send_fail = 2131821896;
    public static final int rit_chat_vote = 2131821897;
    public static final int rit_smart_wind_hint = 2131821898;
    public static final int rit_wind_info_capture = 2131821899;
    public static final int rit_wind_info_capture_toast = 2131821900;
    public static final int rit_wind_info_refresh = 2131821901;
    public static final int rit_wind_info_share = 2131821902;
    public static final int road_show_contact_tip = 2131821905;
    public static final int roadshow_cancel_register_success = 2131821906;
    public static final int roadshow_register_success = 2131821907;
    /**
     * rtc_admin_name through rtc_album take 2131821909 to 2131821913 with no gap. The many rtc_
     * fields after them climb in small irregular steps, for example 2131821917, 2131821918,
     * 2131821920 and 2131821923. Each value has to be read individually rather than counted from a
     * neighbour.
     */
    public static final int rtc_admin_name = 2131821909;
    public static final int rtc_admin_name_full = 2131821910;
    public static final int rtc_admin_ps_open_camera = 2131821911;
    public static final int rtc_admin_ps_open_camera_with_name = 2131821912;
    public static final int rtc_album = 2131821913;
    public static final int rtc_app_input_tips = 2131821917;
    public static final int rtc_attended_meeting = 2131821918;
    public static final int rtc_bluetooth_tips = 2131821920;
    public static final int rtc_camera_cl_ok = 2131821923;
    public static final int rtc_camera_op_ok = 2131821926;
    public static final int rtc_camera_over = 2131821927;
    public static final int rtc_cancel = 2131821928;
    /**
     * rtc_chat_copy at 2131821932 starts a gap-free run of nine fields through rtc_choose at
     * 2131821940. The run breaks at rtc_choose_img, which skips 2131821941 and takes 2131821942.
     */
    public static final int rtc_chat_copy = 2131821932;
    public static final int rtc_chat_delete = 2131821933;
    public static final int rtc_chat_kick = 2131821934;
    public static final int rtc_chat_mute = 2131821935;
    public static final int rtc_chat_picture_over_size = 2131821936;
    public static final int rtc_chat_send = 2131821937;
    public static final int rtc_chat_unsupported = 2131821938;
    public static final int rtc_chat_vote_hint = 2131821939;
    public static final int rtc_choose = 2131821940;
    public static final int rtc_choose_img = 2131821942;
    public static final int rtc_choose_native_file = 2131821943;
    public static final int rtc_cl_meeting = 2131821946;
    public static final int rtc_confirm = 2131821950;
    public static final int rtc_connect_error = 2131821953;
    public static final int rtc_connect_off = 2131821954;
    public static final int rtc_copied = 2131821958;
    public static final int rtc_copied_error = 2131821959;
    public static final int rtc_day = 2131821962;
    public static final int rtc_enter_meeting = 2131821967;
    public static final int rtc_exit = 2131821968;
    public static final int rtc_exit_share_tips = 2131821973;
    public static final int rtc_exit_sharing = 2131821974;
    public static final int rtc_exit_tips = 2131821975;
    public static final int rtc_full = 2131821977;
    public static final int rtc_getfile_fa = 2131821978;
    public static final int rtc_go_on = 2131821979;
    public static final int rtc_handfree = 2131821986;
    public static final int rtc_handfree_cl = 2131821988;
    public static final int rtc_handfree_op = 2131821992;
    public static final int rtc_hour = 2131821996;
    public static final int rtc_img_load_error = 2131821997;
    public static final int rtc_input_fr_app = 2131822001;
    public static final int rtc_input_more = 2131822002;
    public static final int rtc_input_null = 2131822003;
    public static final int rtc_is_go_on = 2131822006;
    public static final int rtc_kick_sure = 2131822009;
    /**
     * rtc_launch_vote takes 2131822010 to 2131822013 for its first four fields. It then skips
     * 2131822014, so rtc_launch_vote_submit is 2131822015 and the last two take 2131822016 and
     * 2131822017.
     */
    public static final int rtc_launch_vote = 2131822010;
    public static final int rtc_launch_vote_item_lack = 2131822011;
    public static final int rtc_launch_vote_option_duplicate = 2131822012;
    public static final int rtc_launch_vote_option_empty = 2131822013;
    public static final int rtc_launch_vote_submit = 2131822015;
    public static final int rtc_launch_vote_title_empty = 2131822016;
    public static final int rtc_launch_vote_title_hint = 2131822017;
    /**
     * The values jump from 2131822017 to 2131822055, leaving 37 unassigned. rtc_live_share_1 to
     * rtc_live_share_5 are consecutive, so the numbered share n has the value 2131822054 + n. For
     * example, rtc_live_share_4 is 2131822058, and the link_copy_ok field continues at 2131822060.
     */
    public static final int rtc_live_share_1 = 2131822055;
    public static final int rtc_live_share_2 = 2131822056;
    public static final int rtc_live_share_3 = 2131822057;
    public static final int rtc_live_share_4 = 2131822058;
    public static final int rtc_live_share_5 = 2131822059;
    public static final int rtc_live_share_link_copy_ok = 2131822060;
    public static final int rtc_live_share_poster = 2131822062;
    public static final int rtc_load_fail = 2131822067;
    public static final int rtc_meeting_end_tips = 2131822070;
    /**
     * Among the rtc_member_control fields, the two close fields are adjacent (2131822073 and
     * 2131822074). The two open fields are also adjacent (2131822076 and 2131822077), with
     * 2131822075 between the pairs assigned to no field here. A camera value is therefore not the
     * mic value minus a fixed step across both pairs.
     */
    public static final int rtc_member_control_close_camera = 2131822073;
    public static final int rtc_member_control_close_mic = 2131822074;
    public static final int rtc_member_control_open_camera = 2131822076;
    public static final int rtc_member_control_open_mic = 2131822077;
    public static final int rtc_member_control_remove = 2131822079;
    public static final int rtc_member_control_title = 2131822081;
    public static final int rtc_min = 2131822089;
    public static final int rtc_more = 2131822090;
    public static final int rtc_mute = 2131822091;
    public static final int rtc_mute_cl = 2131822093;
    public static final int rtc_mute_op = 2131822096;
    public static final int rtc_muted_by_admin = 2131822097;
    public static final int rtc_muted_by_admin_with_name = 2131822098;
    public static final int rtc_network_weak = 2131822101;
    public static final int rtc_no = 2131822102;
    public static final int rtc_not_supported = 2131822109;
    public static final int rtc_ok = 2131822112;
    public static final int rtc_on_premission = 2131822115;
    public static final int rtc_op_fail = 2131822118;
    public static final int rtc_op_native_folder = 2131822119;
    public static final int rtc_op_ok = 2131822120;
    public static final int rtc_permissions_set = 2131822122;
    public static final int rtc_permissions_set_format = 2131822123;
    public static final int rtc_pls_check_network = 2131822124;
    public static final int rtc_poll = 2131822125;
    public static final int rtc_ps_choose_app_send = 2131822126;
    /**
     * The rtc_ps_ fields climb in short steps: 2131822128, 2131822129, then 2131822133 and
     * 2131822134, then 2131822136 to 2131822139. The gaps inside this group mean its members
     * cannot be addressed as one contiguous range.
     */
    public static final int rtc_ps_install_wechat = 2131822128;
    public static final int rtc_ps_open_camera = 2131822129;
    public static final int rtc_ps_set_email = 2131822133;
    public static final int rtc_ps_set_headicon = 2131822134;
    public static final int rtc_ps_unmute = 2131822136;
    public static final int rtc_ps_unvmute = 2131822137;
    public static final int rtc_ps_vmute = 2131822138;
    public static final int rtc_ps_vmute_with_name = 2131822139;
    public static final int rtc_recent_search = 2131822142;
    public static final int rtc_request_calendar = 2131822148;
    public static final int rtc_request_contacts = 2131822149;
    public static final int rtc_s = 2131822151;
    public static final int rtc_save = 2131822153;
    public static final int rtc_screen_sharing = 2131822154;
    public static final int rtc_share = 2131822156;
    public static final int rtc_sharing_tips = 2131822163;
    public static final int rtc_size_over = 2131822164;
    /**
     * rtc_smart_wind at 2131822165 starts a gap-free run of ten fields that ends at
     * rtc_smart_wind_stock with 2131822174. Within it, rtc_smart_wind_name is eight fields below
     * the start, which gives 2131822173.
     */
    public static final int rtc_smart_wind = 2131822165;
    public static final int rtc_smart_wind_bound = 2131822166;
    public static final int rtc_smart_wind_corplist = 2131822167;
    public static final int rtc_smart_wind_economy = 2131822168;
    public static final int rtc_smart_wind_fund = 2131822169;
    public static final int rtc_smart_wind_index = 2131822170;
    public static final int rtc_smart_wind_login_hint_content = 2131822171;
    public static final int rtc_smart_wind_login_hint_title = 2131822172;
    public static final int rtc_smart_wind_name = 2131822173;
    public static final int rtc_smart_wind_stock = 2131822174;
    public static final int rtc_stop_share = 2131822178;
    public static final int rtc_subscribe_now = 2131822181;
    public static final int rtc_sure = 2131822182;
    public static final int rtc_take_picture = 2131822186;
    public static final int rtc_tips = 2131822187;
    public static final int rtc_token_expired_tip = 2131822189;
    /**
     * rtc_upload_fa at 2131822190 begins a gap-free run of eight fields ending at
     * rtc_vote_disagree with 2131822197. The next field, rtc_vote_more_new, skips 2131822198 and
     * takes 2131822199.
     */
    public static final int rtc_upload_fa = 2131822190;
    public static final int rtc_upload_su = 2131822191;
    public static final int rtc_vmuted_by_admin = 2131822192;
    public static final int rtc_vmuted_by_admin_with_name = 2131822193;
    public static final int rtc_vote = 2131822194;
    public static final int rtc_vote_add = 2131822195;
    public static final int rtc_vote_agree = 2131822196;
    public static final int rtc_vote_disagree = 2131822197;
    public static final int rtc_vote_more_new = 2131822199;
    public static final int rtc_vote_new = 2131822200;
    public static final int rtc_vote_option = 2131822201;
    public static final int rtc_vote_tap_to_edit = 2131822204;
    public static final int rtc_vote_title_default = 2131822205;
    public static final int rtc_voted = 2131822206;
    public static final int rtc_voted_quoted = 2131822207;
    public static final int rtc_voting = 2131822208;
    public static final int rtc_wait_meeting = 2131822209;
    public static final int rtc_web_name = 2131822213;
    public static final int rtc_window_permission_tips = 2131822215;
    public static final int rtc_write_permission = 2131822216;
    public static final int rtc_yes = 2131822217;
    /**
     * sat at 2131822218 is exactly one above rtc_yes at 2131822217. The scan_ fields that follow
     * take 2131822220 to 2131822225 without a break, and the search_ and seek_ fields take
     * 2131822227 to 2131822232.
     */
    public static final int sat = 2131822218;
    public static final int scan_notice_mes = 2131822220;
    public static final int scan_result = 2131822221;
    public static final int scan_result_null = 2131822222;
    public static final int scan_result_unable_do = 2131822223;
    public static final int scan_title = 2131822224;
    public static final int scan_visit = 2131822225;
    public static final int search_history = 2131822227;
    public static final int search_hot = 2131822228;
    public static final int search_liveroom_hint = 2131822229;
    public static final int search_menu_title = 2131822230;
    public static final int seek_cost = 2131822231;
    public static final int seek_load_cost = 2131822232;
    public static final int setting_player_label = 2131822237;
    public static final int share_document = 2131822238;
    public static final int show_info = 2131822241;
    /**
     * srl_component_falsify at 2131822244 starts a gap-free run of 18 fields through
     * status_bar_notification_info_overflow at 2131822261. The srl footer fields take 2131822246
     * to 2131822252, and the header fields take 2131822253 to 2131822260.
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
     * The string_ fields are sparsely spaced: string_add_top at 2131822266 is followed by
     * string_cancel at 2131822273, and string_copied_error at 2131822286 is followed by
     * string_guzhaiji at 2131822295. Values in this group cannot be inferred from position.
     */
    public static final int string_add_success = 2131822265;
    public static final int string_add_top = 2131822266;
    public static final int string_cancel = 2131822273;
    public static final int string_chat = 2131822275;
    public static final int string_copied = 2131822285;
    public static final int string_copied_error = 2131822286;
    public static final int string_guzhaiji = 2131822295;
    public static final int string_have_set_calendar_reminder = 2131822296;
    public static final int string_lianjie = 2131822300;
    public static final int string_more = 2131822309;
    public static final int string_noset_calendar_reminder = 2131822319;
    public static final int string_ok = 2131822320;
    public static final int string_open_calendar_permission = 2131822323;
    public static final int string_publish_link = 2131822330;
    public static final int string_reset = 2131822332;
    /**
     * string_roadshow_history, string_roadshow_live and string_roadshow_upcoming take 2131822333
     * to 2131822335 in order, so the three are a contiguous trio. string_search then skips to
     * 2131822338.
     */
    public static final int string_roadshow_history = 2131822333;
    public static final int string_roadshow_live = 2131822334;
    public static final int string_roadshow_upcoming = 2131822335;
    public static final int string_search = 2131822338;
    public static final int string_sure = 2131822345;
    public static final int string_terms_content_1 = 2131822346;
    public static final int string_terms_content_2 = 2131822347;
    public static final int string_tips = 2131822348;
    /**
     * string_total_live at 2131822352 begins a gap-free run of ten fields ending at
     * string_total_search_speaker with 2131822361. For example, string_total_search_more_live is
     * eight below the start, which gives 2131822360.
     */
    public static final int string_total_live = 2131822352;
    public static final int string_total_search = 2131822353;
    public static final int string_total_search_anchor = 2131822354;
    public static final int string_total_search_column = 2131822355;
    public static final int string_total_search_live = 2131822356;
    public static final int string_total_search_more = 2131822357;
    public static final int string_total_search_more_anchor = 2131822358;
    public static final int string_total_search_more_column = 2131822359;
    public static final int string_total_search_more_live = 2131822360;
    public static final int string_total_search_speaker = 2131822361;
    /**
     * The two vote limit fields take 2131822376 and 2131822377, and the four submit fields
     * continue directly at 2131822378 to 2131822381. Together they form a six-value run that
     * starts after 14 unassigned values.
     */
    public static final int string_vote_option_limit = 2131822376;
    public static final int string_vote_title_limit = 2131822377;
    public static final int submit = 2131822378;
    public static final int submit_certification = 2131822379;
    public static final int submit_failed = 2131822380;
    public static final int submit_success = 2131822381;
    public static final int sun = 2131822384;
    public static final int tag = 2131822388;
    public static final int tcp_speed = 2131822389;
    public static final int thu = 2131822394;
    public static final int tip_send_fail = 2131822399;
    public static final int tip_send_fail_retry = 2131822400;
    public static final int title_player_setting = 2131822403;
    public static final int toggle_player = 2131822407;
    public static final int toggle_ratio = 2131822408;
    public static final int toggle_render = 2131822409;
    public static final int tracks = 2131822410;
    public static final int tue = 2131822411;
    public static final int ui_cancel = 2131822413;
    /**
     * user_apply_again at 2131822420 starts a gap-free run of seven fields ending at vdec with
     * 2131822426. The warn_ fields then take 2131822434 and 2131822435, after a gap of seven
     * values.
     */
    public static final int user_apply_again = 2131822420;
    public static final int user_auth_approve_tip = 2131822421;
    public static final int user_auth_init_tip = 2131822422;
    public static final int user_auth_modify_tip = 2131822423;
    public static final int user_certificate_wind_quick_auth_failed = 2131822424;
    public static final int v_cache = 2131822425;
    public static final int vdec = 2131822426;
    public static final int warn_modify = 2131822434;
    public static final int warn_write = 2131822435;
    public static final int wed = 2131822437;
    /**
     * wind_quick_auth_failed at 2131822446 starts a gap-free run of 17 fields that ends at
     * wind_rtc_to_setting with 2131822462, the largest value in the class. Every value in the
     * class stays below Integer.MAX_VALUE (2147483647), so none wraps negative as an int.
     */
    public static final int wind_quick_auth_failed = 2131822446;
    public static final int wind_quick_auth_success = 2131822447;
    public static final int wind_rtc_exit_app = 2131822448;
    public static final int wind_rtc_msg_camera = 2131822449;
    public static final int wind_rtc_msg_mic = 2131822450;
    public static final int wind_rtc_msg_phone = 2131822451;
    public static final int wind_rtc_msg_sdcard = 2131822452;
    public static final int wind_rtc_msg_sys_alert = 2131822453;
    public static final int wind_rtc_p_camera = 2131822454;
    public static final int wind_rtc_p_mic = 2131822455;
    public static final int wind_rtc_p_phone = 2131822456;
    public static final int wind_rtc_p_phone_num = 2131822457;
    public static final int wind_rtc_p_sdcard = 2131822458;
    public static final int wind_rtc_p_sys_alert = 2131822459;
    public static final int wind_rtc_tip_miss_permissions = 2131822460;
    public static final int wind_rtc_title_permission = 2131822461;
    public static final int wind_rtc_to_setting = 2131822462;
    /**
     * The second block starts here, and the values drop from 2131822462 back to 2131821008.
     * Declaration order matches value order only within each block, not across the whole class.
     * This block's first eight fields take 2131821008 to 2131821015 with no gap, starting one
     * above lib_common_w3c_sorry_to_quit at 2131821007.
     */
    public static final int lib_fm_album_all = 2131821008;
    public static final int lib_fm_album_cancel_all = 2131821009;
    public static final int lib_fm_module_name = 2131821010;
    public static final int lib_fm_need_one_at_least = 2131821011;
    public static final int lib_fm_play_count = 2131821012;
    public static final int lib_fm_pls_select_speed = 2131821013;
    public static final int lib_fm_speed_normal = 2131821014;
    public static final int lib_fm_string_select_album = 2131821015;
    /**
     * lib_imagepicker_select_more takes 2131821033, so 2131821016 to 2131821032 belong to no field
     * in this class. The three lib_live_ fields then take 2131821338, 2131821339 and 2131821354,
     * so each value must be read from its own line.
     */
    public static final int lib_imagepicker_select_more = 2131821033;
    public static final int lib_live_share_type_albums = 2131821338;
    public static final int lib_live_share_type_image = 2131821339;
    public static final int lib_live_subscribed = 2131821354;
    /**
     * The lib_permission fields take 2131821476 to 2131821487 with no gap. The last one,
     * 2131821487, is one below lib_player_audio_device_name_bluetooth at 2131821488, so this block
     * ends right at the first block's jump. From the camera field down, each name is followed by
     * its _format partner at the next value, for example mic at 2131821484 and mic_format at
     * 2131821485.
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
}
