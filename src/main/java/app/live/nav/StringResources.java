/*
 * Gives 1409 names to fixed int values, each a public static final field with a constant
 * initializer. There are no methods and no mutable state; callers read the fields directly. The
 * values climb steadily down the class, from 2131820548 at the top to 2131822463 at the bottom, so
 * the order of declaration is also the order of value. They come in runs of consecutive integers
 * broken by gaps. Each field is a compile-time constant, so the compiler copies its value into any
 * class that reads it. A changed value therefore reaches a caller only when that caller is
 * recompiled, and reading a field does not initialize this class.
 */
package app.live.nav;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument
 * constructor. An instance would carry no state, since every member is static. Each field is a
 * plain int, so the compiler cannot stop one constant being passed where a constant from a
 * different group, or any other int, was intended.
 */
public final class StringResources {
  /**
   * Holds the lowest value in the class, 2131820548. The next field is exactly one higher, and the
   * first run of consecutive values starts here.
   */
  public static final int a_cache = 2131820548;

  /**
   * Starts a run of 28 abc_ fields holding 2131820549 through 2131820576 with no gaps. The run
   * ends at abc_toolbar_collapse_description.
   */
  public static final int abc_action_bar_home_description = 2131820549;

  public static final int abc_action_bar_up_description = 2131820550;

  public static final int abc_action_menu_overflow_description = 2131820551;

  public static final int abc_action_mode_done = 2131820552;

  public static final int abc_activity_chooser_view_see_all = 2131820553;

  public static final int abc_activitychooserview_choose_application = 2131820554;

  public static final int abc_and_123 = 2131820555;

  /**
   * The off and on labels are neighbours, 2131820556 and 2131820557. Code that picks one of them
   * from a boolean has to name both fields; swapping them still compiles, because both are plain
   * ints.
   */
  public static final int abc_capital_off = 2131820556;

  public static final int abc_capital_on = 2131820557;

  /**
   * The nine modifier and key labels, alt through sym, hold 2131820558 to 2131820566 in
   * alphabetical order. abc_prepend_shortcut_label follows at 2131820567.
   */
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

  /**
   * abc_search_hint holds 2131820568, and the five searchview descriptions (clear, query, search,
   * submit, voice) take 2131820569 to 2131820573. A description is therefore not the hint value
   * plus a fixed amount for any one name.
   */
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
   * Starts after a gap: the previous field holds 2131820576 and this one 2131820582. No field here
   * holds 2131820577 through 2131820581, so stepping by one from a value in the abc_ run does not
   * reach this constant.
   */
  public static final int add_to_calendar_success = 2131820582;

  /**
   * Holds 2131820587, four values above add_to_calendar_success at 2131820582. From here a run
   * continues without a gap through auth_success_contact at 2131820617.
   */
  public static final int all = 2131820587;

  public static final int all_live_field = 2131820588;

  public static final int all_live_state = 2131820589;

  /**
   * The 15 anchor_ fields hold 2131820590 through 2131820604 in alphabetical order. For example,
   * anchor_follow is 2131820593 and anchor_followed is 2131820595, with anchor_follow_new in
   * between.
   */
  public static final int anchor_apply_prompt = 2131820590;

  public static final int anchor_column_num = 2131820591;

  public static final int anchor_complete_info = 2131820592;

  public static final int anchor_follow = 2131820593;

  public static final int anchor_follow_new = 2131820594;

  public static final int anchor_followed = 2131820595;

  public static final int anchor_followed_title = 2131820596;

  public static final int anchor_image = 2131820597;

  public static final int anchor_image_upload = 2131820598;

  public static final int anchor_live_num = 2131820599;

  public static final int anchor_name = 2131820600;

  public static final int anchor_name_prompt = 2131820601;

  public static final int anchor_name_write = 2131820602;

  public static final int anchor_no_column = 2131820603;

  public static final int anchor_no_live = 2131820604;

  /**
   * The five app_name variants take 2131820605 to 2131820609. The _cn and _en pair are neighbours,
   * 2131820607 and 2131820608.
   */
  public static final int app_name = 2131820605;

  public static final int app_name_w3c = 2131820606;

  public static final int app_name_w3c_cn = 2131820607;

  public static final int app_name_w3c_en = 2131820608;

  public static final int app_name_w3c_simple = 2131820609;

  public static final int appbar_scrolling_view_behavior = 2131820610;

  public static final int apply_again = 2131820611;

  public static final int auth_host_contact = 2131820612;

  public static final int auth_ing_tip = 2131820613;

  public static final int auth_modify_name_hint = 2131820614;

  public static final int auth_reject_tip = 2131820615;

  public static final int auth_success = 2131820616;

  public static final int auth_success_contact = 2131820617;

  /**
   * Skips 2131820618 and 2131820619, which no field here holds. A new consecutive run starts at
   * this field's 2131820620 and lasts 64 values, up to certification_write at 2131820684.
   */
  public static final int back_file_list = 2131820620;

  public static final int base_string_bottom_line = 2131820621;

  /**
   * beauty_face is 2131820622 and the five beauty_option_ fields follow in name order: auto
   * 2131820623, beauty 2131820624, off 2131820625, ruddy 2131820626, whiteness 2131820627. An
   * option can be found as beauty_face plus 1 to 5 only while nothing is inserted between them.
   */
  public static final int beauty_face = 2131820622;

  public static final int beauty_option_auto = 2131820623;

  public static final int beauty_option_beauty = 2131820624;

  public static final int beauty_option_off = 2131820625;

  public static final int beauty_option_ruddy = 2131820626;

  public static final int beauty_option_whiteness = 2131820627;

  /**
   * The custom and default beauty settings are neighbours, 2131820628 and 2131820629. They sit
   * just after the options run, so the value alone does not tell an option from a setting.
   */
  public static final int beauty_setting_custom = 2131820628;

  public static final int beauty_setting_default = 2131820629;

  public static final int beauty_share_conflict = 2131820630;

  public static final int bit_rate = 2131820631;

  public static final int bottom_sheet_behavior = 2131820632;

  public static final int bottomsheet_action_expand_halfway = 2131820633;

  public static final int broadcast_ready_content = 2131820634;

  public static final int broadcast_ready_start = 2131820635;

  public static final int broadcast_ready_title = 2131820636;

  public static final int broadcast_ready_wait = 2131820637;

  /**
   * The three brvah_ fields hold 2131820638, 2131820639 and 2131820640, in the name order
   * load_end, load_failed, loading, not in any order of loading states.
   */
  public static final int brvah_load_end = 2131820638;

  public static final int brvah_load_failed = 2131820639;

  public static final int brvah_loading = 2131820640;

  public static final int bt_cancel_subscribe = 2131820641;

  public static final int bt_scribe = 2131820642;

  public static final int btn_certification_now = 2131820643;

  /**
   * cancel2 holds 2131820644. Other cancel-named fields each hold a different value: ip_cancel
   * 2131820841, lib_utils_dialog_cancel 2131821502, mtrl_picker_cancel 2131821785,
   * permission_cancel 2131821851, rtc_cancel 2131821928, string_cancel 2131822273 and ui_cancel
   * 2131822413. Comparing an id against one of them does not match the others.
   */
  public static final int cancel2 = 2131820644;

  public static final int cancel_roadshow = 2131820645;

  public static final int cerification_submit_success = 2131820646;

  public static final int certificate_anchor_edit = 2131820647;

  public static final int certificate_org_exists = 2131820648;

  public static final int certificate_org_exists_unknown = 2131820649;

  public static final int certificate_pass_tip = 2131820650;

  /**
   * The 13 certificate_tip_empty_ fields run without a gap from 2131820651 (anchor_detail) to
   * 2131820663 (real_name), sorted by the part after the prefix.
   */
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

  /**
   * The 21 certification_ fields continue the run, from 2131820664 to 2131820684. Because of name
   * order, the _hint fields sit directly after their base field, as in certification_corp_code
   * 2131820667 and certification_corp_code_hint 2131820668.
   */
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

  /**
   * certification_id_invalid is 2131820676, two above certification_id, because
   * certification_id_hint sorts in between at 2131820675.
   */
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
   * The three character_counter_ fields take 2131820686 to 2131820688. 2131820685 is held by no
   * field here, so this run is separate from the certification run.
   */
  public static final int character_counter_content_description = 2131820686;

  public static final int character_counter_overflowed_content_description = 2131820687;

  public static final int character_counter_pattern = 2131820688;

  public static final int check_mail_format = 2131820689;

  /**
   * chip_text holds 2131820693, three above check_mail_format at 2131820689. The values 2131820690
   * to 2131820692 belong to no field here.
   */
  public static final int chip_text = 2131820693;

  public static final int clean_history = 2131820695;

  public static final int clean_history_ask = 2131820696;

  public static final int clear_text_end_icon_content_description = 2131820697;

  public static final int click_feedback = 2131820698;

  public static final int click_take_photo = 2131820699;

  public static final int close_camera_first = 2131820700;

  /**
   * company holds 2131820707. The previous field, close_camera_first, is 2131820700, so six
   * values, 2131820701 to 2131820706, lie between them with no field.
   */
  public static final int company = 2131820707;

  /**
   * confirm is 2131820711. Other confirm-named fields hold different ints: ip_str_confirm
   * 2131820855, lib_pui_confirm 2131821496, lib_utils_dialog_confirm 2131821503,
   * mtrl_picker_confirm 2131821786, risk_tip_confirm 2131821889 and rtc_confirm 2131821950.
   */
  public static final int confirm = 2131820711;

  public static final int confirm_document_share = 2131820712;

  public static final int confirm_stop_document = 2131820713;

  public static final int contact_host = 2131820714;

  public static final int content_can_not_null = 2131820715;

  /**
   * cv_app_name holds 2131820719, after a gap of three from content_can_not_null at 2131820715.
   * detail_introduction then skips three more, landing on 2131820723.
   */
  public static final int cv_app_name = 2131820719;

  public static final int detail_introduction = 2131820723;

  public static final int detail_introduction_hint = 2131820724;

  /**
   * directory is 2131820730 after five empty slots, 2131820725 to 2131820729. A four-field run
   * through download_size at 2131820735 follows.
   */
  public static final int directory = 2131820730;

  public static final int document_change_tip = 2131820731;

  public static final int document_showing = 2131820732;

  public static final int download_name_size = 2131820733;

  public static final int download_remind = 2131820734;

  public static final int download_size = 2131820735;

  /**
   * empty holds 2131820737 and the five empty_ fields follow consecutively, ending with
   * empty_subscribe at 2131820742.
   */
  public static final int empty = 2131820737;

  public static final int empty_document_short = 2131820738;

  public static final int empty_follow = 2131820739;

  public static final int empty_footprint = 2131820740;

  public static final int empty_like = 2131820741;

  public static final int empty_subscribe = 2131820742;

  public static final int enter_keywords = 2131820743;

  public static final int enterprise_verify_edit_hint = 2131820747;

  /**
   * Follows the second-widest small gap in this part of the class: enterprise_verify_edit_hint is
   * 2131820747 and this is 2131820756, so no field holds the eight values in between.
   */
  public static final int err_network_retry = 2131820756;

  public static final int err_reload = 2131820757;

  public static final int error_file_type = 2131820759;

  public static final int error_icon_content_description = 2131820760;

  public static final int exposed_dropdown_menu_content_description = 2131820761;

  public static final int fab_transformation_scrim_behavior = 2131820762;

  public static final int fab_transformation_sheet_behavior = 2131820763;

  public static final int feature_disable = 2131820764;

  /**
   * The first_time_certification_ fields run from 2131820765 to 2131820769. The two type_
   * variants, company and person, are the last two, 2131820768 and 2131820769, directly after
   * their base type field.
   */
  public static final int first_time_certification_note = 2131820765;

