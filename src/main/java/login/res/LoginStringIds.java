/*
 * Holds integer constants under login and agreement string names. UnAgreeClickListener passes
 * login_dialog_leave to Context.getString, so a constant used that way must equal the id the app's
 * resources give that name. These are static final int compile-time constants, so Java copies each
 * value into any class that reads it when that class is compiled. A changed value therefore
 * reaches a caller only after the caller is recompiled. Values rise strictly down the list, which
 * is in alphabetical order of names, so no two constants share a value.
 */
package login.res;

public final class LoginStringIds {
  /**
   * The four agreement_dialog_* values are consecutive, 2131820583 to 2131820586, and sit far
   * below the login_* block, so the class does not keep one contiguous range.
   */
  public static final int agreement_dialog_content = 2131820583;

  public static final int agreement_dialog_content2 = 2131820584;

  public static final int agreement_dialog_unagree_tips_content = 2131820585;

  public static final int agreement_dialog_unagree_tips_content2 = 2131820586;

  /**
   * change_account, cmcc_service_name and current_phone_number_login lie between the two blocks
   * and are spread apart: 2131820685, 2131820701 and 2131820718.
   */
  public static final int change_account = 2131820685;

  public static final int cmcc_service_name = 2131820701;

  public static final int current_phone_number_login = 2131820718;

  /**
   * The login_* block starts here at 2131821622 and runs to 2131821739 at the end of the class.
   */
  public static final int login_accept_user_protocol_hint = 2131821622;

  public static final int login_accept_user_protocol_hint2 = 2131821623;

  public static final int login_account_init_tip = 2131821624;

  public static final int login_account_not_exist = 2131821625;

  public static final int login_after_bing_phone_number = 2131821626;

  public static final int login_after_sometimes = 2131821627;

  public static final int login_agreement_agreetxt = 2131821628;

  public static final int login_agreement_and_end = 2131821629;

  public static final int login_agreement_and_start = 2131821630;

  public static final int login_agreement_and_start1 = 2131821631;

  public static final int login_agreement_service = 2131821632;

  public static final int login_agreement_tips_content = 2131821633;

  public static final int login_area_unsupport = 2131821634;

  public static final int login_auto_register = 2131821635;

  public static final int login_bind_title = 2131821636;

  public static final int login_check_phone = 2131821637;

  public static final int login_device_verify = 2131821638;

  /**
   * Read by UnAgreeClickListener through Context.getString to relabel the disagree button after
   * the tips are shown; if that lookup throws, the button text becomes empty instead.
   */
  public static final int login_dialog_leave = 2131821639;

  public static final int login_dialog_title = 2131821640;

  public static final int login_email_verify_name = 2131821641;

  /**
   * 2131821642 and 2131821643 are skipped between login_email_verify_name and this field, so an id
   * cannot be found by counting from a neighbour.
   */
  public static final int login_forget_pwd = 2131821644;

  public static final int login_hint_phone = 2131821645;

  public static final int login_hint_pwd = 2131821646;

  public static final int login_input_email_or_verify_code_error = 2131821647;

  public static final int login_input_phone_or_verify_code_error = 2131821648;

  public static final int login_kit = 2131821649;

  public static final int login_list_end_tip = 2131821650;

  public static final int login_local_mobile_agreement = 2131821651;

  public static final int login_login = 2131821652;

  public static final int login_mobile_num = 2131821653;

  /**
   * 2131821654 is skipped here; no field in this class holds it.
   */
  public static final int login_new_pwd_not_valid = 2131821655;

  public static final int login_next_step = 2131821656;

  public static final int login_no_network = 2131821657;

  public static final int login_nw_agree = 2131821658;

  public static final int login_nw_agree_login = 2131821659;

  public static final int login_nw_disagree = 2131821660;

  public static final int login_onekey_unavailable = 2131821661;

  public static final int login_other_login = 2131821662;

  public static final int login_phone_not_exist = 2131821663;

  /**
   * 2131821664 is likewise held by no field in this class.
   */
  public static final int login_phone_verify_name = 2131821665;

  /**
   * The login_ps_* fields take every value from 2131821666 to 2131821676, eleven fields in all
   * with no gap.
   */
  public static final int login_ps_choose_other_login = 2131821666;

  public static final int login_ps_input_code = 2131821667;

