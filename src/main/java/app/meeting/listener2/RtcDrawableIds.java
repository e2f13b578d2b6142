/*
 * Declares a fixed int ID for each named entry, with no state and no behavior beyond the constants
 * themselves. Each field is a public static final int set from a literal, so Java treats it as a
 * compile-time constant and copies the number into every class that reads it. Changing a value
 * here therefore does not reach already-compiled callers until they are rebuilt. The values rise
 * strictly from top to bottom, so no two names share an ID.
 */
package app.meeting.listener2;

/**
 * Final, so it cannot be subclassed. With no declared constructor, Java still supplies a public
 * no-argument one, but an instance holds nothing because every member is static.
 */
public final class RtcDrawableIds {
	/**
	 * The lowest value in the class; from here each entry is one more than the one before it,
	 * except at the gaps noted below.
	 */
	public static final int anchor_more_black = 2131689472;
	public static final int chat_vote_pic = 2131689473;
	public static final int checkbox_checked = 2131689474;
	public static final int checkbox_normal = 2131689475;
	public static final int comment_preview = 2131689476;
	public static final int comment_preview_en = 2131689477;
	public static final int debug_wx_share_img = 2131689478;
	/**
	 * 2131689479 is skipped between debug_wx_share_img and this entry, so no name maps to it.
	 */
	public static final int expend = 2131689480;
	public static final int grid_camera = 2131689481;
	public static final int ic_delete2 = 2131689482;
	public static final int ic_logo_icon_w3c = 2131689483;
	public static final int ic_span_selected = 2131689484;
	public static final int ic_span_unselect = 2131689485;
	public static final int ic_triangle = 2131689486;
	public static final int ic_triangle_white = 2131689487;
	/**
	 * 2131689488 is skipped before this entry.
	 */
	public static final int ic_waring = 2131689489;
	/**
	 * Sixteen values, 2131689490 through 2131689505, are skipped before this entry, the widest gap
	 * in the list; a lookup by any of those numbers finds no name here.
	 */
	public static final int ic_window_slogan_bottom = 2131689506;
	public static final int ic_window_slogan_center = 2131689507;
	public static final int ic_window_slogan_center_logo = 2131689508;
	public static final int icon_auth_approve = 2131689509;
	public static final int icon_auth_ing = 2131689510;
	public static final int icon_auth_reject = 2131689511;
	public static final int icon_chat_send_error = 2131689512;
	public static final int img_arrow_right_meeting = 2131689513;
	public static final int img_back_black = 2131689514;
	public static final int img_certification = 2131689515;
	public static final int img_copy = 2131689516;
	public static final int img_icon_beauty = 2131689517;
	public static final int img_icon_invite = 2131689518;
	public static final int img_join_control = 2131689519;
	public static final int img_meeting_control = 2131689520;
	public static final int img_meeting_offline = 2131689521;
	public static final int img_meeting_online = 2131689522;
	public static final int img_meeting_online_ing = 2131689523;
	public static final int img_phone_open = 2131689524;
	/**
	 * 2131689525 is skipped before this entry; from here to the last field the values run with no
	 * further gaps.
	 */
	public static final int join_call = 2131689526;
	public static final int join_contact = 2131689527;
	/**
	 * From join_copy to join_wechat_f2 each name comes as a plain form and an _f2 form on
	 * consecutive IDs, plain first; join_call and join_contact have no _f2 partner.
	 */
	public static final int join_copy = 2131689528;
	public static final int join_copy_f2 = 2131689529;
	public static final int join_email = 2131689530;
	public static final int join_email_f2 = 2131689531;
	public static final int join_qrcode = 2131689532;
	public static final int join_qrcode_f2 = 2131689533;
	public static final int join_wechat = 2131689534;
	public static final int join_wechat_f2 = 2131689535;
	public static final int live_to_share = 2131689536;
	public static final int logo_code = 2131689537;
	public static final int meeing_lock = 2131689538;
	public static final int meeing_unlock = 2131689539;
	public static final int micphone_off = 2131689540;
	public static final int micphone_on = 2131689541;
	public static final int number_hands_on = 2131689542;
	/**
	 * These two entries follow number_hands_on by value, so the list is ordered by ID rather than
	 * strictly by name; inserting by name alone would not keep the values ascending.
	 */
	public static final int midavex_launcher_logo = 2131689543;
	public static final int midavex_mark = 2131689544;
	public static final int permission_alert = 2131689545;
	public static final int permission_audio = 2131689546;
	public static final int permission_camera = 2131689547;
	public static final int permission_phone = 2131689548;
	public static final int permission_sdcard = 2131689549;
	public static final int record_point = 2131689550;
	public static final int rtc_admin_normal = 2131689551;
	public static final int rtc_back_meeting = 2131689552;
	public static final int rtc_camera_disable = 2131689553;
	public static final int rtc_camera_off = 2131689554;
	public static final int rtc_camera_on = 2131689555;
	public static final int rtc_camera_swicth = 2131689556;
	public static final int rtc_chat_icon = 2131689557;
	public static final int rtc_chat_smart_wind = 2131689558;
	public static final int rtc_comment = 2131689559;
	public static final int rtc_exit_meeting = 2131689560;
	public static final int rtc_handfree_off = 2131689561;
	public static final int rtc_handfree_on = 2131689562;
	public static final int rtc_handup = 2131689563;
	public static final int rtc_handup_2 = 2131689564;
	public static final int rtc_kick_out = 2131689565;
	public static final int rtc_mute = 2131689566;
	public static final int rtc_mute_off = 2131689567;
	public static final int rtc_mute_on = 2131689568;
	public static final int rtc_not_mute = 2131689569;
	public static final int rtc_point = 2131689570;
	public static final int rtc_pull = 2131689571;
	public static final int rtc_refresh = 2131689572;
	public static final int rtc_share_icon_v2 = 2131689573;
	public static final int rtc_share_off = 2131689574;
	public static final int rtc_share_on = 2131689575;
	public static final int rtc_vote_add = 2131689576;
	public static final int rtc_vote_neg_real = 2131689577;
	public static final int rtc_vote_neg_selected = 2131689578;
	public static final int rtc_vote_pos_real = 2131689579;
	public static final int rtc_vote_pos_selected = 2131689580;
	public static final int rtc_vote_refresh = 2131689581;
	public static final int rtc_vote_remove = 2131689582;
	public static final int rtc_vote_selected = 2131689583;
	public static final int rtc_vote_unselected = 2131689584;
	public static final int rtc_wind_info_capture = 2131689585;
	public static final int screen_audio_off = 2131689586;
	public static final int screen_audio_on = 2131689587;
	public static final int text_indicator = 2131689588;
	public static final int web_fragment_head_close = 2131689589;
	public static final int web_fragment_head_more = 2131689590;
	/**
	 * Highest value in the class. The 120 values from 2131689472 to 2131689591, less the 19
	 * skipped ones, account for the 101 fields declared.
	 */
	public static final int web_fragment_head_share = 2131689591;

}