  public static final int first_time_certification_title = 2131820766;

  public static final int first_time_certification_type = 2131820767;

  public static final int first_time_certification_type_company = 2131820768;

  public static final int first_time_certification_type_person = 2131820769;

  public static final int flag = 2131820770;

  public static final int foot_print = 2131820772;

  public static final int fps = 2131820773;

  public static final int fragmentation_stack_help = 2131820774;

  public static final int fragmentation_stack_view = 2131820775;

  /**
   * fri holds 2131820777. The seven day fields are not in weekday order by value: fri 2131820777,
   * mon 2131821775, sat 2131822218, sun 2131822384, thu 2131822394, tue 2131822411, wed
   * 2131822437. That is alphabetical order. A Monday-first list must name each field rather than
   * sort by value.
   */
  public static final int fri = 2131820777;

  public static final int fuse_toast = 2131820779;

  public static final int go_share = 2131820780;

  /**
   * Comes after a 20-value gap: go_share is 2131820780 and this field is 2131820801. Six fields
   * then follow consecutively up to history_record at 2131820807.
   */
  public static final int guest_document_start_share_change_tip = 2131820801;

  public static final int hide_bottom_view_on_scroll_behavior = 2131820802;

  public static final int hint_example_description = 2131820803;

  public static final int hint_example_fund = 2131820804;

  public static final int hint_link_address = 2131820805;

  public static final int hint_search_put_top = 2131820806;

  public static final int history_record = 2131820807;

  /**
   * The field and state filter default names are not neighbours: field is 2131820812 and state is
   * 2131820814, and no field here holds 2131820813.
   */
  public static final int home_roadshow_filter_field_default_name = 2131820812;

  public static final int home_roadshow_filter_state_default_name = 2131820814;

  /**
   * home_tab_roadshow holds 2131820829, after 14 values (2131820815 to 2131820828) that no field
   * here holds.
   */
  public static final int home_tab_roadshow = 2131820829;

  public static final int host_certificate = 2131820831;

  public static final int host_certificate_user = 2131820832;

  public static final int i_will_join = 2131820833;

  public static final int i_will_ppt = 2131820834;

  public static final int icon_content_description = 2131820835;

  public static final int in_a_word = 2131820836;

  public static final int in_a_word_hint = 2131820837;

  /**
   * invite_guest_tips is 2131820839, one past a gap at 2131820838. The next field opens the
   * longest stretch of this kind so far.
   */
  public static final int invite_guest_tips = 2131820839;

  /**
   * From ip_all_images at 2131820840 down to lib_common_w3c_sorry_to_quit at 2131821007, 168
   * fields hold consecutive values with no gap. Within that stretch, each field is one above the
   * field declared before it.
   */
  public static final int ip_all_images = 2131820840;

  public static final int ip_cancel = 2131820841;

  public static final int ip_complete = 2131820842;

  /**
   * The 21 ip_ fields span 2131820840 to 2131820860. ip_folder_image_count is 2131820843, and the
   * ip_preview trio sits at 2131820848 to 2131820850.
   */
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

  /**
   * The three ip_str_no_ fields (camera, camera_permission, permission) hold 2131820856 to
   * 2131820858 in name order. The longer camera_permission name sorts between the other two.
   */
  public static final int ip_str_no_camera = 2131820856;

  public static final int ip_str_no_camera_permission = 2131820857;

  public static final int ip_str_no_permission = 2131820858;

  public static final int ip_str_picture = 2131820859;

  public static final int ip_str_tips = 2131820860;

  public static final int item_view_role_description = 2131820861;

  public static final int justify_layout = 2131820862;

  public static final int keep_mute = 2131820863;

  public static final int keep_off = 2131820864;

  public static final int lib_3c_common_pic_save_success = 2131820865;

  public static final int lib_active_agreement_agree = 2131820866;

  public static final int lib_active_agreement_cancel = 2131820867;

  public static final int lib_active_agreement_cancel_tip_content = 2131820868;

  public static final int lib_active_agreement_cancel_tip_title = 2131820869;

  /**
   * The numbered agreement contents _1 and _2 are 2131820870 and 2131820871, and the _cn and _en
   * versions follow at 2131820872 and 2131820873.
   */
  public static final int lib_active_agreement_content_1 = 2131820870;

  public static final int lib_active_agreement_content_2 = 2131820871;

  public static final int lib_active_agreement_content_cn = 2131820872;

  public static final int lib_active_agreement_content_en = 2131820873;

  public static final int lib_active_agreement_content_update_1 = 2131820874;

  public static final int lib_active_agreement_content_update_2 = 2131820875;

  public static final int lib_active_agreement_disagree_and_quit = 2131820876;

  /**
   * Among the agreement fields, each _en is the matching _cn plus one. Examples: name_privacy
   * 2131820877 and 2131820878, name_user_service 2131820879 and 2131820880, tip_dialog_title
   * 2131820882 and 2131820883. This holds only as declared here; it is not enforced.
   */
  public static final int lib_active_agreement_name_privacy_cn = 2131820877;

  public static final int lib_active_agreement_name_privacy_en = 2131820878;

  public static final int lib_active_agreement_name_user_service_cn = 2131820879;

  public static final int lib_active_agreement_name_user_service_en = 2131820880;

  public static final int lib_active_agreement_tip_dialog_title = 2131820881;

  public static final int lib_active_agreement_tip_dialog_title_cn = 2131820882;

  public static final int lib_active_agreement_tip_dialog_title_en = 2131820883;

  public static final int lib_active_agreement_tip_dialog_title_update = 2131820884;

  /**
   * update_content_cn and _en are 2131820885 and 2131820886, and update_dialog_title_cn and _en
   * are 2131820887 and 2131820888. These come after tip_dialog_title_update at 2131820884, so the
   * update pairs are split from the other tip_dialog_title fields.
   */
  public static final int lib_active_agreement_update_content_cn = 2131820885;

  public static final int lib_active_agreement_update_content_en = 2131820886;

  public static final int lib_active_agreement_update_dialog_title_cn = 2131820887;

  public static final int lib_active_agreement_update_dialog_title_en = 2131820888;

  public static final int lib_active_board_share_default_des = 2131820889;

  public static final int lib_active_board_title = 2131820890;

  /**
   * The recommend category pair uses _chn and _en rather than _cn: 2131820891 and 2131820892. A
   * search for _cn names alone will miss it.
   */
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

  /**
   * The meeting share dialog title pair, _chn 2131820908 and _en 2131820909, sits just before the
   * three screen warning fields at 2131820910 to 2131820912.
   */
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

  /**
   * The privacy setting permission fields come in label and description pairs, each _des one above
   * its label: calendar 2131820919 and 2131820920, camera 2131820921 and 2131820922, microphone
   * 2131820923 and 2131820924, notification 2131820925 and 2131820926, photo 2131820927 and
   * 2131820928.
   */
  public static final int lib_active_privacy_setting_action_revoke_privacy_terms = 2131820918;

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

  /**
   * The permission status disable and enable fields are 2131820929 and 2131820930, in name order.
   * An on/off choice has to name them explicitly.
   */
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

  /**
   * The nine schedule_calendar_ fields hold 2131820940 through 2131820948. Both pstn and
   * pstn_join_code sort after link and poor_network_tip.
   */
  public static final int lib_active_schedule_calendar_creator = 2131820940;

  public static final int lib_active_schedule_calendar_join_code = 2131820941;

  public static final int lib_active_schedule_calendar_label = 2131820942;

  public static final int lib_active_schedule_calendar_link = 2131820943;

  public static final int lib_active_schedule_calendar_poor_network_tip = 2131820944;

  public static final int lib_active_schedule_calendar_pstn = 2131820945;

  public static final int lib_active_schedule_calendar_pstn_join_code = 2131820946;

  public static final int lib_active_schedule_calendar_start_time = 2131820947;

  public static final int lib_active_schedule_calendar_topic = 2131820948;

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

  /**
   * The four lib_active_site_ fields dev, exp, main and test hold 2131820960 to 2131820963. Their
   * order by value is alphabetical.
   */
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

  public static final int lib_active_update_title = 2131820975;

  public static final int lib_active_user_already_offline = 2131820976;

  /**
   * The user certificate expire dialog fields cancel, confirm, content and title take 2131820977
   * to 2131820980. The title is the highest of the four.
   */
  public static final int lib_active_user_certificate_expire_dialog_cancel = 2131820977;

  public static final int lib_active_user_certificate_expire_dialog_confirm = 2131820978;

  public static final int lib_active_user_certificate_expire_dialog_content = 2131820979;

  public static final int lib_active_user_certificate_expire_dialog_title = 2131820980;

  public static final int lib_active_version_up_to_date = 2131820981;

  public static final int lib_active_w3c_alice = 2131820982;

  /**
   * The nine lib_amtg_url_ fields hold 2131820983 to 2131820991. detect_more_action_tip_click is
   * one above detect_more_action_tip.
   */
  public static final int lib_amtg_url_address_prefix = 2131820983;

  public static final int lib_amtg_url_detect_finish = 2131820984;

  public static final int lib_amtg_url_detect_more_action_tip = 2131820985;

  public static final int lib_amtg_url_detect_more_action_tip_click = 2131820986;

  public static final int lib_amtg_url_detect_timeout = 2131820987;

  public static final int lib_amtg_url_detecting = 2131820988;

  public static final int lib_amtg_url_submit_cancel = 2131820989;

  public static final int lib_amtg_url_submit_confirm = 2131820990;

  public static final int lib_amtg_url_submit_success = 2131820991;

  public static final int lib_common_copy_success = 2131820992;

  /**
   * The three lib_common_file_open_ fields are 2131820993 (open), 2131820994 (save) and 2131820995
   * (send). Their box_media counterparts are each 154 higher: 2131821147, 2131821148, 2131821149.
   */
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

  /**
   * The downloading pair is _chn 2131821005 and _en 2131821006. The next field, sorry_to_quit at
   * 2131821007, ends the 168-value run.
   */
  public static final int lib_common_w3c_downloading_chn = 2131821005;

  public static final int lib_common_w3c_downloading_en = 2131821006;

  public static final int lib_common_w3c_sorry_to_quit = 2131821007;

  /**
   * Comes after a 25-value gap: the previous field is 2131821007 and this one is 2131821033. A new
   * consecutive run of 364 values starts here and ends at lib_live_word_gun, 2131821397.
   */
  public static final int lib_imagepicker_select_more = 2131821033;

  public static final int lib_live_ai_btn_apply_alice = 2131821034;

  public static final int lib_live_ai_btn_open_wft = 2131821035;

  public static final int lib_live_ai_modify = 2131821036;

  public static final int lib_live_ai_subtitle_back_current = 2131821037;

  public static final int lib_live_ai_subtitle_search_empty = 2131821038;

  public static final int lib_live_ai_subtitle_search_hint = 2131821039;

  public static final int lib_live_ai_subtitle_tip = 2131821040;

  /**
   * The ten ai_summary_ fields take 2131821041 to 2131821050. The error and fail entries each have
   * a _suffix neighbour one above them: 2131821042 and 2131821043, 2131821044 and 2131821045.
   */
  public static final int lib_live_ai_summary_disclaimer = 2131821041;

  public static final int lib_live_ai_summary_error = 2131821042;

  public static final int lib_live_ai_summary_error_suffix = 2131821043;

  public static final int lib_live_ai_summary_fail = 2131821044;

  public static final int lib_live_ai_summary_fail_suffix = 2131821045;

  public static final int lib_live_ai_summary_generate = 2131821046;

  public static final int lib_live_ai_summary_generating = 2131821047;

