/*
 * Holds named int constants under view-id style names, each a compile-time constant that callers
 * inline, with no logic. Names are listed alphabetically and values mostly rise with them, but not
 * everywhere, so nothing should rely on order.
 */
package login.res;

public final class Id {
    /**
     * Values are unique within the table, so any two names here can be told apart by value, for
     * example in a switch on an id.
     */
    public static final int agree = 2131361906;
    public static final int center = 2131362148;
    public static final int checkbox_item = 2131362183;
    public static final int container = 2131362255;
    public static final int content = 2131362256;
    public static final int content_view = 2131362270;
    public static final int dialog_container = 2131362322;
    public static final int divider_line = 2131362357;
    public static final int ed_search = 2131362387;
    /**
     * h_line and vertical_line, like left and right or left_img and right_img, have unrelated
     * numbers despite their paired names: h_line is 2131362589 and vertical_line is 2131363979.
     */
    public static final int h_line = 2131362589;
    public static final int icon_back = 2131362632;
    public static final int item_btn = 2131362702;
    public static final int item_txt = 2131362743;
    public static final int left = 2131362822;
    public static final int left_img = 2131362829;
    /**
     * login_action through login_view_top form one gap-free run, 2131363030 to 2131363074, 45
     * constants each one above the last.
     */
    public static final int login_action = 2131363030;
    public static final int login_agreement_item_checkbox = 2131363031;
    public static final int login_agreement_item_content = 2131363032;
    public static final int login_area = 2131363033;
    public static final int login_area_down = 2131363034;
    public static final int login_cancel_agree_id = 2131363035;
    public static final int login_comm_progressBar = 2131363036;
    public static final int login_comm_web_view = 2131363037;
    public static final int login_extra_view = 2131363038;
    public static final int login_frag_container = 2131363039;
    public static final int login_frag_container_overlay = 2131363040;
    public static final int login_logo_appname = 2131363041;
    public static final int login_logo_icon = 2131363042;
    public static final int login_onekey_others = 2131363043;
    public static final int login_other_icon = 2131363044;
    public static final int login_other_name = 2131363045;
    public static final int login_other_padding = 2131363046;
    public static final int login_other_verify = 2131363047;
    public static final int login_other_verify_icon = 2131363048;
    public static final int login_other_verify_name = 2131363049;
    public static final int login_others_parent = 2131363050;
    public static final int login_phone_account = 2131363051;
    public static final int login_phone_account_edit = 2131363052;
    public static final int login_phone_send_verifycode = 2131363053;
    public static final int login_phone_verifycode = 2131363054;
    public static final int login_pwd_account = 2131363055;
    public static final int login_pwd_account_delete = 2131363056;
    public static final int login_pwd_forget = 2131363057;
    public static final int login_pwd_pwd = 2131363058;
    public static final int login_pwd_pwd_delete = 2131363059;
    public static final int login_pwd_show = 2131363060;
    public static final int login_pwd_show_icon = 2131363061;
    public static final int login_register = 2131363062;
    public static final int login_reset_pwd_new1 = 2131363063;
    public static final int login_reset_pwd_new2 = 2131363064;
    public static final int login_rest_pwd_tips = 2131363065;
    public static final int login_top_close = 2131363066;
    public static final int login_top_language = 2131363067;
    public static final int login_verify_email = 2131363068;
    /**
     * login_view_account_pwd and the five login_view_ names after it also exist in Layout2 with
     * other values (2131558994 there against 2131363069 here), so a bare name must be qualified
     * with its class.
     */
    public static final int login_view_account_pwd = 2131363069;
    public static final int login_view_agreement = 2131363070;
    public static final int login_view_logo = 2131363071;
    public static final int login_view_phone_input = 2131363072;
    public static final int login_view_phone_verify = 2131363073;
    public static final int login_view_top = 2131363074;
    public static final int middle_line = 2131363200;
    public static final int parent = 2131363314;
    /**
     * recyclerView and sideBar use camelCase while most names use underscores; each must be
     * written exactly as declared.
     */
    public static final int recyclerView = 2131363414;
    public static final int reject = 2131363420;
    public static final int right = 2131363432;
    public static final int right_btn_1 = 2131363437;
    public static final int right_btn_2 = 2131363438;
    public static final int right_img = 2131363442;
    public static final int safe_verify_tips = 2131363542;
    public static final int search_parent = 2131363584;
    public static final int search_selected_bg = 2131363590;
    public static final int selected_bg = 2131363600;
    public static final int sideBar = 2131363642;
    public static final int text = 2131363794;
    /**
     * title (2131363826), titleBar (2131363827) and title_bar (2131363833) are three distinct
     * constants. By value titleBar sits between the other two, though it is listed after
     * title_bar.
     */
    public static final int title = 2131363826;
    public static final int title_bar = 2131363833;
    public static final int titleBar = 2131363827;
    /**
     * toolbar and toolbarLayout are consecutive values, 2131363850 and 2131363851.
     */
    public static final int toolbar = 2131363850;
    public static final int toolbarLayout = 2131363851;
    public static final int tv_code = 2131363906;
    public static final int tv_name = 2131363925;
    /**
     * vertical_line holds the largest value here, 2131363979, and agree holds the smallest,
     * 2131361906.
     */
    public static final int vertical_line = 2131363979;
}
