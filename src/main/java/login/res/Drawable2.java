/*
 * Holds named int constants under drawable-style names, listed in name order with rising values;
 * each is a compile-time constant with no behaviour.
 */
package login.res;

public final class Drawable2 {
    /**
     * ic_baifeng_launcher stands well apart from the rest: the next value, login_auth_login_b, is
     * 2131231579, which is 624 higher.
     */
    public static final int ic_baifeng_launcher = 2131230955;
    /**
     * Every login_ constant from login_auth_login_b to login_wx_app_logo is exactly one above the
     * previous, 2131231579 through 2131231621, 43 values in all.
     */
    public static final int login_auth_login_b = 2131231579;
    /**
     * Names ending in _b and _w come in pairs with adjacent values, 2131231579 and 2131231580
     * here. Each half is its own constant, and the two are not interchangeable.
     */
    public static final int login_auth_login_w = 2131231580;
    public static final int login_bg_all_radius = 2131231581;
    public static final int login_bg_black = 2131231582;
    public static final int login_bg_frame_blue = 2131231583;
    public static final int login_bg_password_showbt_state = 2131231584;
    public static final int login_bg_shape_search_black = 2131231585;
    public static final int login_bg_shape_search_white = 2131231586;
    public static final int login_bg_white = 2131231587;
    public static final int login_btn_bg_blue_00aec7 = 2131231588;
    public static final int login_btn_bg_gray_999999 = 2131231589;
    public static final int login_btn_blue = 2131231590;
    public static final int login_btn_blue_disable = 2131231591;
    public static final int login_btn_blue_pressed = 2131231592;
    public static final int login_btn_normal = 2131231593;
    public static final int login_check_circle = 2131231594;
    public static final int login_check_circle_filled = 2131231595;
    public static final int login_checkbox_style = 2131231596;
    public static final int login_close_x = 2131231597;
    public static final int login_code_login_b = 2131231598;
    public static final int login_code_login_w = 2131231599;
    public static final int login_dialog_bg_black = 2131231600;
    public static final int login_dialog_bg_white = 2131231601;
    public static final int login_dialog_round_edge = 2131231602;
    public static final int login_down_arrow = 2131231603;
    public static final int login_edit_bg_line_black = 2131231604;
    public static final int login_edit_bg_line_w = 2131231605;
    public static final int login_email_click_b = 2131231606;
    public static final int login_email_click_w = 2131231607;
    public static final int login_icon_delete = 2131231608;
    public static final int login_icon_down = 2131231609;
    public static final int login_icon_launcher = 2131231610;
    /**
     * login_login_back repeats the prefix, and references must spell it that way.
     */
    public static final int login_login_back = 2131231611;
    public static final int login_onekey_login_b = 2131231612;
    public static final int login_onekey_login_w = 2131231613;
    public static final int login_privacy_agree_btn_bg = 2131231614;
    public static final int login_privacy_reject_btn_bg = 2131231615;
    public static final int login_search_thin = 2131231616;
    public static final int login_shape_toast_bg_black = 2131231617;
    public static final int login_shape_toast_bg_white = 2131231618;
    /**
     * login_showpw and login_unshowpw are adjacent values, 2131231619 and 2131231620. Nothing here
     * ties them together; each is a standalone value.
     */
    public static final int login_showpw = 2131231619;
    public static final int login_unshowpw = 2131231620;
    public static final int login_wx_app_logo = 2131231621;
    /**
     * midavex_red here and Color2.midavex_common_red are both plain int. Passing a drawable ID
     * where a color ID is expected still compiles, and the compiler does not catch the mix-up.
     */
    public static final int midavex_red = 2131231667;
    /**
     * wind_logo is the largest value here, 2131231750, which is 83 above midavex_red's 2131231667.
     */
    public static final int wind_logo = 2131231750;
}