  public static final int lib_live_ai_summary_label = 2131821048;

  public static final int lib_live_ai_summary_time = 2131821049;

  public static final int lib_live_ai_summary_title = 2131821050;

  /**
   * The ai_tip fields cover four states: end_not_support, end_with_video, live_before,
   * live_broadcasting. Each feature block is four values in that order: alice starts at 2131821051
   * and data at 2131821055. The two no_permission fields take 2131821059 and 2131821060, so reader
   * starts at 2131821061, not 2131821059, and subtitle at 2131821065.
   */
  public static final int lib_live_ai_tip_alice_end_not_support = 2131821051;

  public static final int lib_live_ai_tip_alice_end_with_video = 2131821052;

  public static final int lib_live_ai_tip_alice_live_before = 2131821053;

  public static final int lib_live_ai_tip_alice_live_broadcasting = 2131821054;

  public static final int lib_live_ai_tip_data_end_not_support = 2131821055;

  public static final int lib_live_ai_tip_data_end_with_video = 2131821056;

  public static final int lib_live_ai_tip_data_live_before = 2131821057;

  public static final int lib_live_ai_tip_data_live_broadcasting = 2131821058;

  /**
   * no_permission_apply 2131821059 and no_permission_open 2131821060 sit between the data and
   * reader blocks, because of name order.
   */
  public static final int lib_live_ai_tip_no_permission_apply = 2131821059;

  public static final int lib_live_ai_tip_no_permission_open = 2131821060;

  public static final int lib_live_ai_tip_reader_end_not_support = 2131821061;

  public static final int lib_live_ai_tip_reader_end_with_video = 2131821062;

  public static final int lib_live_ai_tip_reader_live_before = 2131821063;

  public static final int lib_live_ai_tip_reader_live_broadcasting = 2131821064;

  public static final int lib_live_ai_tip_subtitle_end_not_support = 2131821065;

  public static final int lib_live_ai_tip_subtitle_end_with_video = 2131821066;

  public static final int lib_live_ai_tip_subtitle_live_before = 2131821067;

  public static final int lib_live_ai_tip_subtitle_live_broadcasting = 2131821068;

  /**
   * The nine lib_live_alice_ fields run from 2131821069 to 2131821077. generating and
   * is_generating are separate ints, 2131821073 and 2131821074.
   */
  public static final int lib_live_alice_cancel_tip = 2131821069;

  public static final int lib_live_alice_default_tip = 2131821070;

  public static final int lib_live_alice_disable_hint = 2131821071;

  public static final int lib_live_alice_enable_hint = 2131821072;

  public static final int lib_live_alice_generating = 2131821073;

  public static final int lib_live_alice_is_generating = 2131821074;

  public static final int lib_live_alice_no_permission_guide_apply = 2131821075;

  public static final int lib_live_alice_no_permission_guide_download = 2131821076;

  public static final int lib_live_alice_query_fail_tip = 2131821077;

  /**
   * The 45 lib_live_alpt_ fields hold 2131821078 through 2131821122 with no gap. The
   * ai_lang_change pair is _chn 2131821078 and _en 2131821079.
   */
  public static final int lib_live_alpt_ai_lang_change_chn = 2131821078;

  public static final int lib_live_alpt_ai_lang_change_en = 2131821079;

  /**
   * The cancel_record_tip group takes cancel, confirm, content, title at 2131821080 to 2131821083.
   * The record_size_tip group further down uses the same four-part order at 2131821110 to
   * 2131821113.
   */
  public static final int lib_live_alpt_cancel_record_tip_cancel = 2131821080;

  public static final int lib_live_alpt_cancel_record_tip_confirm = 2131821081;

  public static final int lib_live_alpt_cancel_record_tip_content = 2131821082;

  public static final int lib_live_alpt_cancel_record_tip_title = 2131821083;

  public static final int lib_live_alpt_conflict_file_upload = 2131821084;

  /**
   * The download language fields use _chn and _eng. The digest pair is 2131821085 and 2131821086,
   * and the subtitle pair is 2131821087 and 2131821088. Each _eng is its _chn plus one.
   */
  public static final int lib_live_alpt_download_language_digest_chn = 2131821085;

  public static final int lib_live_alpt_download_language_digest_eng = 2131821086;

  public static final int lib_live_alpt_download_language_subtitle_chn = 2131821087;

  public static final int lib_live_alpt_download_language_subtitle_eng = 2131821088;

  public static final int lib_live_alpt_main_title = 2131821089;

  public static final int lib_live_alpt_media_processing = 2131821090;

  public static final int lib_live_alpt_media_processing_tip = 2131821091;

  /**
   * pause_record is 2131821092 and pause_record_pre_24 is 2131821093. They are separate ints.
   */
  public static final int lib_live_alpt_pause_record = 2131821092;

  public static final int lib_live_alpt_pause_record_pre_24 = 2131821093;

  public static final int lib_live_alpt_permission_tip_recorder = 2131821094;

  public static final int lib_live_alpt_pick_file_fail = 2131821095;

  public static final int lib_live_alpt_pick_file_out_of_size = 2131821096;

  public static final int lib_live_alpt_record_dont_leave_tip = 2131821097;

  public static final int lib_live_alpt_record_file_name = 2131821098;

  public static final int lib_live_alpt_record_finish = 2131821099;

  public static final int lib_live_alpt_record_hardware_not_support = 2131821100;

  public static final int lib_live_alpt_record_hardware_resume_error = 2131821101;

  public static final int lib_live_alpt_record_label = 2131821102;

  public static final int lib_live_alpt_record_notification_finish = 2131821103;

  public static final int lib_live_alpt_record_notification_pause = 2131821104;

  public static final int lib_live_alpt_record_notification_recording = 2131821105;

  public static final int lib_live_alpt_record_remain_time_prefix = 2131821106;

  /**
   * The record_restart fields cancel, confirm and tip take 2131821107, 2131821108 and 2131821109,
   * directly before the record_size_tip four.
   */
  public static final int lib_live_alpt_record_restart_cancel = 2131821107;

  public static final int lib_live_alpt_record_restart_confirm = 2131821108;

  public static final int lib_live_alpt_record_restart_tip = 2131821109;

  public static final int lib_live_alpt_record_size_tip_cancel = 2131821110;

  public static final int lib_live_alpt_record_size_tip_confirm = 2131821111;

  public static final int lib_live_alpt_record_size_tip_content = 2131821112;

  public static final int lib_live_alpt_record_size_tip_title = 2131821113;

  public static final int lib_live_alpt_record_tip_process_audio_file = 2131821114;

  public static final int lib_live_alpt_restart_record = 2131821115;

  public static final int lib_live_alpt_resume_record = 2131821116;

  public static final int lib_live_alpt_start_record = 2131821117;

  public static final int lib_live_alpt_upload_retry = 2131821118;

  public static final int lib_live_alpt_uploading_fail_tip = 2131821119;

  public static final int lib_live_alpt_uploading_label = 2131821120;

  public static final int lib_live_alpt_uploading_tip = 2131821121;

  public static final int lib_live_alpt_uploading_waiting = 2131821122;

  /**
   * The four lib_live_amtg_ fields hold 2131821123 to 2131821126, between the alpt run and the
   * anchor fields.
   */
  public static final int lib_live_amtg_file_download_fail = 2131821123;

  public static final int lib_live_amtg_meeting_code_prefix = 2131821124;

  public static final int lib_live_amtg_meeting_start_time = 2131821125;

  public static final int lib_live_amtg_process_fail = 2131821126;

  /**
   * The nine lib_live_anchor_ fields hold 2131821127 to 2131821135. The three count-related fields
   * are 2131821132 (only_live_count), 2131821133 (only_speaker_count) and 2131821134
   * (speaker_count_live_count).
   */
  public static final int lib_live_anchor_detail_no_data = 2131821127;

  public static final int lib_live_anchor_fans = 2131821128;

  public static final int lib_live_anchor_name_cancelled = 2131821129;

  public static final int lib_live_anchor_not_exist = 2131821130;

  public static final int lib_live_anchor_only_hot = 2131821131;

  public static final int lib_live_anchor_only_live_count = 2131821132;

  public static final int lib_live_anchor_only_speaker_count = 2131821133;

  public static final int lib_live_anchor_speaker_count_live_count = 2131821134;

  public static final int lib_live_anchor_update = 2131821135;

  public static final int lib_live_audit_list_empty = 2131821136;

  public static final int lib_live_audit_list_title = 2131821137;

  public static final int lib_live_audit_status_pass = 2131821138;

  public static final int lib_live_audit_status_reject = 2131821139;

  public static final int lib_live_audit_status_todo = 2131821140;

  public static final int lib_live_background_play_close_confirm = 2131821141;

  public static final int lib_live_background_play_close_tip = 2131821142;

  /**
   * The 22 lib_live_box_ fields hold 2131821143 through 2131821164. box_file_disclaimer and
   * box_file_summary_label come first, then the box_media_ fields.
   */
  public static final int lib_live_box_file_disclaimer = 2131821143;

  public static final int lib_live_box_file_summary_label = 2131821144;

  public static final int lib_live_box_media_alice_not_ready = 2131821145;

  public static final int lib_live_box_media_current_playing = 2131821146;

  public static final int lib_live_box_media_file_open_open = 2131821147;

  public static final int lib_live_box_media_file_open_save = 2131821148;

  public static final int lib_live_box_media_file_open_send = 2131821149;

  /**
   * box_media_file_save_success 2131821150 and box_media_file_saving 2131821151 are 154 above
   * lib_common_file_save_success 2131820996 and lib_common_file_saving 2131820997. That offset
   * holds only for these paired names.
   */
  public static final int lib_live_box_media_file_save_success = 2131821150;

  public static final int lib_live_box_media_file_saving = 2131821151;

  public static final int lib_live_box_media_file_size = 2131821152;

  public static final int lib_live_box_media_file_type = 2131821153;

  /**
   * The four box_media_function_ states take fail 2131821154, ok 2131821155, pending 2131821156
   * and progress 2131821157. Their value order is alphabetical, not the order of progress.
   */
  public static final int lib_live_box_media_function_fail = 2131821154;

  public static final int lib_live_box_media_function_ok = 2131821155;

  public static final int lib_live_box_media_function_pending = 2131821156;

  public static final int lib_live_box_media_function_progress = 2131821157;

  public static final int lib_live_box_media_open_fail = 2131821158;

  public static final int lib_live_box_media_operation_download_media = 2131821159;

  public static final int lib_live_box_media_operation_download_subtitle = 2131821160;

  public static final int lib_live_box_media_operation_download_summary = 2131821161;

  public static final int lib_live_box_media_tip_error = 2131821162;

  public static final int lib_live_box_media_tip_processing = 2131821163;

  public static final int lib_live_box_media_upload_time = 2131821164;

  public static final int lib_live_caster_no_change = 2131821165;

  public static final int lib_live_catalogue_status_live = 2131821166;

  public static final int lib_live_chat_new_msg = 2131821167;

  /**
   * The 15 lib_live_column_ fields hold 2131821168 to 2131821182. The three live_list_filter_
   * options hot, new and normal are 2131821178 to 2131821180.
   */
  public static final int lib_live_column_detail_label_description = 2131821168;

  public static final int lib_live_column_detail_more = 2131821169;

  public static final int lib_live_column_item_prefix_hot = 2131821170;

  public static final int lib_live_column_item_prefix_live = 2131821171;

  public static final int lib_live_column_item_prefix_upcoming = 2131821172;

  public static final int lib_live_column_label = 2131821173;

  public static final int lib_live_column_list_hot = 2131821174;

  public static final int lib_live_column_list_latest_update = 2131821175;

