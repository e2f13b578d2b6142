/*
 * Holds integer ids for image resources as static fields, in rising order from 2131689473 to
 * 2131689591 with gaps. For example, nothing lies between grid_camera at 2131689481 and
 * ic_logo_icon_w3c at 2131689483. Only ic_logo_icon_w3c is assigned in the static initializer
 * instead of at its declaration.
 */
package app.live.nav;

/**
 * Image resource ids.
 */
public final class ImageRes
{
    public static final int chat_vote_pic = 2131689473;
    public static final int checkbox_checked = 2131689474;
    public static final int checkbox_normal = 2131689475;
    public static final int debug_wx_share_img = 2131689478;
    public static final int drop_down_checked = 2131689479;
    public static final int grid_camera = 2131689481;
    public static final int ic_logo_icon_w3c;
    public static final int ic_triangle = 2131689486;
    /**
     * The jump from 2131689486 to 2131689506 leaves 19 values with no field in this class.
     */
    public static final int ic_window_slogan_bottom = 2131689506;
    public static final int ic_window_slogan_center = 2131689507;
    public static final int ic_window_slogan_center_logo = 2131689508;
    public static final int icon_auth_approve = 2131689509;
    public static final int icon_auth_ing = 2131689510;
    public static final int icon_auth_reject = 2131689511;
    public static final int icon_chat_send_error = 2131689512;
    public static final int img_back_black = 2131689514;
    public static final int img_certification = 2131689515;
    public static final int img_plus_midle = 2131689525;
    public static final int live_to_share = 2131689536;
    public static final int logo_code = 2131689537;
    public static final int midavex_launcher_logo = 2131689543;
    public static final int midavex_mark = 2131689544;
    public static final int permission_alert = 2131689545;
    public static final int permission_audio = 2131689546;
    public static final int permission_camera = 2131689547;
    public static final int permission_phone = 2131689548;
    public static final int permission_sdcard = 2131689549;
    /**
     * Likewise, the values 2131689550 to 2131689571 have no field here.
     */
    public static final int rtc_refresh = 2131689572;
    public static final int rtc_share_icon_v2 = 2131689573;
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
    public static final int text_indicator = 2131689588;
    public static final int web_fragment_head_close = 2131689589;
    public static final int web_fragment_head_more = 2131689590;
    public static final int web_fragment_head_share = 2131689591;

    static {
        // Because it is set here, ic_logo_icon_w3c is not a constant variable, so it cannot be a
        // switch case label and other classes read its value at run time.
        ic_logo_icon_w3c = 2131689483;
    }
}
