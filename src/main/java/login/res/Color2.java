/*
 * Holds a flat table of named int constants under color-style names, with no methods or state.
 * Every field is a compile-time constant, so code that reads one gets the value copied in when it
 * is compiled; changing a number here reaches callers only once they are rebuilt. The values rise
 * strictly in listed order but with gaps, so they are looked up by name and never computed from a
 * neighbour.
 */
package login.res;

public final class Color2 {
    /**
     * Being constant expressions, these can serve as case labels in a switch. A switch over two
     * names sharing one value would fail to compile, and the distinct values here keep that from
     * happening.
     */
    public static final int background_gray = 2131099679;
    public static final int background_gray_light = 2131099680;
    public static final int color_22 = 2131099699;
    public static final int color_33 = 2131099700;
    public static final int color_4a90e2 = 2131099701;
    public static final int color_55 = 2131099702;
    public static final int color_66 = 2131099703;
    public static final int color_6b = 2131099704;
    /**
     * Arithmetic on neighbours gives wrong results: color_81 is 2131099706 and the next listed,
     * color_99, is 2131099709, three higher rather than one.
     */
    public static final int color_81 = 2131099706;
    public static final int color_99 = 2131099709;
    public static final int color_a5 = 2131099711;
    public static final int color_ba = 2131099714;
    public static final int color_bb = 2131099715;
    /**
     * color_bg_button_end both sorts and numbers one below color_bg_button_start (2131099725
     * against 2131099726), so the pair is told apart by name, not by which value is smaller.
     */
    public static final int color_bg_button_end = 2131099725;
    public static final int color_bg_button_start = 2131099726;
    public static final int color_bg_header_wft = 2131099727;
    public static final int color_black_10 = 2131099728;
    public static final int color_black_50 = 2131099730;
    public static final int color_black_70 = 2131099731;
    public static final int color_blue_light = 2131099733;
    public static final int color_c6 = 2131099736;
    public static final int color_c9 = 2131099737;
    public static final int color_cc = 2131099738;
    public static final int color_d8 = 2131099740;
    public static final int color_divider = 2131099742;
    public static final int color_divider_e3 = 2131099743;
    public static final int color_e3 = 2131099744;
    public static final int color_e6 = 2131099745;
    public static final int color_ef = 2131099748;
    public static final int color_f2 = 2131099749;
    public static final int color_f5 = 2131099752;
    public static final int color_f8 = 2131099755;
    public static final int color_f9 = 2131099756;
    public static final int color_fa = 2131099757;
    public static final int color_fee = 2131099760;
    public static final int color_language_enable = 2131099762;
    public static final int color_language_unable = 2131099763;
    public static final int color_red_btn = 2131099764;
    public static final int color_sel_red = 2131099765;
    public static final int color_sub_title = 2131099766;
    public static final int color_title = 2131099767;
    public static final int drop_down_selected = 2131099811;
    public static final int drop_down_unselected = 2131099812;
    public static final int gray = 2131099818;
    public static final int hint_gray = 2131099834;
    /**
     * hint_gray at 2131099834 and list_divider_color_black at 2131099907 are 73 apart, the widest
     * step in the table.
     */
    public static final int list_divider_color_black = 2131099907;
    /**
     * Mixed-case names such as login_3355FF are matched exactly; Java names are case-sensitive, so
     * login_3355ff would not resolve.
     */
    public static final int login_333333 = 2131099908;
    public static final int login_3355FF = 2131099909;
    public static final int login_999999 = 2131099910;
    public static final int login_FF00BCD4 = 2131099911;
    /**
     * login__common_red has two underscores; a reference written with one underscore names
     * nothing.
     */
    public static final int login__common_red = 2131099912;
    public static final int login_black = 2131099913;
    public static final int login_color_00aec7 = 2131099914;
    public static final int login_color_131313 = 2131099915;
    /**
     * The login_ copies are separate constants, not aliases. color_22 is 2131099699 while
     * login_color_22 is 2131099916, so swapping one for the other changes the value used.
     */
    public static final int login_color_22 = 2131099916;
    public static final int login_color_303030 = 2131099917;
    public static final int login_color_33 = 2131099918;
    public static final int login_color_4a90e2 = 2131099919;
    public static final int login_color_4b4b4b = 2131099920;
    public static final int login_color_55 = 2131099921;
    public static final int login_color_66 = 2131099922;
    public static final int login_color_6b = 2131099923;
    public static final int login_color_81 = 2131099924;
    public static final int login_color_8b8b8b = 2131099925;
    public static final int login_color_99 = 2131099926;
    public static final int login_color_a5 = 2131099927;
    public static final int login_color_ba = 2131099928;
    public static final int login_color_bb = 2131099929;
    public static final int login_color_black = 2131099930;
    public static final int login_color_c6 = 2131099931;
    public static final int login_color_c6c6c6 = 2131099932;
    public static final int login_color_cc = 2131099933;
    public static final int login_color_d8 = 2131099934;
    public static final int login_color_dddddd = 2131099935;
    public static final int login_color_divider_e3 = 2131099936;
    public static final int login_color_e3 = 2131099937;
    public static final int login_color_e6 = 2131099938;
    public static final int login_color_ef = 2131099939;
    public static final int login_color_f2 = 2131099940;
    public static final int login_color_f5 = 2131099941;
    public static final int login_color_f8 = 2131099942;
    public static final int login_color_f9 = 2131099943;
    public static final int login_color_fa = 2131099944;
    public static final int login_color_fee = 2131099945;
    public static final int login_color_ff00a8ff = 2131099946;
    public static final int login_color_ff1C1C1E = 2131099947;
    public static final int login_color_ff2c2c2e = 2131099948;
    public static final int login_color_ff787878 = 2131099949;
    public static final int login_color_ffF6F7F8 = 2131099950;
    public static final int login_red = 2131099951;
    public static final int login_translucent = 2131099952;
    /**
     * Likewise login_white is 2131099953 and white is 2131100106. The suffixes 20, 50, 60, 70 and
     * 80 on both white families are part of the names only.
     */
    public static final int login_white = 2131099953;
    public static final int login_white_20 = 2131099954;
    public static final int login_white_50 = 2131099955;
    public static final int login_white_60 = 2131099956;
    public static final int login_white_70 = 2131099957;
    public static final int login_white_80 = 2131099958;
    public static final int mask_color = 2131099959;
    public static final int meeting_room_bg = 2131099994;
    public static final int midavex_common_red = 2131100048;
    public static final int pui_text_color_333 = 2131100057;
    public static final int pui_toolbar_color = 2131100058;
    public static final int red_btn_disable = 2131100064;
    public static final int red_btn_press = 2131100065;
    /**
     * The four rsb constants take consecutive values, 2131100068 to 2131100071, in name order.
     */
    public static final int rsbColorSeekBarDefault = 2131100068;
    public static final int rsbColorThumbBorder = 2131100069;
    public static final int rsbColorThumbDefault = 2131100070;
    public static final int rsbColorThumbPressed = 2131100071;
    public static final int rtc_live_gray = 2131100072;
    public static final int rtc_live_red = 2131100073;
    public static final int rtc_red = 2131100074;
    public static final int rtc_statusbar_bg = 2131100076;
    public static final int select_color_red = 2131100081;
    public static final int shadow = 2131100085;
    public static final int tab_select_color = 2131100092;
    public static final int translucent = 2131100099;
    public static final int un_press_color = 2131100100;
    public static final int white = 2131100106;
    public static final int white_20 = 2131100107;
    public static final int white_50 = 2131100108;
    public static final int white_60 = 2131100109;
    public static final int white_70 = 2131100110;
    /**
     * white_80 holds the largest value here, 2131100111, closing the ascending run that starts at
     * background_gray's 2131099679.
     */
    public static final int white_80 = 2131100111;
}