  public static final int lib_live_column_list_subscribe_count = 2131821176;

  public static final int lib_live_column_list_update = 2131821177;

  public static final int lib_live_column_live_list_filter_hot = 2131821178;

  public static final int lib_live_column_live_list_filter_new = 2131821179;

  public static final int lib_live_column_live_list_filter_normal = 2131821180;

  public static final int lib_live_column_title_detail = 2131821181;

  public static final int lib_live_column_updated = 2131821182;

  public static final int lib_live_comment_input_hint = 2131821183;

  public static final int lib_live_content_ai_realtime_subtitle = 2131821184;

  public static final int lib_live_content_title_ai_summary = 2131821185;

  public static final int lib_live_content_title_subtitle = 2131821186;

  public static final int lib_live_copyright = 2131821187;

  public static final int lib_live_copyright_prefix = 2131821188;

  public static final int lib_live_correct_error = 2131821189;

  public static final int lib_live_current_playing = 2131821190;

  public static final int lib_live_danmu_screen_image = 2131821191;

  public static final int lib_live_danmu_screen_vote = 2131821192;

  public static final int lib_live_detail_ai_hint_open = 2131821193;

  public static final int lib_live_detail_ai_hint_text = 2131821194;

  public static final int lib_live_detail_doc_management = 2131821195;

  public static final int lib_live_detail_info_like_default = 2131821196;

  public static final int lib_live_detail_info_more = 2131821197;

  public static final int lib_live_detail_label_ai_reader = 2131821198;

  public static final int lib_live_detail_label_des = 2131821199;

  public static final int lib_live_detail_label_document = 2131821200;

  public static final int lib_live_detail_label_interact = 2131821201;

  public static final int lib_live_detail_label_research_report = 2131821202;

  public static final int lib_live_detail_share_tip_aigc = 2131821203;

  public static final int lib_live_disclaimer = 2131821204;

  public static final int lib_live_disclaimer_prefix = 2131821205;

  public static final int lib_live_disclaimer_with_colon = 2131821206;

  /**
   * The four doc_action_ fields all, follow, following and landscape hold 2131821207 to
   * 2131821210. follow and following are neighbouring but distinct ints.
   */
  public static final int lib_live_doc_action_all = 2131821207;

  public static final int lib_live_doc_action_follow = 2131821208;

  public static final int lib_live_doc_action_following = 2131821209;

  public static final int lib_live_doc_action_landscape = 2131821210;

  public static final int lib_live_doc_list_style = 2131821211;

  public static final int lib_live_doc_page_style = 2131821212;

  public static final int lib_live_doc_page_style_tip = 2131821213;

  public static final int lib_live_document_sync_label = 2131821214;

  /**
   * The five draft fields take 2131821215 to 2131821219. draft_box_clear 2131821216 and
   * draft_clear_confirm 2131821217 are separate values.
   */
  public static final int lib_live_draft_box = 2131821215;

  public static final int lib_live_draft_box_clear = 2131821216;

  public static final int lib_live_draft_clear_confirm = 2131821217;

  public static final int lib_live_draft_delete_confirm = 2131821218;

  public static final int lib_live_draft_empty = 2131821219;

  /**
   * The drawer subtitle choices are not adjacent by language. chinese is 2131821220, close
   * 2131821221 and english 2131821222, because close sorts between them. The sheet_subtitle trio
   * repeats this at 2131821340 to 2131821342.
   */
  public static final int lib_live_drawer_subtitle_chinese = 2131821220;

  public static final int lib_live_drawer_subtitle_close = 2131821221;

  public static final int lib_live_drawer_subtitle_english = 2131821222;

  public static final int lib_live_end_point = 2131821223;

  public static final int lib_live_focus_live_title = 2131821224;

  public static final int lib_live_follow_success = 2131821225;

  public static final int lib_live_follow_title_guest = 2131821226;

  public static final int lib_live_follow_title_guest_more = 2131821227;

  public static final int lib_live_fuse_enter_meeting = 2131821228;

  public static final int lib_live_guest = 2131821229;

  /**
   * The guest domain tip variants are multiple 2131821230 and single 2131821231. Choosing between
   * them by count must name each field.
   */
  public static final int lib_live_guest_domain_tip_multiple = 2131821230;

  public static final int lib_live_guest_domain_tip_single = 2131821231;

  public static final int lib_live_guest_fake_tips_3c_call = 2131821232;

  public static final int lib_live_guest_fake_tips_obs_or_pull = 2131821233;

  public static final int lib_live_guest_screen_sharing = 2131821234;

  public static final int lib_live_host_detail_title = 2131821235;

  public static final int lib_live_info_tag_more = 2131821236;

  public static final int lib_live_kick_out_tip = 2131821237;

  public static final int lib_live_label_introduction = 2131821238;

  /**
   * The three layout modes fill, fit and split hold 2131821239, 2131821240 and 2131821241.
   */
  public static final int lib_live_layout_mode_fill = 2131821239;

  public static final int lib_live_layout_mode_fit = 2131821240;

  public static final int lib_live_layout_mode_split = 2131821241;

  public static final int lib_live_link_add = 2131821242;

  public static final int lib_live_links_go_detail = 2131821243;

  public static final int lib_live_links_label = 2131821244;

  public static final int lib_live_live_already_favorite = 2131821245;

  public static final int lib_live_live_cancel_favorite_success = 2131821246;

  public static final int lib_live_live_favorite_success = 2131821247;

  /**
   * The 15 lib_live_media_download fields, including downloaded and downloading, run from
   * 2131821248 to 2131821262. list_edit and list_edit_cancel are 2131821252 and 2131821253.
   */
  public static final int lib_live_media_download = 2131821248;

  public static final int lib_live_media_download_delete_confirm_tip = 2131821249;

  public static final int lib_live_media_download_error = 2131821250;

  public static final int lib_live_media_download_go_detail_tip = 2131821251;

  public static final int lib_live_media_download_list_edit = 2131821252;

  public static final int lib_live_media_download_list_edit_cancel = 2131821253;

  public static final int lib_live_media_download_list_empty = 2131821254;

  public static final int lib_live_media_download_list_title = 2131821255;

  public static final int lib_live_media_download_select_all = 2131821256;

  public static final int lib_live_media_download_select_count = 2131821257;

  public static final int lib_live_media_download_source_error = 2131821258;

  public static final int lib_live_media_download_state_schedule = 2131821259;

  public static final int lib_live_media_download_stop = 2131821260;

  public static final int lib_live_media_downloaded = 2131821261;

  public static final int lib_live_media_downloading = 2131821262;

  /**
   * The five more_drawer_ entries background_play, favorite, pip, report and subtitle take
   * 2131821263 to 2131821267.
   */
  public static final int lib_live_more_drawer_background_play = 2131821263;

  public static final int lib_live_more_drawer_favorite = 2131821264;

  public static final int lib_live_more_drawer_pip = 2131821265;

  public static final int lib_live_more_drawer_report = 2131821266;

  public static final int lib_live_more_drawer_subtitle = 2131821267;

  public static final int lib_live_more_information = 2131821268;

  /**
   * The 21 no_permission fields span 2131821269 to 2131821289. lib_live_no_permission is the
   * lowest, and lib_live_no_permission_with_recommend the highest.
   */
  public static final int lib_live_no_permission = 2131821269;

  public static final int lib_live_no_permission_apply = 2131821270;

  public static final int lib_live_no_permission_auditing = 2131821271;

  public static final int lib_live_no_permission_contact_info_auth_agree = 2131821272;

  public static final int lib_live_no_permission_default = 2131821273;

  public static final int lib_live_no_permission_extra_user_info = 2131821274;

  public static final int lib_live_no_permission_extra_user_info_fill = 2131821275;

  public static final int lib_live_no_permission_industry_limit = 2131821276;

  public static final int lib_live_no_permission_recommend_tip = 2131821277;

  public static final int lib_live_no_permission_region_limit = 2131821278;

  public static final int lib_live_no_permission_tip = 2131821279;

  public static final int lib_live_no_permission_tip_contact_info_auth_description = 2131821280;

  public static final int lib_live_no_permission_tip_label_certificate = 2131821281;

  public static final int lib_live_no_permission_tip_label_contact_info = 2131821282;

  public static final int lib_live_no_permission_tip_label_personal_info = 2131821283;

  public static final int lib_live_no_permission_tip_need_certificate = 2131821284;

  public static final int lib_live_no_permission_tip_user_info_auth_label = 2131821285;

  public static final int lib_live_no_permission_tip_white_list = 2131821286;

  public static final int lib_live_no_permission_tip_white_list_with_contact = 2131821287;

  public static final int lib_live_no_permission_user_info_auth = 2131821288;

  public static final int lib_live_no_permission_with_recommend = 2131821289;

  public static final int lib_live_no_playback_tip = 2131821290;

  public static final int lib_live_no_white_list_recommend_tip = 2131821291;

  public static final int lib_live_notification_title = 2131821292;

  public static final int lib_live_open_pip_fail = 2131821293;

  public static final int lib_live_persionnal_profile = 2131821294;

  public static final int lib_live_personal_info_permission_tip = 2131821295;

  public static final int lib_live_play_speed = 2131821296;

  public static final int lib_live_player_quality_label = 2131821297;

  public static final int lib_live_player_recommend_label = 2131821298;

  public static final int lib_live_pls_select_speed = 2131821299;

  /**
   * The eleven qa_ fields hold 2131821300 to 2131821310. The states auditing, hide and public are
   * 2131821303 to 2131821305. The tabs all and my are 2131821307 and 2131821308. The tags a and q
   * are 2131821309 and 2131821310.
   */
  public static final int lib_live_qa_bubble_tip = 2131821300;

  public static final int lib_live_qa_my_label = 2131821301;

  public static final int lib_live_qa_send = 2131821302;

  public static final int lib_live_qa_state_auditing = 2131821303;

  public static final int lib_live_qa_state_hide = 2131821304;

  public static final int lib_live_qa_state_public = 2131821305;

  public static final int lib_live_qa_stopped = 2131821306;

  public static final int lib_live_qa_tab_all = 2131821307;

  public static final int lib_live_qa_tab_my = 2131821308;

  public static final int lib_live_qa_tag_a = 2131821309;

  public static final int lib_live_qa_tag_q = 2131821310;

  public static final int lib_live_quit_background = 2131821311;

  public static final int lib_live_quit_stop = 2131821312;

  public static final int lib_live_quit_tip_pip_content = 2131821313;

  public static final int lib_live_quit_tip_title = 2131821314;

  public static final int lib_live_realtime_subtitle_connecting = 2131821315;

  public static final int lib_live_realtime_subtitle_pre_start = 2131821316;

  public static final int lib_live_recommend = 2131821317;

  public static final int lib_live_replay = 2131821318;

  public static final int lib_live_request_apply = 2131821319;

  public static final int lib_live_research_detail_title = 2131821320;

  public static final int lib_live_research_list_title = 2131821321;

  public static final int lib_live_research_sign_up_title = 2131821322;

  /**
   * Each _format tab field is one above its base: column 2131821324 and 2131821325,
   * institution_full 2131821327 and 2131821328, speaker 2131821329 and 2131821330. tab_all
   * 2131821323 and tab_institution 2131821326 have no _format neighbour.
   */
  public static final int lib_live_search_result_tab_all = 2131821323;

  public static final int lib_live_search_result_tab_column = 2131821324;

  public static final int lib_live_search_result_tab_column_format = 2131821325;

  public static final int lib_live_search_result_tab_institution = 2131821326;

  public static final int lib_live_search_result_tab_institution_full = 2131821327;

  public static final int lib_live_search_result_tab_institution_full_format = 2131821328;