  public static final int login_ps_input_correct = 2131821668;

  public static final int login_ps_input_email = 2131821669;

  public static final int login_ps_input_empty = 2131821670;

  public static final int login_ps_input_new_pwd = 2131821671;

  public static final int login_ps_input_new_pwd_again = 2131821672;

  public static final int login_ps_input_phone_number = 2131821673;

  public static final int login_ps_input_pwd_hint = 2131821674;

  public static final int login_ps_input_verify_code = 2131821675;

  public static final int login_ps_select_agreemnet = 2131821676;

  public static final int login_pwd_be_contain_s = 2131821677;

  public static final int login_pwd_be_less_than_six = 2131821678;

  public static final int login_pwd_be_more_than_20 = 2131821679;

  public static final int login_pwd_be_only_number = 2131821680;

  public static final int login_pwd_error_lock = 2131821681;

  public static final int login_pwd_error_tip = 2131821682;

  public static final int login_pwd_not_same_tips = 2131821683;

  public static final int login_pwd_register_tip = 2131821684;

  public static final int login_pwd_set_not_same = 2131821685;

  public static final int login_pwd_set_rule = 2131821686;

  public static final int login_pwd_strength_3 = 2131821687;

  public static final int login_pwd_type = 2131821688;

  public static final int login_quick_register = 2131821689;

  public static final int login_register = 2131821690;

  public static final int login_register_account_exist = 2131821691;

  /**
   * 2131821692 is skipped before this value.
   */
  public static final int login_register_hint_pwd = 2131821693;

  public static final int login_register_hint_pwd_confirm = 2131821694;

  public static final int login_register_tip = 2131821695;

  public static final int login_request_contacts_login = 2131821696;

  public static final int login_reset_code_wrong = 2131821697;

  public static final int login_reset_one_freeze_format = 2131821698;

  /**
   * The login_reset_pwd_* fields run without a gap from 2131821699 to 2131821707, nine fields.
   */
  public static final int login_reset_pwd_action = 2131821699;

  public static final int login_reset_pwd_confirm = 2131821700;

  public static final int login_reset_pwd_fail = 2131821701;

  public static final int login_reset_pwd_next_step = 2131821702;

  public static final int login_reset_pwd_success = 2131821703;

  public static final int login_reset_pwd_title_1 = 2131821704;

  public static final int login_reset_pwd_title_2 = 2131821705;

  public static final int login_reset_pwd_verify_fail = 2131821706;

  public static final int login_reset_pwd_waiting = 2131821707;

  public static final int login_rest_pwd_tips = 2131821708;

  public static final int login_safe_verify_tips = 2131821709;

  public static final int login_search = 2131821710;

  public static final int login_select_countrycode = 2131821711;

  public static final int login_send_authsms = 2131821712;

  public static final int login_send_device_check_sms_error = 2131821713;

  public static final int login_send_sms_or_email_verifycode_fail = 2131821714;

  public static final int login_send_verifycode_success = 2131821715;

  public static final int login_session_expired = 2131821716;

  public static final int login_set_pwd = 2131821717;

  public static final int login_sms_countdown = 2131821718;

  public static final int login_sms_send_success = 2131821719;

  /**
   * 2131821720 is skipped before this value.
   */
  public static final int login_sure = 2131821721;

  public static final int login_tip_agree_terms = 2131821722;

  public static final int login_tip_empty_pwd = 2131821723;

  public static final int login_tip_empty_sms_code = 2131821724;

  public static final int login_tip_login_failed = 2131821725;

  public static final int login_tip_wrong_phone = 2131821726;

  public static final int login_title_register = 2131821727;

  public static final int login_unknown_weixin = 2131821728;

  public static final int login_unsafe = 2131821729;

  public static final int login_user_agree_agreement_tips = 2131821730;

  public static final int login_user_agreement_dialog_title = 2131821731;

  public static final int login_user_agreement_title = 2131821732;

  public static final int login_user_agreement_update_dialog_title = 2131821733;

  public static final int login_user_privacy = 2131821734;

  public static final int login_user_privacy_title = 2131821735;

  public static final int login_verify_code_hint_code = 2131821736;

  public static final int login_verify_code_type = 2131821737;

  public static final int login_verify_error = 2131821738;

  /**
   * Last and highest value in the class.
   */
  public static final int login_wx_login = 2131821739;
}