  public static final int lib_live_search_result_tab_speaker = 2131821329;

  public static final int lib_live_search_result_tab_speaker_format = 2131821330;

  public static final int lib_live_share_column_qr_scan_tip = 2131821331;

  public static final int lib_live_share_institution_latest_roadshow_label = 2131821332;

  public static final int lib_live_share_institution_qr_scan_tip = 2131821333;

  public static final int lib_live_share_poster_tip = 2131821334;

  public static final int lib_live_share_poster_title = 2131821335;

  public static final int lib_live_share_tip = 2131821336;

  public static final int lib_live_share_tip_press_scan_qr = 2131821337;

  public static final int lib_live_share_type_albums = 2131821338;

  public static final int lib_live_share_type_image = 2131821339;

  public static final int lib_live_sheet_subtitle_chinese = 2131821340;

  public static final int lib_live_sheet_subtitle_close = 2131821341;

  public static final int lib_live_sheet_subtitle_english = 2131821342;

  public static final int lib_live_smart_assistant = 2131821343;

  public static final int lib_live_smart_qa = 2131821344;

  public static final int lib_live_speaker_detail_hot_live_count = 2131821345;

  public static final int lib_live_speaker_detail_only_hot = 2131821346;

  public static final int lib_live_speaker_detail_only_live_count = 2131821347;

  public static final int lib_live_speaker_hot = 2131821348;

  public static final int lib_live_speaker_prefix_living = 2131821349;

  public static final int lib_live_speaker_prefix_preview = 2131821350;

  public static final int lib_live_speakers_sort_hot = 2131821351;

  public static final int lib_live_speakers_sort_name = 2131821352;

  public static final int lib_live_start_in_count_down = 2131821353;

  public static final int lib_live_subscribed = 2131821354;

  public static final int lib_live_subtitle_ai_btn = 2131821355;

  public static final int lib_live_subtitle_pull_more = 2131821356;

  public static final int lib_live_subtitle_pull_more_loading = 2131821357;

  public static final int lib_live_subtitle_pull_release_more = 2131821358;

  /**
   * The subtitle select options are chn 2131821359, eng 2131821360 and original 2131821361.
   */
  public static final int lib_live_subtitle_select_option_chn = 2131821359;

  public static final int lib_live_subtitle_select_option_eng = 2131821360;

  public static final int lib_live_subtitle_select_option_original = 2131821361;

  /**
   * The three swift_chart_form_label_ fields index, time and trend are 2131821362 to 2131821364.
   * tag_offline and tag_online follow at 2131821365 and 2131821366.
   */
  public static final int lib_live_swift_chart_form_label_index = 2131821362;

  public static final int lib_live_swift_chart_form_label_time = 2131821363;

  public static final int lib_live_swift_chart_form_label_trend = 2131821364;

  public static final int lib_live_tag_offline = 2131821365;

  public static final int lib_live_tag_online = 2131821366;

  public static final int lib_live_time_prefix = 2131821367;

  /**
   * The tip_after_meeting fields form blocks: no_playback has four entries at 2131821368 to
   * 2131821371, no_subtitle four at 2131821372 to 2131821375, no_summary two at 2131821376 to
   * 2131821377, and no_video four at 2131821378 to 2131821381. Since no_summary has no subtitle or
   * alice entry, no_video starts at 2131821378, not 2131821380.
   */
  public static final int lib_live_tip_after_meeting_no_playback_ai_subtitle = 2131821368;

  public static final int lib_live_tip_after_meeting_no_playback_ai_summary = 2131821369;

  public static final int lib_live_tip_after_meeting_no_playback_ai_swift = 2131821370;

  public static final int lib_live_tip_after_meeting_no_playback_alice = 2131821371;

  public static final int lib_live_tip_after_meeting_no_subtitle_ai_subtitle = 2131821372;

  public static final int lib_live_tip_after_meeting_no_subtitle_ai_summary = 2131821373;

  public static final int lib_live_tip_after_meeting_no_subtitle_ai_swift = 2131821374;

  public static final int lib_live_tip_after_meeting_no_subtitle_alice = 2131821375;

  public static final int lib_live_tip_after_meeting_no_summary_ai_summary = 2131821376;

  public static final int lib_live_tip_after_meeting_no_summary_ai_swift = 2131821377;

  public static final int lib_live_tip_after_meeting_no_video_ai_subtitle = 2131821378;

  public static final int lib_live_tip_after_meeting_no_video_ai_summary = 2131821379;

  public static final int lib_live_tip_after_meeting_no_video_ai_swift = 2131821380;

  public static final int lib_live_tip_after_meeting_no_video_alice = 2131821381;

  public static final int lib_live_tip_off_shelve = 2131821382;

  /**
   * The pre_meeting tips cover ai_subtitle, ai_summary and ai_swift at 2131821383 to 2131821385.
   * There is no alice variant, unlike the no_playback block.
   */
  public static final int lib_live_tip_pre_meeting_ai_subtitle = 2131821383;

  public static final int lib_live_tip_pre_meeting_ai_summary = 2131821384;

  public static final int lib_live_tip_pre_meeting_ai_swift = 2131821385;

  public static final int lib_live_tip_share_not_support = 2131821386;

  public static final int lib_live_title_apply_info = 2131821387;

  public static final int lib_live_title_detail = 2131821388;

  public static final int lib_live_title_hot_speakers = 2131821389;

  public static final int lib_live_title_top_industry = 2131821390;

  public static final int lib_live_title_topic_detail = 2131821391;

  public static final int lib_live_unfollow = 2131821392;

  public static final int lib_live_user_info_auth_tip = 2131821393;

  public static final int lib_live_video_bitrate = 2131821394;

  public static final int lib_live_watch_history_clear = 2131821395;

  public static final int lib_live_watch_history_clear_confirm = 2131821396;

  /**
   * lib_live_word_gun, at 2131821397, ends the 364-value run that began at
   * lib_imagepicker_select_more.
   */
  public static final int lib_live_word_gun = 2131821397;

  /**
   * Follows a 78-value gap: lib_live_word_gun is 2131821397 and this field is 2131821476, so no
   * field here holds 2131821398 to 2131821475. A run of 43 values then continues to
   * lib_utils_update_time_yesterday at 2131821518.
   */
  public static final int lib_permission_access_bluetooth = 2131821476;

  public static final int lib_permission_access_phone_state = 2131821477;

  /**
   * Most lib_permission_ _format fields are one above their base: access_phone_state 2131821477
   * and 2131821478, camera 2131821480 and 2131821481, contact 2131821482 and 2131821483, mic
   * 2131821484 and 2131821485, storage 2131821486 and 2131821487. bluetooth_format is 2131821479,
   * three above access_bluetooth, because the names differ.
   */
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
   * The four audio device names bluetooth, earpiece, headphone and speaker hold 2131821488 to
   * 2131821491, and the selection dialog title follows at 2131821492.
   */
  public static final int lib_player_audio_device_name_bluetooth = 2131821488;

  public static final int lib_player_audio_device_name_earpiece = 2131821489;

  public static final int lib_player_audio_device_name_headphone = 2131821490;

  public static final int lib_player_audio_device_name_speaker = 2131821491;

  public static final int lib_player_audio_device_select_dialog_title = 2131821492;

  /**
   * backward_gap 2131821493 and forward_gap 2131821494 are neighbours. top_speed_tip follows at
   * 2131821495.
   */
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

  /**
   * The eleven lib_utils_permission_tip_ fields run from 2131821504 to 2131821514. The calendar
   * group is calendar 2131821506, calendar_meeting 2131821507 and calendar_roadshow 2131821508.
   */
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

  /**
   * The update_time fields format, this_year, today and yesterday hold 2131821515 to 2131821518,
   * in name order, not by how recent the time is.
   */
  public static final int lib_utils_update_time_format = 2131821515;

  public static final int lib_utils_update_time_this_year = 2131821516;

  public static final int lib_utils_update_time_today = 2131821517;

  public static final int lib_utils_update_time_yesterday = 2131821518;

  /**
   * Starts after a three-value gap (2131821519 to 2131821521). The ten gateway error fields run
   * from 2131821522 to 2131821531. session__app_with_code keeps its double underscore, and sorts
   * before session_app because the underscore character comes before the letter a.
   */
  public static final int lib_w3c_network_gateway_error_access_fail = 2131821522;

  public static final int lib_w3c_network_gateway_error_exception = 2131821523;

  public static final int lib_w3c_network_gateway_error_exception_retry = 2131821524;

  public static final int lib_w3c_network_gateway_error_fuse_access_deny = 2131821525;

  public static final int lib_w3c_network_gateway_error_fuse_high_frequency = 2131821526;

  public static final int lib_w3c_network_gateway_error_fuse_out_of_limit = 2131821527;

  public static final int lib_w3c_network_gateway_error_session = 2131821528;

  /**
   * The session variants are session 2131821528, session__app_with_code 2131821529, session_app
   * 2131821530 and session_with_code 2131821531. A reference must use the double-underscore
   * spelling exactly.
   */
  public static final int lib_w3c_network_gateway_error_session__app_with_code = 2131821529;

  public static final int lib_w3c_network_gateway_error_session_app = 2131821530;

  public static final int lib_w3c_network_gateway_error_session_with_code = 2131821531;

  /**
   * The nine lib_w3c_web_ssl_ fields hold 2131821532 to 2131821540. ok and tip are neighbours at
   * 2131821538 and 2131821539.
   */
  public static final int lib_w3c_web_ssl_cancel = 2131821532;

  public static final int lib_w3c_web_ssl_certificate_error = 2131821533;

  public static final int lib_w3c_web_ssl_date_invalid = 2131821534;

  public static final int lib_w3c_web_ssl_expired = 2131821535;

  public static final int lib_w3c_web_ssl_idmismatch = 2131821536;

  public static final int lib_w3c_web_ssl_notyetvalid = 2131821537;

  public static final int lib_w3c_web_ssl_ok = 2131821538;

  public static final int lib_w3c_web_ssl_tip = 2131821539;

  public static final int lib_w3c_web_ssl_untrusted = 2131821540;

  /**
   * lib_web_refresh is 2131821542, one value past a gap at 2131821541. The two zxing fields follow
   * at 2131821543 and 2131821544.
   */
  public static final int lib_web_refresh = 2131821542;

  public static final int lib_zxing_qr_gallery = 2131821543;

  public static final int lib_zxing_qr_scan_fail = 2131821544;

  /**
   * list_end_tip holds 2131821546, after the unheld 2131821545. From here a run of 75 consecutive
   * values lasts to load_cost at 2131821620.
   */
  public static final int list_end_tip = 2131821546;

  /**
   * The five live_anchor_ fields fans, followed, intro, roadshow and unfollowed hold 2131821547 to
   * 2131821551. followed and unfollowed are not neighbours.
   */
  public static final int live_anchor_fans = 2131821547;

  public static final int live_anchor_followed = 2131821548;

  public static final int live_anchor_intro = 2131821549;

  public static final int live_anchor_roadshow = 2131821550;

  public static final int live_anchor_unfollowed = 2131821551;

  public static final int live_camera = 2131821552;

  public static final int live_category = 2131821553;

  public static final int live_column_intro = 2131821554;

  public static final int live_column_total = 2131821555;

  public static final int live_coming = 2131821556;

  public static final int live_danmu_click_tips = 2131821557;

  public static final int live_danmu_comment = 2131821558;

  /**
   * The live_document_ fields take 2131821559 to 2131821565. sync and syncing are 2131821562 and
   * 2131821563, and tab_label_format is one above tab_label.
   */
  public static final int live_document_add = 2131821559;

  public static final int live_document_delete = 2131821560;

  public static final int live_document_refresh = 2131821561;

  public static final int live_document_sync = 2131821562;

  public static final int live_document_syncing = 2131821563;

  public static final int live_document_tab_label = 2131821564;

  public static final int live_document_tab_label_format = 2131821565;

  public static final int live_exit = 2131821566;

  /**
   * The exit dialog parts are des1 2131821567, des2 2131821568, label 2131821569, note 2131821570,
   * title1 2131821571 and title2 2131821572. A numbered pair sits together, but des2 and title1
   * are three apart.
   */
  public static final int live_exit_dialog_des1 = 2131821567;

  public static final int live_exit_dialog_des2 = 2131821568;

  public static final int live_exit_dialog_label = 2131821569;

  public static final int live_exit_dialog_note = 2131821570;

  public static final int live_exit_dialog_title1 = 2131821571;

  public static final int live_exit_dialog_title2 = 2131821572;

  public static final int live_exit_false = 2131821573;

  public static final int live_finished = 2131821574;

  public static final int live_guest_broadcast_pause = 2131821575;

  public static final int live_guest_broadcast_pause_tips = 2131821576;

  public static final int live_guest_exit_max = 2131821577;

  public static final int live_guest_go_broadcast = 2131821578;

  public static final int live_guest_max = 2131821579;

  public static final int live_guest_step_out = 2131821580;

  public static final int live_has_join = 2131821581;

  public static final int live_hot = 2131821582;

  public static final int live_invite_title = 2131821583;

  public static final int live_kick_by_admin = 2131821584;

  public static final int live_living = 2131821585;

  public static final int live_need_more_videos_tips = 2131821586;

  public static final int live_no_chat = 2131821587;

  public static final int live_play_speed_normal = 2131821588;

  public static final int live_player_error = 2131821589;

  public static final int live_player_error_net = 2131821590;

  public static final int live_player_quality_ai = 2131821591;

  public static final int live_player_speed = 2131821592;

  public static final int live_private = 2131821593;

  public static final int live_reload = 2131821594;

  public static final int live_removed = 2131821595;

  public static final int live_report_input_note = 2131821596;

  public static final int live_report_label = 2131821597;

  /**
   * The five report reasons _0 to _4 hold 2131821598 to 2131821602, so reason n is 2131821598 plus
   * n. For example, _3 is 2131821601. Adding a field whose name sorts among them would shift that
   * sum.
   */
  public static final int live_report_reason_0 = 2131821598;

  public static final int live_report_reason_1 = 2131821599;

  public static final int live_report_reason_2 = 2131821600;

  public static final int live_report_reason_3 = 2131821601;

  public static final int live_report_reason_4 = 2131821602;

  public static final int live_report_reason_details_hint = 2131821603;

  public static final int live_report_success_note = 2131821604;

  public static final int live_room_ducment_empty = 2131821605;

  public static final int live_room_empty = 2131821606;

  public static final int live_room_error = 2131821607;

  public static final int live_screen_share = 2131821608;

  public static final int live_shorthand_tab_label = 2131821609;

  public static final int live_speaker = 2131821610;

  public static final int live_start_in = 2131821611;

  public static final int live_state = 2131821612;

  public static final int live_stream_error_tip = 2131821613;

  public static final int live_sub_column_num = 2131821614;

  public static final int live_sure_cancel_roadshow = 2131821615;

  public static final int live_sure_muted = 2131821616;

  public static final int live_watch_count = 2131821617;

  public static final int live_wx_des = 2131821618;

  public static final int live_wx_invite_title = 2131821619;

  /**
   * load_cost is 2131821620, the end of the run that began at list_end_tip. seek_cost and
   * seek_load_cost are elsewhere, at 2131822231 and 2131822232.
   */
  public static final int load_cost = 2131821620;

  /**
   * Follows the widest gap in the class: load_cost is 2131821620 and this field is 2131821740, so
   * 119 values (2131821621 to 2131821739) have no field here. The 20 material_ fields then run to
   * 2131821759.
   */
  public static final int material_clock_display_divider = 2131821740;

  public static final int material_clock_toggle_content_description = 2131821741;

  public static final int material_hour_selection = 2131821742;

  public static final int material_hour_suffix = 2131821743;

  public static final int material_minute_selection = 2131821744;

  public static final int material_minute_suffix = 2131821745;

  /**
   * The five motion easing fields accelerated, decelerated, emphasized, linear and standard take
   * 2131821746 to 2131821750.
   */
  public static final int material_motion_easing_accelerated = 2131821746;

  public static final int material_motion_easing_decelerated = 2131821747;

  public static final int material_motion_easing_emphasized = 2131821748;

  public static final int material_motion_easing_linear = 2131821749;

  public static final int material_motion_easing_standard = 2131821750;

  public static final int material_slider_range_end = 2131821751;

  public static final int material_slider_range_start = 2131821752;

  /**
   * timepicker_am is 2131821753 and timepicker_pm is 2131821757. clock_mode_description, hour and
   * minute sort between them, so am and pm are four apart.
   */
  public static final int material_timepicker_am = 2131821753;

  public static final int material_timepicker_clock_mode_description = 2131821754;

  public static final int material_timepicker_hour = 2131821755;

  public static final int material_timepicker_minute = 2131821756;

  public static final int material_timepicker_pm = 2131821757;

  public static final int material_timepicker_select_time = 2131821758;

  public static final int material_timepicker_text_input_mode_description = 2131821759;

  /**
   * The six meeting_join_meeting fields (base, back, clear, hint, ok, paste) hold 2131821761 to
   * 2131821766.
   */
  public static final int meeting_join_meeting = 2131821761;

  public static final int meeting_join_meeting_back = 2131821762;

  public static final int meeting_join_meeting_clear = 2131821763;

  public static final int meeting_join_meeting_hint = 2131821764;

  public static final int meeting_join_meeting_ok = 2131821765;

  public static final int meeting_join_meeting_paste = 2131821766;

  public static final int menu_more_layout = 2131821769;

  public static final int mine_certificate_success_page_title = 2131821770;

  public static final int mine_change_avatar = 2131821771;

  public static final int mine_my_home_page = 2131821772;

  public static final int mine_my_home_page_title = 2131821773;

  public static final int modify_live_info = 2131821774;

  public static final int mon = 2131821775;

  public static final int more_option = 2131821777;

  /**
   * The 35 mtrl_ fields hold 2131821778 through 2131821812 with no gap. The badge and chip fields
   * come before the picker fields because of name order.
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

  /**
   * The range header fields only_end_selected, only_start_selected, selected, title and unselected
   * take 2131821797 to 2131821801. The date header trio is separate, at 2131821787 to 2131821789.
   */
  public static final int mtrl_picker_range_header_only_end_selected = 2131821797;

  public static final int mtrl_picker_range_header_only_start_selected = 2131821798;

  public static final int mtrl_picker_range_header_selected = 2131821799;

  public static final int mtrl_picker_range_header_title = 2131821800;

  public static final int mtrl_picker_range_header_unselected = 2131821801;

  public static final int mtrl_picker_save = 2131821802;

  public static final int mtrl_picker_text_input_date_hint = 2131821803;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131821804;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131821805;

  /**
   * The day, month and year abbreviation fields are 2131821806, 2131821807 and 2131821808.
   * toggle_to_calendar_input_mode follows at 2131821809.
   */
  public static final int mtrl_picker_text_input_day_abbr = 2131821806;

  public static final int mtrl_picker_text_input_month_abbr = 2131821807;

  public static final int mtrl_picker_text_input_year_abbr = 2131821808;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821809;

  public static final int mtrl_picker_toggle_to_day_selection = 2131821810;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131821811;

  public static final int mtrl_picker_toggle_to_year_selection = 2131821812;

  public static final int name_title_more_info = 2131821813;

  public static final int nav_app_bar_navigate_up_description = 2131821814;

  public static final int nav_app_bar_open_drawer_description = 2131821815;

  public static final int need_calendar_permission = 2131821816;

  public static final int need_storage_perssion = 2131821817;

  public static final int net_work_error = 2131821818;

  /**
   * next_step holds 2131821821 after two unheld values. The no_ fields then leave single gaps:
   * no_broadcast 2131821823, no_document 2131821825, no_more_search_data 2131821826,
   * no_record_tips 2131821829.
   */
  public static final int next_step = 2131821821;

  public static final int no_broadcast = 2131821823;

  public static final int no_document = 2131821825;

  public static final int no_more_search_data = 2131821826;

  public static final int no_record_tips = 2131821829;

  public static final int note_auth_permission = 2131821830;

  public static final int note_off_shelves = 2131821831;

  public static final int note_open_camera_first = 2131821832;

  /**
   * only_pdf_50 is 2131821839. The previous field, note_open_camera_first, is 2131821832, so six
   * values lie between them with no field.
   */
  public static final int only_pdf_50 = 2131821839;

  public static final int opt_conflict = 2131821840;

  public static final int order_layout = 2131821841;

  public static final int other_user_update_layout_tip = 2131821842;

  /**
   * password_toggle_content_description is 2131821844. The four path_password_ fields follow at
   * 2131821845 to 2131821848; eye_mask_strike_through and eye_mask_visible are the middle two.
   */
  public static final int password_toggle_content_description = 2131821844;

  public static final int path_password_eye = 2131821845;

  public static final int path_password_eye_mask_strike_through = 2131821846;

  public static final int path_password_eye_mask_visible = 2131821847;

  public static final int path_password_strike_through = 2131821848;

  public static final int pause_live = 2131821849;

  /**
   * Holds 2131821850, between pause_live at 2131821849 and permission_cancel at 2131821851.
   * Because the class is ordered by value, this field sits out of alphabetical order. A search for
   * it under m will not find it near the mtrl_ fields.
   */
  public static final int midavex_lib_ui_dialog_loading = 2131821850;

  public static final int permission_cancel = 2131821851;

  public static final int permission_go_system = 2131821852;

  public static final int permission_phone_pression = 2131821853;

  /**
   * The ten permission_rationale_ fields ask_again through storage hold 2131821854 to 2131821863
   * in name order.
   */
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

  public static final int please_complete_information = 2131821869;

  public static final int pls_fill = 2131821870;

  public static final int pls_input = 2131821871;

  public static final int pls_take_card = 2131821873;

  public static final int preparing_record_tips = 2131821874;

  public static final int ps_upgrade = 2131821875;

  public static final int ps_upgrade_message = 2131821876;

  public static final int pstn_close = 2131821877;

  public static final int quick_auth_text = 2131821883;

  public static final int real_name = 2131821884;

  public static final int real_title = 2131821885;

  public static final int report_detail_label = 2131821886;

  public static final int resume_live = 2131821888;

  /**
   * risk_tip_confirm 2131821889 and risk_tip_confirm_countdown 2131821890 are separate ints.
   * risk_tip_title follows at 2131821891.
   */
  public static final int risk_tip_confirm = 2131821889;

  public static final int risk_tip_confirm_countdown = 2131821890;

  public static final int risk_tip_title = 2131821891;

  /**
   * The eleven rit_ fields span 2131821892 to 2131821902. The rit_chat_pic save fail and save
   * success toasts are 2131821894 and 2131821895.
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

  public static final int road_show_contact_show_click = 2131821903;

  public static final int road_show_contact_show_click_with_recommend = 2131821904;

  public static final int road_show_contact_tip = 2131821905;

  public static final int roadshow_cancel_register_success = 2131821906;

  public static final int roadshow_register_success = 2131821907;

  /**
   * The rtc_ section has 202 fields spread across 2131821909 to 2131822217, a span of 309 values.
   * That leaves 107 values inside the span with no field here. Stepping by one from an rtc_ value
   * often lands on no field.
   */
  public static final int rtc_admin_name = 2131821909;

  public static final int rtc_admin_name_full = 2131821910;

  /**
   * The admin open-camera prompt and its _with_name sibling are 2131821911 and 2131821912. Each of
   * the other _with_name siblings in the rtc_ section is also one above its base: muted_by_admin
   * 2131822097 and 2131822098, ps_vmute 2131822138 and 2131822139, vmuted_by_admin 2131822192 and
   * 2131822193.
   */
  public static final int rtc_admin_ps_open_camera = 2131821911;

  public static final int rtc_admin_ps_open_camera_with_name = 2131821912;

  public static final int rtc_album = 2131821913;

  public static final int rtc_app_input_tips = 2131821917;

  public static final int rtc_attended_meeting = 2131821918;

  public static final int rtc_bluetooth_tips = 2131821920;

  /**
   * rtc_camera_cl_ok is 2131821923 and rtc_camera_op_ok is 2131821926, three apart. camera_over
   * follows at 2131821927.
   */
  public static final int rtc_camera_cl_ok = 2131821923;

  public static final int rtc_camera_op_ok = 2131821926;

  public static final int rtc_camera_over = 2131821927;

  public static final int rtc_cancel = 2131821928;

  public static final int rtc_cancel_false = 2131821929;

  public static final int rtc_cancel_true = 2131821930;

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

  public static final int rtc_column_tip = 2131821948;

  public static final int rtc_confirm = 2131821950;

  public static final int rtc_connect_error = 2131821953;

  public static final int rtc_connect_off = 2131821954;

  /**
   * rtc_copied 2131821958 and rtc_copied_error 2131821959 are distinct from string_copied
   * 2131822285 and string_copied_error 2131822286. An id checked against one pair does not match
   * the other.
   */
  public static final int rtc_copied = 2131821958;

  public static final int rtc_copied_error = 2131821959;

  public static final int rtc_day = 2131821962;

  public static final int rtc_domainroom_exit_tips = 2131821963;

  public static final int rtc_down = 2131821964;

  public static final int rtc_enter_meeting = 2131821967;

  public static final int rtc_exit = 2131821968;

  public static final int rtc_exit2 = 2131821969;

  public static final int rtc_exit_share_tips = 2131821973;

  public static final int rtc_exit_sharing = 2131821974;

  public static final int rtc_exit_tips = 2131821975;

  public static final int rtc_first_invite = 2131821976;

  public static final int rtc_full = 2131821977;

  public static final int rtc_getfile_fa = 2131821978;

  public static final int rtc_go_on = 2131821979;

  /**
   * The handfree trio is base 2131821986, _cl 2131821988 and _op 2131821992. The mute trio is
   * 2131822091, 2131822093 and 2131822096. The steps differ, so _cl and _op cannot be found from
   * the base by one fixed offset.
   */
  public static final int rtc_handfree = 2131821986;

  public static final int rtc_handfree_cl = 2131821988;

  public static final int rtc_handfree_op = 2131821992;

  public static final int rtc_hour = 2131821996;

  public static final int rtc_img_load_error = 2131821997;

  public static final int rtc_industry_limit = 2131821999;

  public static final int rtc_input_fr_app = 2131822001;

  public static final int rtc_input_more = 2131822002;

  public static final int rtc_input_null = 2131822003;

  public static final int rtc_is_go_on = 2131822006;

  public static final int rtc_is_sure_close_live = 2131822007;

  public static final int rtc_kick_sure = 2131822009;

  /**
   * The launch_vote fields take 2131822010 to 2131822013, then skip 2131822014. submit,
   * title_empty and title_hint follow at 2131822015 to 2131822017.
   */
  public static final int rtc_launch_vote = 2131822010;

  public static final int rtc_launch_vote_item_lack = 2131822011;

  public static final int rtc_launch_vote_option_duplicate = 2131822012;

  public static final int rtc_launch_vote_option_empty = 2131822013;

  public static final int rtc_launch_vote_submit = 2131822015;

  public static final int rtc_launch_vote_title_empty = 2131822016;

  public static final int rtc_launch_vote_title_hint = 2131822017;

  /**
   * The run from rtc_live_authorization_accept at 2131822019 to rtc_load_fail at 2131822067 is 49
   * consecutive values, the longest unbroken stretch in the rtc_ section.
   */
  public static final int rtc_live_authorization_accept = 2131822019;

  public static final int rtc_live_authorization_decline = 2131822020;

  public static final int rtc_live_authorization_hint = 2131822021;

  /**
   * The eleven rtc_live_bottom_ tabs hold 2131822022 to 2131822032, from ai_summary to swift_data
   * in name order.
   */
  public static final int rtc_live_bottom_ai_summary = 2131822022;

  public static final int rtc_live_bottom_chapters = 2131822023;

  public static final int rtc_live_bottom_chat = 2131822024;

  public static final int rtc_live_bottom_control = 2131822025;

  public static final int rtc_live_bottom_doc = 2131822026;

  public static final int rtc_live_bottom_intro = 2131822027;

  public static final int rtc_live_bottom_open = 2131822028;

  public static final int rtc_live_bottom_qa = 2131822029;

  public static final int rtc_live_bottom_recommend = 2131822030;

  public static final int rtc_live_bottom_subtitle = 2131822031;

  public static final int rtc_live_bottom_swift_data = 2131822032;

  public static final int rtc_live_cancel = 2131822033;

  public static final int rtc_live_catalog = 2131822034;

  public static final int rtc_live_chat_apply = 2131822035;

  public static final int rtc_live_close_chat = 2131822036;

  public static final int rtc_live_connecting = 2131822037;

  public static final int rtc_live_control_host = 2131822038;

  /**
   * control_invite is 2131822039 and the numbered _1 to _4 follow at 2131822040 to 2131822043, so
   * _n is 2131822039 plus n. close, link and wechat come after, at 2131822044 to 2131822046.
   */
  public static final int rtc_live_control_invite = 2131822039;

  public static final int rtc_live_control_invite_1 = 2131822040;

  public static final int rtc_live_control_invite_2 = 2131822041;

  public static final int rtc_live_control_invite_3 = 2131822042;

  public static final int rtc_live_control_invite_4 = 2131822043;

  public static final int rtc_live_control_invite_close = 2131822044;

  public static final int rtc_live_control_invite_link = 2131822045;

  public static final int rtc_live_control_invite_wechat = 2131822046;

  public static final int rtc_live_control_layout = 2131822047;

  public static final int rtc_live_control_pause = 2131822048;

  public static final int rtc_live_control_terminate = 2131822049;

  public static final int rtc_live_end = 2131822050;

  public static final int rtc_live_go_layout = 2131822051;

  public static final int rtc_live_likes_w_plus = 2131822052;

  public static final int rtc_live_muted = 2131822053;

  public static final int rtc_live_replay_multiple = 2131822054;

  /**
   * The numbered share fields _1 to _5 hold 2131822055 to 2131822059, so _n is 2131822054 plus n.
   * For example, _4 is 2131822058.
   */
  public static final int rtc_live_share_1 = 2131822055;

  public static final int rtc_live_share_2 = 2131822056;

  public static final int rtc_live_share_3 = 2131822057;

  public static final int rtc_live_share_4 = 2131822058;

  public static final int rtc_live_share_5 = 2131822059;

  public static final int rtc_live_share_link_copy_ok = 2131822060;

  public static final int rtc_live_share_link_get_bad = 2131822061;

  public static final int rtc_live_share_poster = 2131822062;

  public static final int rtc_live_suspend = 2131822063;

  public static final int rtc_live_to_prepare_room = 2131822064;

  public static final int rtc_live_wait = 2131822065;

  public static final int rtc_live_wait_go_on = 2131822066;

  public static final int rtc_load_fail = 2131822067;

  public static final int rtc_meeting_end_tips = 2131822070;

  /**
   * The member control fields leave single gaps: close_camera 2131822073, close_mic 2131822074,
   * open_camera 2131822076, open_mic 2131822077, remove 2131822079, title 2131822081. Open is not
   * close plus a fixed two in general; it happens to be two for both camera and mic.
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

  public static final int rtc_neglect = 2131822099;

  public static final int rtc_network_weak = 2131822101;

  public static final int rtc_no = 2131822102;

  /**
   * rtc_not_supported holds 2131822109 after six unheld values (2131822103 to 2131822108). rtc_ok
   * follows at 2131822112.
   */
  public static final int rtc_not_supported = 2131822109;

  public static final int rtc_ok = 2131822112;

  public static final int rtc_on_premission = 2131822115;

  public static final int rtc_op_fail = 2131822118;

  public static final int rtc_op_native_folder = 2131822119;

  public static final int rtc_op_ok = 2131822120;

  public static final int rtc_permissions_set = 2131822122;

  /**
   * rtc_permissions_set_format is one above rtc_permissions_set, 2131822123 against 2131822122.
   */
  public static final int rtc_permissions_set_format = 2131822123;

  public static final int rtc_pls_check_network = 2131822124;

  public static final int rtc_poll = 2131822125;

  public static final int rtc_ps_choose_app_send = 2131822126;

  public static final int rtc_ps_install_wechat = 2131822128;

  public static final int rtc_ps_open_camera = 2131822129;

  public static final int rtc_ps_permiss_camera = 2131822130;

  public static final int rtc_ps_set_email = 2131822133;

  public static final int rtc_ps_set_headicon = 2131822134;

  public static final int rtc_ps_unmute = 2131822136;

  public static final int rtc_ps_unvmute = 2131822137;

  public static final int rtc_ps_vmute = 2131822138;

  public static final int rtc_ps_vmute_with_name = 2131822139;

  public static final int rtc_recent_search = 2131822142;

  public static final int rtc_remove = 2131822146;

  public static final int rtc_request_calendar = 2131822148;

  public static final int rtc_request_contacts = 2131822149;

  public static final int rtc_reset = 2131822150;

  public static final int rtc_s = 2131822151;

  public static final int rtc_save = 2131822153;

  public static final int rtc_screen_sharing = 2131822154;

  public static final int rtc_share = 2131822156;

  public static final int rtc_sharing_tips = 2131822163;

  public static final int rtc_size_over = 2131822164;

  /**
   * The ten smart_wind fields run without a gap from 2131822165 to 2131822174. The login hint
   * content and title are 2131822171 and 2131822172.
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

  public static final int rtc_stream_limit = 2131822179;

  public static final int rtc_subscribe_now = 2131822181;

  public static final int rtc_sure = 2131822182;

  public static final int rtc_sure_close = 2131822183;

  public static final int rtc_take_picture = 2131822186;

  public static final int rtc_tips = 2131822187;

  public static final int rtc_token_expired_tip = 2131822189;

  public static final int rtc_upload_fa = 2131822190;

  public static final int rtc_upload_su = 2131822191;

  public static final int rtc_vmuted_by_admin = 2131822192;

  public static final int rtc_vmuted_by_admin_with_name = 2131822193;

  /**
   * The vote fields go from rtc_vote 2131822194 to rtc_voting 2131822208. They skip 2131822198 and
   * 2131822202, so agree and disagree (2131822196 and 2131822197) are neighbours but refuse is at
   * 2131822203.
   */
  public static final int rtc_vote = 2131822194;

  public static final int rtc_vote_add = 2131822195;

  public static final int rtc_vote_agree = 2131822196;

  public static final int rtc_vote_disagree = 2131822197;

  public static final int rtc_vote_more_new = 2131822199;

  public static final int rtc_vote_new = 2131822200;

  public static final int rtc_vote_option = 2131822201;

  public static final int rtc_vote_refuse = 2131822203;

  public static final int rtc_vote_tap_to_edit = 2131822204;

  public static final int rtc_vote_title_default = 2131822205;

  /**
   * rtc_voted 2131822206 and rtc_voted_quoted 2131822207 are separate ints. rtc_voting follows at
   * 2131822208.
   */
  public static final int rtc_voted = 2131822206;

  public static final int rtc_voted_quoted = 2131822207;

  public static final int rtc_voting = 2131822208;

  public static final int rtc_wait_meeting = 2131822209;

  public static final int rtc_watch = 2131822210;

  public static final int rtc_web_name = 2131822213;

  public static final int rtc_window_permission_tips = 2131822215;

  public static final int rtc_write_permission = 2131822216;

  public static final int rtc_yes = 2131822217;

  /**
   * sat holds 2131822218, the last value before a one-value gap. It is 443 above mon (2131821775)
   * and 166 below sun (2131822384).
   */
  public static final int sat = 2131822218;

  /**
   * The six scan_ fields take 2131822220 to 2131822225. result, result_null and result_unable_do
   * are 2131822221 to 2131822223.
   */
  public static final int scan_notice_mes = 2131822220;

  public static final int scan_result = 2131822221;

  public static final int scan_result_null = 2131822222;

  public static final int scan_result_unable_do = 2131822223;

  public static final int scan_title = 2131822224;

  public static final int scan_visit = 2131822225;

  public static final int screen_tips = 2131822226;

  public static final int search_history = 2131822227;

  public static final int search_hot = 2131822228;

  public static final int search_liveroom_hint = 2131822229;

  public static final int search_menu_title = 2131822230;

  /**
   * seek_cost 2131822231 and seek_load_cost 2131822232 are distinct from load_cost at 2131821620.
   */
  public static final int seek_cost = 2131822231;

  public static final int seek_load_cost = 2131822232;

  public static final int setting_player_label = 2131822237;

  public static final int share_document = 2131822238;

  public static final int share_live = 2131822239;

  public static final int share_tip = 2131822240;

  public static final int show_info = 2131822241;

  /**
   * The 17 srl_ fields hold 2131822244 to 2131822260. The footer set has a nothing entry and the
   * header set has secondary and update, so matching states are not a fixed distance apart:
   * footer_failed 2131822246 to header_failed 2131822253 is 7, while footer_pulling 2131822250 to
   * header_pulling 2131822256 is 6.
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

  public static final int stop_ppt = 2131822262;

  public static final int str_tag_pos = 2131822263;

  public static final int str_tag_time = 2131822264;

  /**
   * string_add_success 2131822265, add_top 2131822266, add_top_fail 2131822267 and add_top_success
   * 2131822268 are consecutive. The clear_top fail and success pair is further down, at 2131822276
   * and 2131822277.
   */
  public static final int string_add_success = 2131822265;

  public static final int string_add_top = 2131822266;

  public static final int string_add_top_fail = 2131822267;

  public static final int string_add_top_success = 2131822268;

  public static final int string_analyst = 2131822270;

  public static final int string_anchor = 2131822271;

  /**
   * string_cancel is 2131822273, one past the unheld 2131822272. It starts an eleven-value run
   * ending at string_config_link, 2131822283.
   */
  public static final int string_cancel = 2131822273;

  public static final int string_catalogue = 2131822274;

  public static final int string_chat = 2131822275;

  public static final int string_clear_top_fail = 2131822276;

  public static final int string_clear_top_success = 2131822277;

  public static final int string_click_to_clear = 2131822278;

  public static final int string_click_to_view = 2131822279;

  public static final int string_column = 2131822280;

  public static final int string_column_all = 2131822281;

  public static final int string_column_detail = 2131822282;

  public static final int string_config_link = 2131822283;

  public static final int string_copied = 2131822285;

  public static final int string_copied_error = 2131822286;

  public static final int string_description = 2131822287;

  public static final int string_detail = 2131822288;

  public static final int string_detail_go = 2131822289;

  /**
   * The three midavex string fields are not consecutive: string_download_midavex 2131822291,
   * string_go_midavex_to_join_meeting 2131822292, string_launch_midavex 2131822299.
   */
  public static final int string_download_midavex = 2131822291;

  public static final int string_go_midavex_to_join_meeting = 2131822292;

  public static final int string_guest_online_full = 2131822293;

  public static final int string_guest_profile = 2131822294;

  public static final int string_guzhaiji = 2131822295;

  public static final int string_have_set_calendar_reminder = 2131822296;

  public static final int string_launch_midavex = 2131822299;

  public static final int string_lianjie = 2131822300;

  public static final int string_link_address = 2131822301;

  public static final int string_link_title = 2131822302;

  public static final int string_link_to_view = 2131822303;

  public static final int string_live_button_demo = 2131822304;

  public static final int string_live_button_shorthand = 2131822305;

  public static final int string_more = 2131822309;

  public static final int string_more_anchor = 2131822310;

  public static final int string_more_column = 2131822311;

  public static final int string_more_live = 2131822312;

  /**
   * string_no_intro holds 2131822317 after four unheld values, 2131822313 to 2131822316.
   */
  public static final int string_no_intro = 2131822317;

  public static final int string_no_top_content = 2131822318;

  public static final int string_noset_calendar_reminder = 2131822319;

  public static final int string_ok = 2131822320;

  public static final int string_open_calendar_permission = 2131822323;

  public static final int string_preview = 2131822326;

  public static final int string_preview_finish = 2131822327;

  public static final int string_publish = 2131822329;

  public static final int string_publish_link = 2131822330;

  public static final int string_reset = 2131822332;

  /**
   * The three roadshow lists history, live and upcoming hold 2131822333, 2131822334 and
   * 2131822335.
   */
  public static final int string_roadshow_history = 2131822333;

  public static final int string_roadshow_live = 2131822334;

  public static final int string_roadshow_upcoming = 2131822335;

  public static final int string_save = 2131822336;

  public static final int string_scan_to_watch = 2131822337;

  public static final int string_search = 2131822338;

  public static final int string_set_cover = 2131822339;

  public static final int string_smart_search = 2131822340;

  public static final int string_subscribe = 2131822342;

  public static final int string_subscribe_all = 2131822343;

  public static final int string_subscribed = 2131822344;

  public static final int string_sure = 2131822345;

  /**
   * The terms content _1 and _2 are 2131822346 and 2131822347. string_tips follows at 2131822348.
   */
  public static final int string_terms_content_1 = 2131822346;

  public static final int string_terms_content_2 = 2131822347;

  public static final int string_tips = 2131822348;

  /**
   * The twelve string_total_ fields hold 2131822350 to 2131822361. The search_more_ entries for
   * anchor, column and live are 2131822358 to 2131822360.
   */
  public static final int string_total_anchor = 2131822350;

  public static final int string_total_column = 2131822351;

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

  public static final int string_unsubscribe = 2131822365;

  public static final int string_upload_img = 2131822366;

  /**
   * The nine string_verification_ fields take 2131822367 to 2131822375. failed and limited are
   * 2131822370 and 2131822371.
   */
  public static final int string_verification_authentication = 2131822367;

  public static final int string_verification_content = 2131822368;

  public static final int string_verification_error = 2131822369;

  public static final int string_verification_failed = 2131822370;

  public static final int string_verification_limited = 2131822371;

  public static final int string_verification_phone = 2131822372;

  public static final int string_verification_retry = 2131822373;

  public static final int string_verification_submit = 2131822374;

  public static final int string_verification_success = 2131822375;

  public static final int string_vote_option_limit = 2131822376;

  public static final int string_vote_title_limit = 2131822377;

  /**
   * submit 2131822378, submit_certification 2131822379, submit_failed 2131822380 and
   * submit_success 2131822381 are consecutive. A result check must compare against failed and
   * success by name.
   */
  public static final int submit = 2131822378;

  public static final int submit_certification = 2131822379;

  public static final int submit_failed = 2131822380;

  public static final int submit_success = 2131822381;

  public static final int subscribe_column = 2131822382;

  public static final int subscribe_guide = 2131822383;

  /**
   * sun is 2131822384. thu at 2131822394 is ten above it and tue at 2131822411 is 27 above it, so
   * the day values cannot be used as day indexes.
   */
  public static final int sun = 2131822384;

  public static final int sure2 = 2131822386;

  public static final int sync = 2131822387;

  public static final int tag = 2131822388;

  public static final int tcp_speed = 2131822389;

  public static final int template_save_success = 2131822390;

  /**
   * The two muted tips, this_hole_muted_tips 2131822392 and this_live_muted_tips 2131822393, are
   * separate ints.
   */
  public static final int this_hole_muted_tips = 2131822392;

  public static final int this_live_muted_tips = 2131822393;

  public static final int thu = 2131822394;

  public static final int time = 2131822396;

  public static final int tip_beauty_first = 2131822397;

  public static final int tip_send_fail = 2131822399;

  public static final int tip_send_fail_retry = 2131822400;

  public static final int title_column = 2131822401;

  public static final int title_my_like = 2131822402;

  public static final int title_player_setting = 2131822403;

  public static final int toast_cancel_subscribe = 2131822404;

  public static final int toast_subscribe_success = 2131822406;

  /**
   * The three toggle_ fields player, ratio and render hold 2131822407 to 2131822409. tracks and
   * tue follow at 2131822410 and 2131822411.
   */
  public static final int toggle_player = 2131822407;

  public static final int toggle_ratio = 2131822408;

  public static final int toggle_render = 2131822409;

  public static final int tracks = 2131822410;

  public static final int tue = 2131822411;

  public static final int ui_cancel = 2131822413;

  /**
   * upload_file_pdf is 2131822418 after four unheld values (2131822414 to 2131822417). A run of
   * nine follows to vdec at 2131822426.
   */
  public static final int upload_file_pdf = 2131822418;

  public static final int uploading = 2131822419;

  public static final int user_apply_again = 2131822420;

  public static final int user_auth_approve_tip = 2131822421;

  public static final int user_auth_init_tip = 2131822422;

  public static final int user_auth_modify_tip = 2131822423;

  /**
   * user_certificate_wind_quick_auth_failed is 2131822424. wind_quick_auth_failed is a different
   * int, 2131822446, even though one name ends with the other.
   */
  public static final int user_certificate_wind_quick_auth_failed = 2131822424;

  public static final int v_cache = 2131822425;

  public static final int vdec = 2131822426;

  public static final int view_layout = 2131822429;

  /**
   * warn_modify 2131822434 follows view_layout at 2131822429, leaving four values with no field.
   * warn_write, watch_count and wed follow in sequence.
   */
  public static final int warn_modify = 2131822434;

  public static final int warn_write = 2131822435;

  public static final int watch_count = 2131822436;

  public static final int wed = 2131822437;

  /**
   * Starts the last run after an eight-value gap: wed is 2131822437 and this field is 2131822446.
   * From here to your_cell_hone, 18 fields hold 2131822446 through 2131822463.
   */
  public static final int wind_quick_auth_failed = 2131822446;

  public static final int wind_quick_auth_success = 2131822447;

  public static final int wind_rtc_exit_app = 2131822448;

  /**
   * Each wind_rtc_msg_ field is paired with a wind_rtc_p_ field, but the offset changes partway.
   * camera goes from 2131822449 to 2131822454, mic and phone likewise use plus 5. sdcard goes from
   * 2131822452 to 2131822458 and sys_alert from 2131822453 to 2131822459, plus 6, because
   * p_phone_num sorts in between.
   */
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
   * Holds the highest value in the class, 2131822463. It is 15661184 below Integer.MAX_VALUE
   * (2147483647). Adding an offset larger than that to this field would overflow int and wrap to a
   * negative value.
   */
  public static final int your_cell_hone = 2131822463;
}
